/*
 * Guice root module that binds the node's configuration sections and installs the logging,
 * metrics, TLS, event bus, security, embedded client, cluster, index, transact and storage
 * modules. The constructor swaps in a generated node id when the configured one is invalid. Every
 * provider then reads that adjusted config, so NodeId, ClusterConfig and the named selfNodeId
 * agree. Interconnect ports are expanded into SocketEndpoint lists under two names: all bound
 * endpoints, and those to advertise. It also owns a shared coroutine scope for internal services,
 * which is torn down when a ShutdownEvent is published on the event bus.
 */
package com.aerospike.vector.inject

import com.aerospike.connect.logging.LoggingConfig
import com.aerospike.connect.logging.inject.LoggingGuiceModule
import com.aerospike.connect.metrics.inject.MetricsGuiceModule
import com.aerospike.connect.tls.inject.TlsGuiceModule
import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.cluster.inject.ClusterCommonGuiceModule
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule
import com.aerospike.vector.eventbus.inject.EventBusGuiceModule
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.index.config.HnswConfig
import com.aerospike.vector.index.inject.IndexGuiceModule
import com.aerospike.vector.common.close
import com.aerospike.vector.network.NetworkUtil.areUnspecifiedAddress
import com.aerospike.vector.network.NetworkUtil.getBindingEndpoints
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.security.inject.GrpcSecurityGuiceModule
import com.aerospike.vector.storage.inject.AerospikeStorageGuiceModule
import com.aerospike.vector.transact.inject.TransactGuiceModule
import com.google.inject.AbstractModule
import com.google.inject.Provides
import jakarta.annotation.Nullable
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.math.BigInteger
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import net.engio.mbassy.listener.Listener
import net.engio.mbassy.listener.References

class VectorDbGuiceModule(
    vectorDbConfig: VectorDbConfig,
    private val customDefaultLogLevels: Map<String, String> = mapOf()
) : AbstractModule() {
    private val vectorDbConfig: VectorDbConfig

    init {
        // The constructor parameter shadows the property here, so the check reads the raw config.
        // An invalid id is replaced through nested data-class copies, which leaves every other
        // section as given.
        this.vectorDbConfig = if (vectorDbConfig.cluster.nodeId == NodeId.INVALID_NODE_ID) {
            vectorDbConfig.copy(
                cluster = vectorDbConfig.cluster.copy(
                    nodeId = NodeId(generateNodeId(vectorDbConfig.service))
                )
            )
        } else {
            vectorDbConfig
        };
    }

    override fun configure() {
        install(LoggingGuiceModule(vectorDbConfig.logging, customDefaultLogLevels))
        install(
            MetricsGuiceModule(
                vectorDbConfig.logging.tickerIntervalSeconds,
                vectorDbConfig.cluster.clusterName
            )
        )
        install(TlsGuiceModule())
        install(EventBusGuiceModule())
        install(GrpcSecurityGuiceModule(vectorDbConfig.securityConfig))
        install(VectorDbEmbeddedClientGuiceModule(vectorDbConfig.vectorDbEmbeddedClientConfig.clientPolicy))
        install(ClusterGuiceModule())
        install(ClusterCommonGuiceModule())
        install(IndexGuiceModule(vectorDbConfig.hnswConfig))
        install(TransactGuiceModule())
        install(AerospikeStorageGuiceModule())
    }

    /**
     * Binds the adjusted config, so consumers see the generated node id rather than
     * INVALID_NODE_ID.
     */
    @Provides
    @Singleton
    @Inject
    fun config(): VectorDbConfig {
        return vectorDbConfig
    }

    @Provides
    @Singleton
    @Inject
    fun hnswConfig(): HnswConfig{
        return vectorDbConfig.hnswConfig
    }

    @Provides
    @Singleton
    @Inject
    fun serviceConfig(): ServiceConfig {
        return vectorDbConfig.service
    }


    @Provides
    @Singleton
    @Inject
    fun nodeId(): NodeId {
        return vectorDbConfig.cluster.nodeId
    }

    /**
     * Null when the config has no `security:` section; the runtime [Nullable] lets Guice provide
     * that null.
     */
    @Provides
    @Singleton
    @Inject
    @Nullable
    fun securityConfig(): SecurityConfig? {
        return vectorDbConfig.securityConfig
    }

    @Provides
    @Singleton
    @Inject
    fun interconnectConfig(): InterconnectConfig {

        return vectorDbConfig.interconnect
    }

    @Provides
    @Singleton
    @Inject
    fun heartbeat(): HeartbeatConfig = vectorDbConfig.heartbeat

    @Provides
    @Singleton
    @Inject
    fun cluster(): ClusterConfig {
        return vectorDbConfig.cluster
    }

    @Provides
    @Singleton
    @Inject
    fun logging(): LoggingConfig {
        return vectorDbConfig.logging
    }

    @Provides
    @Singleton
    @Inject
    fun vectorDbEmbeddedClientConfig(): VectorDbEmbeddedClientConfig {
        return vectorDbConfig.vectorDbEmbeddedClientConfig
    }

    /**
     * Self endpoints to advertise; loopback addresses are skipped for ports bound to an unspecified address.
     */
    @Inject
    @Provides
    @Named("com.aerospike.vector.inject.ClusterGuiceModule.advertised.selfEndpoints")
    @Singleton
    fun advertisedSelfEndPoints(interconnectConfig: InterconnectConfig): List<SocketEndpoint> {
        // Keeps an endpoint unless its port is bound to an unspecified address and the endpoint is
        // loopback. Loopback addresses that are configured explicitly are still advertised.
        return getSocketEndpoints(interconnectConfig) { address, unspecifiedAddress ->
            !unspecifiedAddress || !address.address.isLoopbackAddress
        }
    }

    /**
     * All self endpoints the interconnect binds to.
     */
    @Inject
    @Provides
    @Named("com.aerospike.vector.inject.ClusterGuiceModule.all.selfEndpoints")
    @Singleton
    fun allSelfEndPoints(interconnectConfig: InterconnectConfig): List<SocketEndpoint> {
        return getSocketEndpoints(interconnectConfig)
    }

    /**
     * Flattens every interconnect port entry into SocketEndpoints. Binding endpoints come from the
     * entry's addresses and its key as a list, and each one carries the port's TLS flag. The
     * optional predicate also learns whether that entry's addresses are unspecified.
     */
    private fun getSocketEndpoints(
        interconnectConfig: InterconnectConfig,
        shouldAddToEndpoint: ((InetSocketAddress, Boolean) -> Boolean)? = null
    ) = interconnectConfig.ports.entries
        .flatMap { portConfigEntry ->
            val unspecifiedAddress = areUnspecifiedAddress(portConfigEntry.value.addresses)
            getBindingEndpoints(
                portConfigEntry.value.addresses,
                portConfigEntry.key.toList()
            )
                .filter { shouldAddToEndpoint == null || shouldAddToEndpoint(it, unspecifiedAddress) }
                .map {
                    SocketEndpoint
                        .newBuilder()
                        .setAddress(it.address.hostAddress)
                        .setPort(it.port)
                        .setIsTls(portConfigEntry.value.isTlsEnabled)
                        .build()
                }
        }

    @Inject
    @Provides
    @Singleton
    @Named("com.aerospike.vector.clusterName")
    fun clusterName(clusterConfig: ClusterConfig) = clusterConfig.clusterName

    /**
     * Returns the same NodeId as the unnamed provider, since both read the adjusted cluster
     * section.
     */
    @Inject
    @Provides
    @Singleton
    @Named("com.aerospike.vector.selfNodeId")
    fun selfNodeId(clusterConfig: ClusterConfig) = clusterConfig.nodeId

    // Node id is the address bytes shifted left by 16 bits, OR'd with the port.
    private fun generateNodeId(serviceConfig: ServiceConfig): Long {
        // Takes the first endpoint of the first advertised listener. firstOrNull at both levels
        // yields null when there are no listeners or the first one is empty.
        val advertisedEndpoint =
            serviceConfig.advertisedListeners.values.firstOrNull()?.firstOrNull()
        val advertisedSock = advertisedEndpoint?.let {
            InetSocketAddress(it.address, it.port)
        }

        // An InetSocketAddress whose host could not be resolved has a null address, so this falls
        // back to the first binding endpoint of the first service port entry. first() throws if
        // there are no ports or no endpoints.
        val sock = if (advertisedSock?.address?.address != null) {
            advertisedSock
        } else {
            val portConfigEntry = serviceConfig.ports.entries.first()

            getBindingEndpoints(
                portConfigEntry.value.addresses,
                portConfigEntry.key.toList()
            ).first()
        }

        val addressLong = BigInteger(sock.address.address).shl(16)

        return addressLong.or(BigInteger.valueOf(sock.port.toLong())).toLong()
    }

    @Inject
    @Provides
    @Singleton
    @Named("com.aerospike.vector.metadataNamespace")
    fun metadataNamespace(serviceConfig: ServiceConfig): String = serviceConfig.metadataNamespace

    @Provides
    @Named(INTERNAL_SERVICES_HANDLER_SCOPE)
    @Singleton
    private fun getIndexCoordinatorMergerScope(eventBus: MBassador<Any>): CoroutineScope {
        // Creates a dedicated pool of four threads per available processor. SupervisorJob stops
        // one failing child coroutine from cancelling the rest of the scope.
        val threadPool =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 4)
        val coroutineScope = CoroutineScope(
            threadPool.asCoroutineDispatcher() + SupervisorJob()
        )
        // Strong references keep this anonymous listener registered even though nothing else holds
        // it. With weak references it could be garbage collected and never run the shutdown
        // handler.
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                // Cancels the scope before closing the pool, so running coroutines are told to
                // stop before their threads go away.
                coroutineScope.cancel()
                threadPool.close()
            }
        })
        return coroutineScope
    }

    companion object {
        const val INTERNAL_SERVICES_HANDLER_SCOPE =
            "com.aerospike.vector.inject.VectorDbGuiceModule.INTERNAL_SERVICES_HANDLER_SCOPE";
    }
}
