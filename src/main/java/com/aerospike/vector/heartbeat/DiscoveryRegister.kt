/*
 * Tracks cluster nodes learned through heartbeat gossip and supplies the endpoints that still need
 * a connection. processHeartbeat puts each adjacency list on a bounded channel. A coroutine on one
 * dedicated thread drains that channel and asks the sender, over the control channel, for the
 * endpoints of nodes the directory does not know. Replies pass through processEndpointsResponse
 * into a lock-guarded pending set, stamped with monotonic seconds. getPendingContact expires stale
 * entries and adds configured seeds not yet mapped to a node; seed contact callbacks track last
 * success so failures are recorded only after the heartbeat timeout.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.HeartbeatSeed
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.dns.AsyncDnsResolver
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat.EndpointsQuery
import com.aerospike.vector.heartbeat.Heartbeat.EndpointsResponse
import com.aerospike.vector.heartbeat.Heartbeat.HeartbeatMessage
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.interconnect.InterconnectDirectory
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class DiscoveryRegister
@Inject
constructor(
    private val heartbeatConfig: HeartbeatConfig,
    private val interconnectConfig: InterconnectConfig,
    private val interconnectDirectory: InterconnectDirectory,
    private val interconnectService: InterconnectService,
    private val errorRegistry: ErrorRegistry,
    private val dnsResolver: AsyncDnsResolver,
    eventBus: MBassador<Any>,
) {
    // A single thread runs the query loop, so the loop never runs concurrently with itself;
    // onShutdown closes this thread.
    private val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val coroutineScope =
        CoroutineScope(executor + SupervisorJob())
    // Holds at most 100 signals; when full, the oldest is dropped instead of suspending, so
    // senders never wait on the loop.
    private val endpointQueryChannel =
        Channel<EndpointsQuerySignal>(100, BufferOverflow.DROP_OLDEST)
    // Each entry pairs an endpoint list with its discovery time in monotonic seconds. Entries are
    // read and written only inside safeUndiscoveredAccess. The same list seen in a different
    // second becomes a separate entry.
    private val endpointsPendingContact =
        mutableSetOf<Pair<List<SocketEndpoint>, ULong>>()
    // Entries for seeds no longer in the config are pruned by getPendingContact.
    private val seedLastSuccessTime = ConcurrentHashMap<HeartbeatSeed, ULong>()

    init {
        // Subscribing lets the bus deliver ShutdownEvent to onShutdown.
        eventBus.subscribe(this)
        coroutineScope.launch { queryEndpointsContinuously() }
    }

    /**
     * A node has received a gossip message from the provided [senderNodeId]. Queue a query for the
     * endpoints of all unknown nodes in the [adjacencyList].
     *
     * @param heartbeatMessage The gossip message regarding the adjacency list of nodes connected to
     * [NodeId]
     */
    fun processHeartbeat(heartbeatMessage: HeartbeatMessage) {
        val senderNodeId = NodeId(heartbeatMessage.nodeId)

        // runBlocking bridges to the suspending send; with DROP_OLDEST the send returns at once
        // rather than blocking the caller.
        runBlocking {
            endpointQueryChannel.send(
                EndpointsQuerySignal(senderNodeId, heartbeatMessage.adjacencyList),
            )
        }
    }

    /**
     * Handle a response to an endpoints query. Add result to the structure of undiscovered
     * endpoints.
     *
     * @param endpointsResponse The response to the query
     */
    fun processEndpointsResponse(endpointsResponse: EndpointsResponse) {
        safeUndiscoveredAccess {
            val responseMap = endpointsResponse.responseMap
            // Node ids the directory already knows are skipped, so only unknown nodes reach the
            // pending set.
            val unknownEntries =
                responseMap.filterKeys { !interconnectDirectory.isEndpointKnown(NodeId(it)) }

            val discoveredEndpoints =
                unknownEntries.values.map {
                    // The stamp is later compared with heartbeatConfig.timeout in
                    // getPendingContact to expire the entry.
                    Pair(it.endpointsList, SystemClock.monotonicClock_s())
                }

            if (discoveredEndpoints.isNotEmpty()) {
                endpointsPendingContact.addAll(discoveredEndpoints)
                log.debug { "discovered new endpoints: $discoveredEndpoints" }
            }
        }
    }

    /**
     * Obtain all endpoints currently discovered but waiting on successful connection to become
     * known. Also include endpoints from the config for this node.
     */
    fun getPendingContact(): List<Pair<List<SocketEndpoint>, HeartbeatSeed?>> {
        val results = ArrayList<Pair<List<SocketEndpoint>, HeartbeatSeed?>>()
        safeUndiscoveredAccess {
            // Invalidate anything older than the heartbeat timeout value
            endpointsPendingContact.removeIf {
                // Example: timeout 10 and discovery at 100 keep the entry through 110; it is
                // removed on the first call after 110.
                it.second + heartbeatConfig.timeout.toUInt() <
                        SystemClock.monotonicClock_s()
            }
            // A null seed marks entries that came from gossip rather than from configuration.
            results.addAll(endpointsPendingContact.map { Pair(it.first, null) })

            // Invalidate seeds we have since removed
            seedLastSuccessTime
                .keys
                .minus(heartbeatConfig.seeds)
                .forEach { seedLastSuccessTime.remove(it) }
        }

        // Get our seeds
        results.addAll(
            heartbeatConfig.seeds
                .asSequence()
                .mapNotNull { seed ->
                    val resolved =
                        if (seed.eagerResolve) {
                            // Eager seeds use only a cached address; on a miss, resolution is
                            // started and the seed is skipped this round, then included on a later
                            // call once the cache holds it.
                            dnsResolver.resolveCachedOnly(seed.address) ?: run {
                                dnsResolver.resolveAndCache(seed.address)
                                return@mapNotNull null
                            }
                        } else {
                            seed.address
                        }
                    // When the seed does not say, TLS is used exactly when a client TLS config
                    // exists.
                    val isTls = seed.isTls ?: (interconnectConfig.clientTlsConfig != null)
                    Pair(
                        SocketEndpoint.newBuilder()
                            .setAddress(resolved)
                            .setPort(seed.port)
                            .setIsTls(isTls)
                            .build(),
                        seed,
                    )
                }
                .filter {
                    // The address is normalised to its cached resolution when one exists;
                    // otherwise the raw address is used while resolution is started for later
                    // calls.
                    val endpointAddress =
                        dnsResolver
                            .resolveCachedOnly(it.first.address)
                            ?: run {
                                dnsResolver.resolveAndCache(it.first.address)
                                it.first.address
                            }
                    // A seed is kept only while reverseResolve finds no node for its endpoint, so
                    // seeds already mapped to a node drop out.
                    SocketEndpoint.newBuilder()
                        .setAddress(endpointAddress)
                        .setPort(it.first.port)
                        .setIsTls(it.first.isTls)
                        .build()
                        .let { endpoint -> interconnectDirectory.reverseResolve(endpoint) == null }
                }.map { Pair(listOf(it.first), it.second) }
                .toList(),
        )

        // Empty means no gossip entries remain and each seed either maps to a node or waits on an
        // uncached eager lookup.
        if (results.isEmpty()) {
            log.trace { "all seeds connected" }
        }

        return results
    }

    // The stored time feeds the grace period checked in onSeedContactFailed.
    fun onSeedContactSuccess(seed: HeartbeatSeed) {
        seedLastSuccessTime[seed] = SystemClock.monotonicClock_s()
    }

    fun onSeedContactFailed(
        seed: HeartbeatSeed,
        t: Throwable,
    ) {
        // With no recorded success, now is used, so the check below is false and the failure is
        // not recorded.
        val lastSuccess = seedLastSuccessTime[seed] ?: SystemClock.monotonicClock_s()

        // Example: last success at 100 and timeout 10 record a failure at 111 but not at 110.
        if (lastSuccess + heartbeatConfig.timeout.toUInt() < SystemClock.monotonicClock_s()) {
            errorRegistry.record(Exception("Error sending heartbeat to node $seed", t))
        }
    }

    /**
     * Convenience function for wrapping code requiring access to the discovered endpoints. Used to
     * ensure we only access this field while holding the lock.
     *
     * @param u The function to call once the lock is acquired
     */
    private fun <R> safeUndiscoveredAccess(u: () -> R): R {
        // The set itself is the lock, so processEndpointsResponse (from listener callbacks) and
        // getPendingContact never interleave their changes to it.
        synchronized(endpointsPendingContact) {
            return u()
        }
    }

    /** Continuously (as fast as possible) query the adjacency list of messages received */
    private suspend fun queryEndpointsContinuously() {
        // The loop ends when the scope is cancelled on shutdown.
        for (msg in endpointQueryChannel) {
            try {
                val unknownNodes =
                    msg.adjacencyList.filter {
                        !interconnectDirectory.isEndpointKnown(NodeId(it))
                    }.toList()

                // Query the sender for endpoints for these nodes
                if (unknownNodes.isNotEmpty()) {
                    // Only the unknown ids are sent, so the sender is asked just for nodes this
                    // node cannot reach yet.
                    val query = EndpointsQuery.newBuilder().addAllNodeId(unknownNodes).build()
                    val senderNodeId = NodeId(msg.nodeId.toLong())
                    val getEndpointsMethod = HeartbeatServiceGrpc.getGetEndpointsMethod()

                    // Replies reach the listener, whose onNext passes them to
                    // processEndpointsResponse.
                    interconnectService(
                        InterconnectChannelType.CONTROL,
                        senderNodeId,
                        getEndpointsMethod,
                        query,
                        heartbeatConfig.timeout,
                        object : InterconnectListener<EndpointsResponse> {
                            override fun onNext(
                                nodeId: NodeId,
                                response: EndpointsResponse,
                            ) {
                                processEndpointsResponse(response)
                            }

                            override fun onCompleted(nodeId: NodeId) {
                            }

                            override fun onError(
                                nodeId: NodeId,
                                exception: Throwable,
                            ) {
                                // Errors reported through the listener are only logged; exceptions
                                // thrown directly by the call are recorded by the catch below.
                                log.debug(exception) { "Error getting endpoint from $nodeId" }
                            }
                        },
                    )
                }
            } catch (e: Exception) {
                // Catching here keeps one failed query from ending the loop for every later
                // message.
                errorRegistry.record(Exception("Error getting endpoint from ${msg.nodeId}", e))
            }

            // Pauses one millisecond between messages; this is also a point where cancellation
            // takes effect.
            delay(1)
        }
    }

    @Handler
    @Suppress("UNUSED")
    private fun onShutdown(
        @Suppress("UNUSED_PARAMETER") shutdownEvent: ShutdownEvent,
    ) {
        // The scope is cancelled before its thread is closed, so the loop is told to stop before
        // its dispatcher goes away.
        coroutineScope.cancel()
        executor.close()
    }

    companion object {
        /**
         * Shared by all instances for debug and trace output.
         */
        val log: KLogger = KotlinLogging.logger {}
    }
}
