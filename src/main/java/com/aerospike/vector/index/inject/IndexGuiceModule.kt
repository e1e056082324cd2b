/*
 * Wires the vector index subsystem into Guice. Coordinators, workers, the cleaner, the cache
 * metric refresher and the standalone coordinator are created as eager singletons, an interface is
 * bound to the cluster metrics collector, and assisted-inject factories are installed. Named
 * coroutine scopes each run on a fixed thread pool, and the cache scope runs on the separately
 * provided cache executor. Each provider subscribes a strongly referenced listener to the
 * MBassador event bus, which cancels its scope and closes its pool on ShutdownEvent. Cleanup,
 * merge and healer configs, plus the choice of node selector, come from the HnswConfig passed to
 * the constructor.
 */
package com.aerospike.vector.index.inject

import com.aerospike.vector.common.close
import com.aerospike.vector.distance.VectorDistanceService
import com.aerospike.vector.distance.VectorDistanceServiceCpu
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.index.IndexCleaner
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.ReindexEnqueuerFactory
import com.aerospike.vector.index.StandaloneIndexCoordinator
import com.aerospike.vector.index.cache.CacheFriendlyNodeSelector
import com.aerospike.vector.index.cache.IndexCacheCoordinator
import com.aerospike.vector.index.cache.LoadBalancedCacheFriendlyNodeSelector
import com.aerospike.vector.index.cache.NodeSelector
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.config.HnswConfig
import com.aerospike.vector.index.config.IndexCleanupConfig
import com.aerospike.vector.index.healer.IndexHealerJobFactory
import com.aerospike.vector.index.healer.coordinator.IndexHealerCoordinator
import com.aerospike.vector.index.healer.worker.IndexHealerWorker
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.index.merge.coordinator.IndexMergeCoordinator
import com.aerospike.vector.index.merge.coordinator.config.IndexBatchMergeConfig
import com.aerospike.vector.index.merge.factory.BatchJobFactory
import com.aerospike.vector.index.merge.worker.IndexMergeWorker
import com.aerospike.vector.index.metrics.CacheMetricRefresher
import com.aerospike.vector.index.metrics.ClusterIndexMetricsCollector
import com.aerospike.vector.index.metrics.IndexMetricsCollector
import com.aerospike.vector.index.scan.ScannerFactory
import com.google.inject.AbstractModule
import com.google.inject.Provides
import com.google.inject.assistedinject.FactoryModuleBuilder
import com.google.inject.name.Names
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.lang.management.ManagementFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import net.engio.mbassy.listener.Listener
import net.engio.mbassy.listener.References

/**
 * The hnswConfig instance is the only source for the cleanup, merge and healer configs and for the
 * node selector flag, so every injection point sees those same objects.
 */
class IndexGuiceModule constructor(private val hnswConfig: HnswConfig) : AbstractModule() {

    companion object {
        private val log: KLogger = KotlinLogging.logger {}

        const val INDEX_HEALER_SCOPE: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_HEALER_SCOPE"

        const val INDEX_COORDINATOR_MERGE_SCOPE: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_COORDINATOR_MERGE_SCOPE"

        const val INDEX_WORKER_MERGE_SCOPE: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_WORKER_MERGE_SCOPE"


        const val INDEX_COPY_SCOPE: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_COPY_SCOPE"

        const val INDEX_CACHE_SCOPE: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_CACHE_SCOPE"

        /**
         * Unlike the other names, this one keys an ExecutorService rather than a CoroutineScope,
         * and the cache scope is built on top of that executor.
         */
        const val INDEX_CACHE_EXECUTOR: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_CACHE_EXECUTOR"
        const val INDEX_STORE_SCOPE: String = "com.aerospike.vector.index.inject.IndexGuiceModule" +
                ".INDEX_STORE_SCOPE"
    }

    override fun configure() {
        // asEagerSingleton makes Guice build these instances when the injector is created rather
        // than on first use, so an exception in any of their constructors fails injector creation.
        bind(IndexCacheCoordinator::class.java).asEagerSingleton()
        bind(IndexService::class.java).asEagerSingleton()
        bind(IndexMergeCoordinator::class.java).asEagerSingleton()
        bind(IndexMergeWorker::class.java).asEagerSingleton()
        bind(IndexCleaner::class.java).asEagerSingleton()

        bind(IndexMetricsCollector::class.java).to(ClusterIndexMetricsCollector::class.java)
        // The name is a literal string rather than one of the constants above, so an injection
        // point must spell it exactly the same way to get this CPU-backed singleton.
        bind(VectorDistanceService::class.java)
                .annotatedWith(
                        Names.named("com.aerospike.vector.index.hnsw.vector" +
                                ".distance.VectorDistanceServiceCpu"))
                .to(VectorDistanceServiceCpu::class.java)
                .`in`(Singleton::class.java)
        bind(IndexHealerCoordinator::class.java).asEagerSingleton()
        bind(IndexHealerWorker::class.java).asEagerSingleton()
        bind(CacheMetricRefresher::class.java).asEagerSingleton()


        bind(StandaloneIndexCoordinator::class.java).asEagerSingleton()

        bindGuiceFactories()

    }

    private fun bindGuiceFactories() {
        val factoryInstallers = listOf(
                BatchJobFactory::class.java,
                GraphStoreFactory::class.java,
                IndexHealerJobFactory::class.java,
                ReindexEnqueuerFactory::class.java,
                ScannerFactory::class.java,
        )
        // FactoryModuleBuilder generates an implementation of each listed factory interface that
        // builds objects mixing injected and caller-supplied arguments; a new factory interface
        // only needs to be appended to the list.
        factoryInstallers.forEach { install(FactoryModuleBuilder().build(it)) }
    }

    @Provides
    @Singleton
    @Named(INDEX_HEALER_SCOPE)
    @Suppress("UNUSED")
    private fun getIndexHealerScope(eventBus: MBassador<Any>): CoroutineScope {
        // This is the only pool with a fixed size of two threads; the other providers scale with
        // processor count.
        val executorService = Executors.newFixedThreadPool(2)
        // SupervisorJob keeps a failing child coroutine from cancelling the scope and its sibling
        // coroutines.
        val coroutineScope = CoroutineScope(executorService.asCoroutineDispatcher() +
                SupervisorJob())
        // MBassador holds listeners weakly by default, and nothing else references this anonymous
        // object, so References.Strong is what keeps the shutdown handler from being
        // garbage-collected.
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                // The scope is cancelled before its executor is closed, so coroutines receive
                // cancellation while their dispatcher still exists.
                coroutineScope.cancel()
                executorService.close()
            }
        })
        return coroutineScope
    }

    @Provides
    @Singleton
    @Named(INDEX_WORKER_MERGE_SCOPE)
    @Suppress("UNUSED")
    private fun getIndexWorkerMergerScope(eventBus: MBassador<Any>): CoroutineScope {
        // The pool size is four threads per available processor, so a JVM reporting 8 processors
        // gets 32 threads for merge workers.
        val executorService = Executors.newFixedThreadPool(Runtime.getRuntime()
            .availableProcessors() * 4)
        val coroutineScope = CoroutineScope(executorService.asCoroutineDispatcher() +
                SupervisorJob())
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                coroutineScope.cancel()
                executorService.close()
            }
        })
        return coroutineScope
    }

    @Provides
    @Singleton
    @Named(INDEX_COORDINATOR_MERGE_SCOPE)
    @Suppress("UNUSED")
    private fun getIndexCoordinatorMergerScope(eventBus: MBassador<Any>): CoroutineScope {
        // The coordinator merge scope has its own pool, separate from the worker merge scope, so
        // the two sides never compete for the same threads.
        val executorService = Executors.newFixedThreadPool(Runtime.getRuntime()
            .availableProcessors() * 4)
        val coroutineScope = CoroutineScope(executorService.asCoroutineDispatcher() +
                SupervisorJob())
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                coroutineScope.cancel()
                executorService.close()
            }
        })
        return coroutineScope
    }

    @Provides
    @Singleton
    @Named(INDEX_COPY_SCOPE)
    private fun getIndexCopyScope(eventBus: MBassador<Any>): CoroutineScope {
        // The copy scope uses the same sizing and shutdown pattern as the merge scopes, on a pool
        // of its own.
        val executorService = Executors.newFixedThreadPool(Runtime.getRuntime()
            .availableProcessors() * 4)
        val coroutineScope = CoroutineScope(executorService.asCoroutineDispatcher() +
                SupervisorJob())
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                coroutineScope.cancel()
                executorService.close()
            }
        })
        return coroutineScope
    }

    @Provides
    @Singleton
    @Inject
    @Named(INDEX_CACHE_SCOPE)
    private fun getIndexCacheScope(@com.google.inject.name.Named(INDEX_CACHE_EXECUTOR) indexCacheExecutor: ExecutorService,
                                   eventBus: MBassador<Any>): CoroutineScope {
        val coroutineScope = CoroutineScope(indexCacheExecutor.asCoroutineDispatcher() +
                SupervisorJob())
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                // This handler and the executor provider's own handler both react to the same
                // ShutdownEvent.
                coroutineScope.cancel()
                indexCacheExecutor.close()
            }
        })
        return coroutineScope
    }

    @Provides
    @Singleton
    @Named(INDEX_CACHE_EXECUTOR)
    private fun getIndexCacheExecutor(eventBus: MBassador<Any>): ExecutorService {
        // A bare executor is returned, and its shutdown listener only closes the pool, because the
        // scopes built on it handle their own cancellation.
        val executorService = Executors.newFixedThreadPool(Runtime.getRuntime()
            .availableProcessors() * 4)
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                executorService.close()
            }
        })
        return executorService
    }

    @Provides
    @Singleton
    @Named(INDEX_STORE_SCOPE)
    private fun getIndexStoreScope(eventBus: MBassador<Any>): CoroutineScope {
        // The store scope is sized like the others, with four threads per processor.
        val executorService = Executors.newFixedThreadPool(Runtime.getRuntime()
            .availableProcessors() * 4)
        val coroutineScope = CoroutineScope(executorService.asCoroutineDispatcher() +
                SupervisorJob())
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("UNUSED")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                coroutineScope.cancel()
                executorService.close()
            }
        })
        return coroutineScope
    }


    @Provides
    @Singleton
    private fun getIndexCleanupConfig(): IndexCleanupConfig {
        // The config object is handed out as is, so every consumer shares the instance held by
        // hnswConfig.
        return hnswConfig.cleanupConfig
    }

    @Provides
    @Singleton
    private fun getIndexBatchMergeConfig(): IndexBatchMergeConfig {
        return hnswConfig.mergeConfig
    }

    @Provides
    @Singleton
    private fun getNodeSelector(): NodeSelector {
        // The flag is read once, because the provider is a singleton; with
        // enableProxyLoadBalancing true the load-balanced selector is used for the injector's
        // whole lifetime, otherwise the plain cache-friendly one.
        return if (hnswConfig.enableProxyLoadBalancing) {
            LoadBalancedCacheFriendlyNodeSelector()
        } else CacheFriendlyNodeSelector()
    }

    @Singleton
    @Provides
    @Inject
    fun getHealerConfig(): HealerConfig {
        return hnswConfig.healerConfig
    }

    /**
     * Reads the heap maximum from the memory MX bean and, when that is undefined, falls back to
     * Runtime.maxMemory().
     */
    private fun getMaxHeapSize(): Long {
        val memoryMx = ManagementFactory.getMemoryMXBean()
        val heapUsage = memoryMx.heapMemoryUsage
        // A max of -1 means the heap limit is undefined
        return if (heapUsage.max == -1L) {
            return Runtime.getRuntime().maxMemory()
        } else heapUsage.max
    }
}
