/*
 * Resolves host names to IP address strings on two background coroutines and caches each success
 * for one minute after write. Callers can queue a fire-and-forget lookup, read only the cache, or
 * suspend until a lookup finishes through a deferred. Both loops share the cache and a two-thread
 * pool. A shutdown event on the bus cancels the loops and closes the pool.
 */
package com.aerospike.vector.dns

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.event.ShutdownEvent
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.Scheduler
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class AsyncDnsResolver
@Inject
constructor(
    private val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>

) {

    // Dedicated pool for the blocking DNS lookups of both resolver loops
    private val dnsExecutor = Executors.newFixedThreadPool(2).asCoroutineDispatcher()
    // SupervisorJob keeps a failure in one loop from cancelling the other.
    private val dnsCoroutineScope = CoroutineScope(dnsExecutor + SupervisorJob())

    // When 100 names are pending, the oldest is dropped instead of blocking the sender; a dropped
    // name simply stays uncached.
    private val bestEffortDnsQueryChannel = Channel<String>(capacity = 100, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Senders suspend while 100 queries are pending, so no query passed to resolve is dropped.
    private val guaranteedDnsQueryChannel = Channel<DnsResolveQuery>(capacity = 100, onBufferOverflow = BufferOverflow.SUSPEND)

    private val resolvedSeedsCache: Cache<String, String> =
        Caffeine.newBuilder()
            .expireAfterWrite(Duration.ofMinutes(1))
            .scheduler(Scheduler.systemScheduler())
            .build()

    // Subscribing registers onShutdown, and both loops start as soon as the resolver is
    // constructed.
    init {
        eventBus.subscribe(this)
        dnsCoroutineScope.launch { bestEffortDnsResolver() }
        dnsCoroutineScope.launch { guaranteedDnsResolver() }
    }

    private suspend fun bestEffortDnsResolver() {
        // The loop runs until the channel is cancelled.
        for (msg in bestEffortDnsQueryChannel) {
            try {
                val res = InetAddress.getByName(msg)
                    ?: throw Exception("null result")
                resolvedSeedsCache.put(msg, res.hostAddress)
            } catch (e: Exception) {
                // Only a new exception naming the host is recorded, and any earlier cached address
                // for it is left in place.
                errorRegistry.record(Exception("Error resolving $msg"))
            }
            // Pauses one millisecond between lookups; this is also a point where cancellation
            // takes effect.
            delay(1L)
        }
    }

    private suspend fun guaranteedDnsResolver() {
        for (msg in guaranteedDnsQueryChannel) {
            try {
                val res = InetAddress.getByName(msg.dns)
                    ?: throw Exception("null result")
                val result = res.hostAddress
                resolvedSeedsCache.put(msg.dns, result)
                msg.deferred.complete(result)
            } catch (e: Exception) {
                // Hands the failure to the waiting caller, whose await rethrows it.
                msg.deferred.completeExceptionally(e)
                errorRegistry.record(Exception("Error resolving ${msg.dns}"))
            }
            delay(1L)
        }
    }

    // Returns null if the name was never resolved or its entry has expired.
    fun resolveCachedOnly(dns: String): String? {
        return resolvedSeedsCache.getIfPresent(dns)
    }

    // Because the channel drops the oldest entry when full, send never suspends, so runBlocking
    // returns at once.
    fun resolveAndCache(dns: String) {
        runBlocking {
            bestEffortDnsQueryChannel.send(dns)
        }
    }

    // Suspends first while the queue is full, then until the guaranteed loop completes the
    // deferred.
    suspend fun resolve(dns: String) : String {
        val completableDeferred = CompletableDeferred<String>()
        guaranteedDnsQueryChannel.send(DnsResolveQuery(dns, completableDeferred))
        return completableDeferred.await()
    }

    // Cancels the channel, then both loops, and closes the pool last, after no coroutine still
    // needs its threads.
    @Handler
    @Suppress("UNUSED")
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        bestEffortDnsQueryChannel.cancel()
        dnsCoroutineScope.cancel()
        dnsExecutor.close()
    }

}
