/*
 * Tracks which peer nodes are adjacent by processing incoming heartbeat messages, and holds nodes
 * whose endpoints keep changing on probation instead of in the adjacency. processHeartbeat first
 * runs checkSanity, which rejects invalid, self-sent, obsolete or wrong-cluster messages and
 * records a duplicate of the local node id. It then, under the adjacency lock, moves the sender
 * into adjacency or probation and publishes NodeAdded, NodeRemoved or change events on the bus. A
 * periodic flow runs monitorAdjacency once per heartbeat interval to refresh metrics, clear a
 * stale self-duplicate state and expire silent nodes. close, also reached through a ShutdownEvent,
 * stops that flow and its executor.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.ClusterMetrics
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat.HeartbeatMessage
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.heartbeat.events.NodeAdded
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import java.io.Closeable
import java.time.Duration
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Suppress("TooManyFunctions")
@Singleton
class AdjacencyMonitor @Inject constructor(
    private val selfNodeId: NodeId,
    @Named("com.aerospike.vector.inject.ClusterGuiceModule.all.selfEndpoints") private val allSelfEndpoints: List<SocketEndpoint>,
    private val clusterConfig: ClusterConfig,
    private val heartbeatConfig: HeartbeatConfig,
    private val interconnectConfig: InterconnectConfig,
    private val hlcClock: HlcClock,
    private val eventBus: MBassador<Any>,
    private val clusterMetrics: ClusterMetrics,
    private val errorRegistry: ErrorRegistry,
) : Closeable {

    /**
     * A single-thread dispatcher keeps monitorAdjacency runs from overlapping each other, but
     * heartbeats arrive on caller threads, so shared state still needs the lock.
     */
    private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    /**
     * This map is also the lock object guarding onProbation and the self-duplicate fields.
     */
    private val adjacency: MutableMap<NodeId, AdjacentNode> = mutableMapOf()

    /**
     * A probation entry keeps its AdjacentNode, so the endpoint history survives until the node
     * qualifies for adjacency again.
     */
    private val onProbation: MutableMap<NodeId, ProbationNode> = mutableMapOf()

    /**
     * Set by checkSanity when a heartbeat carries the local node id with different endpoints, and
     * reset by selfDuplicateStatusCheckUpdate.
     */
    private var selfHasDuplicateNodeId = false
    private var selfDuplicateDetectedTs = 0uL
    private var selfDuplicateEndpoints: MutableSet<List<SocketEndpoint>> = mutableSetOf()

    /**
     * Half the heartbeat intervals per timeout, at least 3. With timeout 15000 and interval 1000
     * this is 7, and with timeout 5000 it is 3 because 5 / 2 is 2.
     */
    private var endpointTrackIntervals = maxOf(3, heartbeatConfig.timeout / heartbeatConfig.interval / 2)

    private val cancellableFlow = CancellableFlow(heartbeatConfig.interval, coroutineScope = coroutineScope) {
        monitorAdjacency()
    }

    init {
        // Registration lets the bus deliver ShutdownEvent to onShutdown.
        eventBus.subscribe(this)
    }

    /**
     * Returns a copy, so later membership changes do not show through.
     */
    fun getAdjacency(): Set<NodeId> = accessAdjacency { adjacency.keys.toSet() }

    fun hasDuplicateSelfNodeId(): Boolean = accessAdjacency { selfHasDuplicateNodeId }

    /**
     * Merges the endpoint lists that claimed the local node id with those recorded by every
     * probation entry.
     */
    fun getOnProbationEndpoints(): Set<List<SocketEndpoint>> = accessAdjacency {
        selfDuplicateEndpoints + (onProbation.values.map { it.duplicateEndpoints }.flatten())
    }

    @Throws(ObsoleteHeartbeatMessageException::class)
    fun processHeartbeat(heartbeatMessage: HeartbeatMessage) {
        // Any rejection throws here, before adjacency or probation is touched.
        checkSanity(heartbeatMessage)
        val now = SystemClock.monotonicClock()
        val hlcNow = hlcClock.now()
        val senderNodeId = NodeId(heartbeatMessage.nodeId)
        log.trace { "received heartbeat from $senderNodeId" }
        synchronized(adjacency) {
            var isInAdjacency = true
            // Prefers the adjacent entry, then the probation entry, and only creates a fresh node
            // for an unknown sender.
            val adjacentNode =
                adjacency[senderNodeId] ?: run {
                    isInAdjacency = false
                    onProbation[senderNodeId]?.adjacentNode ?: AdjacentNode(now, hlcNow, latestMsg = heartbeatMessage)
                }
            val shouldBeOnProbation = shouldBeOnProbation(adjacentNode)
            // A node counts as new only when it enters adjacency from outside it, not when it
            // merely stays on probation.
            val isNewNode = !shouldBeOnProbation && !isInAdjacency

            adjacentNode.updateFromHeartbeat(heartbeatMessage, now, hlcNow)
            onProbation[senderNodeId]?.updateOnHeartbeat(heartbeatMessage)

            // the local node also counts towards the cluster size
            if (isNewNode && adjacency.size >= MC_SIZE - 1) {
                // The sender is kept out of adjacency and no NodeAdded is published. With MC_SIZE
                // 1024, this happens once 1023 peers are already adjacent.
                errorRegistry.record(
                    Exception(
                        "ignoring node: $senderNodeId - exceeding maximum supported cluster size $MC_SIZE"
                    )
                )
            } else {
                if (shouldBeOnProbation) {
                    // An existing ProbationNode is kept rather than replaced, so its recorded
                    // duplicate endpoints persist.
                    if (onProbation.containsKey(senderNodeId).not()) {
                        onProbation[senderNodeId] = ProbationNode(adjacentNode)
                    }
                    adjacency.remove(senderNodeId)
                    // Only a node that was adjacent gets a NodeRemoved, because a node that was
                    // already on probation was never announced.
                    if (isInAdjacency) {
                        log.warn { "node expired $senderNodeId - potentially duplicate node-id" }
                        this.eventBus.publishAsync(NodeRemoved(senderNodeId, now))
                    }
                } else {
                    adjacency[senderNodeId] = adjacentNode
                    // The node leaves probation as soon as its endpoint history is clean again.
                    onProbation.remove(senderNodeId)
                }

                if (isNewNode) {
                    this.eventBus.publishAsync(NodeAdded(senderNodeId, heartbeatMessage.endpointsList, SystemClock.monotonicClock()))
                    log.info { "adjacent node added: $senderNodeId" }
                } else if (!shouldBeOnProbation) {
                    // A node that was already adjacent publishes its own change events, using
                    // networkRttMax.
                    adjacentNode.publishChangeEvents(eventBus, interconnectConfig.networkRttMax)
                }
            }
        }
    }

    private fun shouldBeOnProbation(adjacentNode: AdjacentNode) = when {
        endpointChangeTrackerIsNormal(adjacentNode.endpointChangeTracker) -> false
        else -> true
    }

    /**
     * Returns true only if none of the low endpointTrackIntervals bits is set. With 7 intervals
     * the mask is 0x7F, so tracker 0x80 is normal and 0x05 is not.
     */
    private fun endpointChangeTrackerIsNormal(tracker: ULong): Boolean {
        if (tracker == 0uL) {
            return true
        }
        val numIntervalsToTrack = minOf(64, endpointTrackIntervals)
        val mask = (ULong.MAX_VALUE shl numIntervalsToTrack).inv()
        var masked = tracker and mask
        var flipCount = 0
        // Sums a per-nibble lookup over the masked value. Only whether the sum is zero matters
        // below.
        val nibbleBits = intArrayOf(0, 1, 1, 2, 1, 2, 2, 3, 1, 2, 2, 3, 2, 3, 3, 4)
        while (masked != 0uL) {
            flipCount += nibbleBits[(masked and 0xfuL).toInt()]
            masked = masked shr 4
        }
        return flipCount <= 0
    }

    /**
     * Checks run in a fixed order: invalid id, local id, obsolete HLC, then cluster name. The
     * mismatch counter is raised before any throw.
     */
    private fun checkSanity(heartbeatMessage: HeartbeatMessage) {
        val senderNodeId = NodeId(heartbeatMessage.nodeId)
        val isClusterNameMismatch = (heartbeatMessage.clusterPayload.clusterName != clusterConfig.clusterName)

        val adjacentNode = synchronized(adjacency) {
            if (!senderNodeId.isValid) {
                throw InvalidHeartbeatMessageException(senderNodeId)
            }
            if (senderNodeId == selfNodeId) {
                // Matching endpoints mean the local node's own heartbeat. Different endpoints mean
                // another node is using the same id.
                if (heartbeatMessage.endpointsList != allSelfEndpoints) {
                    selfHasDuplicateNodeId = true
                    selfDuplicateEndpoints.add(heartbeatMessage.endpointsList)
                    selfDuplicateDetectedTs = SystemClock.monotonicClock()
                    throw DuplicateNodeIdException(senderNodeId)
                } else {
                    throw SelfHeartbeatMessageException(senderNodeId)
                }
            }
            // Probation nodes are looked up as well, so their heartbeats also get the obsolete
            // check.
            val node = adjacency[senderNodeId] ?: onProbation[senderNodeId]?.adjacentNode
            if (isClusterNameMismatch) {
                node?.let {
                    it.clusterNameMismatchCount++
                }
            }
            node
        }

        val isObsolete = if (adjacentNode != null) {
            var latestSendHlc = HlcTimestamp(adjacentNode.latestMsg.hlcTs.toULong())
            // after an endpoint change, tolerate an HLC lag of one heartbeat interval
            if (adjacentNode.haveEndpointsChanged()) {
                latestSendHlc = latestSendHlc.minus(Duration.ofMillis(heartbeatConfig.interval.toLong()))
            }
            // A message is obsolete when its HLC is below the last accepted one. After an endpoint
            // change, up to one interval of lag, such as 1000 ms, is tolerated.
            heartbeatMessage.hlcTs.toULong() < latestSendHlc.timestamp
        } else {
            false
        }
        if (isObsolete) {
            // this is an old message
            throw ObsoleteHeartbeatMessageException(
                "obsolete message from node: ${heartbeatMessage.nodeId}" +
                    " - expected HLC less than ${adjacentNode?.latestMsg?.hlcTs}: but was ${heartbeatMessage.hlcTs} "
            )
        }

        // Runs after the obsolete check, so an old message reports as obsolete even when its
        // cluster name is wrong.
        if (isClusterNameMismatch) {
            throw ClusterNameMismatchException(
                "$senderNodeId - incorrect cluster name ${heartbeatMessage.clusterPayload.clusterName}"
            )
        }
    }

    /**
     * Called from monitorAdjacency while the lock is already held. The nested synchronized block
     * re-enters the same lock.
     */
    private fun selfDuplicateStatusCheckUpdate() {
        val now = SystemClock.monotonicClock()
        synchronized(adjacency) {
            if (selfHasDuplicateNodeId) {
                // With 7 tracked intervals and a 1000 interval, the duplicate state clears 7000
                // after the last sighting.
                val duplicateBlockInterval = endpointTrackIntervals * heartbeatConfig.interval
                // clear the duplicate state once no duplicate was seen for the block interval
                if (selfDuplicateDetectedTs + duplicateBlockInterval.toULong() <= now) {
                    selfHasDuplicateNodeId = false
                    selfDuplicateEndpoints.clear()
                }
            }
        }
    }

    /**
     * Only listed nodes that are currently adjacent appear in the result. op runs while the lock
     * is held.
     */
    fun <T> adjacencyIterate(nodes: Collection<NodeId>, op: (AdjacentNode) -> T) =
        synchronized(adjacency) {
            nodes.associateWith { adjacency[it] }.filterValues { it != null }.mapValues { op(it.value!!) }
        }

    fun <T> adjacencyIterate(op: (AdjacentNode) -> T) =
        synchronized(adjacency) {
            adjacency.mapValues { op(it.value) }
        }

    private fun monitorAdjacency() {
        val now = SystemClock.monotonicClock()
        synchronized(adjacency) {
            // Gauges are written only when the value differs.
            if (onProbation.size.toLong() != clusterMetrics.heartbeatProbationSize.value) {
                clusterMetrics.heartbeatProbationSize.value = onProbation.size.toLong()
            }

            if (adjacency.size.toLong() != clusterMetrics.heartbeatAdjacencySize.value) {
                clusterMetrics.heartbeatAdjacencySize.value = adjacency.size.toLong()
            }

            selfDuplicateStatusCheckUpdate()

            // Expire the nodes.
            val timedOutNodes = adjacency.filter {
                // The comparison is strict. A node last heard at 10000 with timeout 5000 expires
                // once now passes 15000.
                it.value.latestMsgMonotonicTs + heartbeatConfig.timeout.toULong() < now
            }.keys
            if (timedOutNodes.isNotEmpty()) {
                adjacency.keys.removeAll(timedOutNodes)
                timedOutNodes.forEach {
                    // The removal time is reported as the current time minus the timeout, not as
                    // the time of the last heartbeat.
                    this.eventBus.publishAsync(NodeRemoved(it, now - heartbeatConfig.timeout.toULong()))
                }
                log.info { "adjacent nodes expired: $timedOutNodes" }
            }
            // Expire the probation.
            val probationTimedOutNodes = onProbation.filter {
                it.value.adjacentNode.latestMsgMonotonicTs + heartbeatConfig.timeout.toULong() < now
            }.keys
            if (probationTimedOutNodes.isNotEmpty()) {
                // Probation entries are dropped without an event because they were never part of
                // the adjacency.
                onProbation.keys.removeAll(probationTimedOutNodes)
                log.info { "probation expired: $probationTimedOutNodes" }
            }
        }
    }

    /**
     * Inline helper so that every public read takes the same lock as heartbeat processing.
     */
    private inline fun <R> accessAdjacency(u: () -> R): R = synchronized(adjacency) {
        u.invoke()
    }

    override fun close() {
        // The flow is stopped first, then the scope is cancelled, and the dispatcher's thread is
        // released last.
        cancellableFlow.close()
        coroutineScope.cancel()
        executor.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    companion object {
        val log = KotlinLogging.logger {}
        /**
         * This count includes the local node, as the check in processHeartbeat assumes.
         */
        const val MC_SIZE = 1024 // maximum supported cluster size
    }
}
