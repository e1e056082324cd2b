package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.cluster.events.ClusterChangeAccepted
import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.PreferredPrincipalChanged
import com.aerospike.vector.cluster.events.QuantumIntervalStart
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.cluster.events.StateChangeQualifier
import com.aerospike.vector.cluster.messages.proposer.ProposalId
import com.aerospike.vector.cluster.messages.register.ClusterStateApplied
import com.aerospike.vector.heartbeat.HeartbeatService
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcMsgTimestamp
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.interconnect.NoResponseInterconnectListener
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * This is the cluster state and interface for cluster membership and its alterations.
 */
@Singleton
class ClusterRegister @Inject constructor(
    private val heartbeatConfig: HeartbeatConfig,
    private val interconnectConfig: InterconnectConfig,
    private val clusterConfig: ClusterConfig,
    private val selfNodeId: NodeId,
    private val clusterLimits: ClusterLimits,
    private val clusterLock: ClusterLock,
    private val hlcClock: HlcClock,
    private val heartbeatService: HeartbeatService,
    private val interconnectService: InterconnectService,
    private val eventBus: MBassador<Any>,
    private val errorRegistry: ErrorRegistry
) {
    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    // Current state of the register.
    private var state = RegisterState.SYNCED

    // The current cluster state of the register for this node.
    private var clusterState: ClusterState = ClusterState.INVALID_INSTANCE

    // Indicates that this node has transitioned to orphan state.
    private var hasOrphanTransitioned: Boolean = false

    // Proposal id corresponding to the last accepted cluster change on this node.
    private var proposalId: ProposalId = ProposalId(NodeId(0), HlcTimestamp(0u))

    // Set of nodes pending receipt of the new cluster state.
    private val syncPending: MutableSet<NodeId> = mutableSetOf()

    // Nodes received + recorded out of order cluster change applied messages.
    private val oooChangeAppliedReceived: MutableSet<NodeId> = mutableSetOf()

    // The cluster state for out of order cluster change applied message, ie for cluster state that is ahead.
    private var oooClusterState: ClusterState = ClusterState.INVALID_INSTANCE

    // The hlc timestamp of the last out of order cluster change applied message with highest hlc timestamp.
    private var oooHlcTs = HlcTimestamp(0u)

    // The hlc timestamp corresponding to the time when cluster was last modified.
    private var clusterModifiedHlcTs = HlcTimestamp(0u)

    // The monotonic clock timestamp with sec resolution corresponding to the time when cluster was last modified.
    private var clusterModifiedAt: ULong = 0u

    // The monotonic clock timestamp with sec resolution corresponding to the time when sync check was last performed.
    private var lastSyncCheckedAt: ULong = 0u

    // Preferred principal for this node
    private var preferredPrincipal: NodeId = NodeId.INVALID_NODE_ID

    init {
        eventBus.subscribe(this)
    }

    fun isOrphan(): Boolean {
        synchronized(clusterLock) {
            return clusterState.isOrphan()
        }
    }

    fun isPrincipal(): Boolean {
        synchronized(clusterLock) {
            return principal() == selfNodeId
        }
    }

    fun isOurPrincipal(nodeId: NodeId): Boolean {
        synchronized(clusterLock) {
            return principal() == nodeId
        }
    }

    /**
     * Returns true if node is a member of the cluster, false otherwise.
     */
    fun isMember(nodeId: NodeId): Boolean {
        synchronized(clusterLock) {
            return clusterState.isMember(nodeId)
        }
    }

    /**
     * Returns the principal of the current cluster state, or null if there is none.
     */
    fun principal(): NodeId? {
        synchronized(clusterLock) {
            return clusterState.principal()
        }
    }

    /**
     * Utility method to determine if a message is positioned before an accepted cluster change.
     * A message also counts as before the change if it was received within the maximum packet wait time
     * after the change.
     */
    fun isMessageBeforeClusterChange(hlcMsgTimestamp: HlcMsgTimestamp): Boolean {
        // Messages stamped before the last accepted change count as before it, with no time-window
        // check. The comparison is on HLC order, so nodes agree on it.
        if (hlcMsgTimestamp < clusterModifiedHlcTs) {
            return true
        }

        // The grace window is two heartbeat intervals plus the maximum network round trip after
        // the change. For example, a change at second 100, a 1 second interval and an RTT max of 2
        // give a window ending at 104. The comparison is against recvTs, so it assumes recvTs uses
        // the same monotonic clock base as clusterModifiedAt.
        val lastPossibleEventTime: ULong = clusterModifiedAt + 2u * heartbeatConfig.interval.toUInt() +
            interconnectConfig.networkRttMax.toUInt()

        // This is a strict comparison, so a message received exactly at the window end counts as
        // after the change.
        return lastPossibleEventTime > hlcMsgTimestamp.recvTs
    }

    /**
     * Handle the cluster change applied message received from a peer.
     * This removes the syncPending entry if not already removed.
     */
    fun clusterStateAppliedHandle(clusterStateApplied: ClusterStateApplied) {
        synchronized(clusterLock) {
            log.debug { "received cluster change applied message from: ${clusterStateApplied.src}" }

            // We have two scenarios, we are either in sync with the cluster enough that cluster states are same,
            // or the cluster change applied messages are out of order.
            // If we received the cluster applied message out of order, note the highest one.
            if (clusterState == clusterStateApplied.clusterState) {
                // The src node sent the message for latest accepted cluster change.
                // We have either transitioned, or are transitioning, or we will be transitioning to the cluster
                // change it is referring to.
                // So, we either removed that node from pending, or we haven't moved to syncing yet (which will be
                // caught by the out-of-order cluster-change applied message handler), or we will be removing the
                // entry from the pending once we see a sync request from that node.
                if (syncPending.contains(clusterStateApplied.src)) {
                    syncPending.remove(clusterStateApplied.src)
                }
            } else {
                // The src node sent the message for a cluster change we haven't accepted yet, hence out of order.
                // We need to first identify whether we are ahead or behind in the protocol.

                log.debug { "received ooo cluster change applied message from: ${clusterStateApplied.src} " +
                        "with cluster epoch ${clusterStateApplied.clusterState.epoch}" }

                // A matching state just adds the sender, so duplicate messages from the same node
                // are harmless because this is a set.
                if (oooClusterState == clusterStateApplied.clusterState) {
                    // Case in which we know of this out of order cluster already, and hence, we just slot-in the
                    // received message.
                    oooChangeAppliedReceived.add(clusterStateApplied.src)
                } else if (oooHlcTs < clusterStateApplied.hlcTimestamp) {
                    // Cluster change advanced with a different change.
                    // Note that we only care that the message belongs to a later epoch, more specifically
                    // the epoch that we've already received so far (or greater).
                    // The HLC timestamp ensures that we choose the same/correct epoch between nodes.

                    // Previous out-of-order messages don't matter now as they belong to an older proposal.
                    oooClusterState = clusterStateApplied.clusterState
                    // A newer HLC timestamp replaces the tracked ahead-state. Senders recorded for
                    // the older ahead-state are dropped because they no longer match what will be
                    // accepted.
                    oooHlcTs = clusterStateApplied.hlcTimestamp
                    // The order matters here: clear first, then record this sender, so the set
                    // only ever holds senders of oooClusterState.
                    oooChangeAppliedReceived.clear()
                    oooChangeAppliedReceived.add(clusterStateApplied.src)
                } else {
                    // We either received an (out-of-order) change applied message for an older epoch we've already
                    // learnt of, or we are waiting out for a normal cluster change applied message.
                    // In either case, the message is uninteresting for us.
                    // it's tempted to think that maybe we skipped receiving a cluster state, and need recovery.
                    // But that is handled via regular gossip over heartbeat protocol.
                    // The eventual consistency of heartbeat packet gossip ensures that all nodes will have same
                    // cluster state eventually, and they'll always pick the most current (valid) cluster state.
                    // Compared to this one at least, which is why this check.
                    log.info {
                        "ignoring cluster mismatching change applied message " +
                                "from node: ${clusterStateApplied.src}"
                    }
                    // ignore the message.
                }

                // In any of the out-of-order cases, we might be able to advance to synced state.
                // In scenario where we are behind in the protocol, we can't advance yet - but the check handles that.
                checkAndSwitchSynced()
            }
        }
    }

    /**
     * Move register to orphan state. Publishes cluster events based on [qualifier].
     */
    fun becomeOrphan(qualifier: StateChangeQualifier) {
        synchronized(clusterLock) {
            // An orphan counts as SYNCED because there are no peers to wait for. The pending set
            // is cleared below to match.
            state = RegisterState.SYNCED
            clusterState = ClusterState.INVALID_INSTANCE
            proposalId = ProposalId(NodeId.INVALID_NODE_ID, HlcTimestamp())
            hasOrphanTransitioned = true
            syncPending.clear()
            clusterModifiedAt = SystemClock.monotonicClock()
            clusterModifiedHlcTs = hlcClock.now()

            // This is published synchronously so that RegisterChanged subscribers, including the
            // preferred-principal reset, see the orphan state before the async ClusterStateChanged
            // event.
            eventBus.publish(RegisterChanged(clusterState))

            eventBus.publishAsync(ClusterStateChanged(qualifier, clusterState))

            log.warn { "moved self node to orphan state" }
        }
    }

    private fun isSyncPending(): Boolean {
        synchronized(clusterLock) {
            return syncPending.isNotEmpty()
        }
    }

    /**
     * A SYNCED register stays SYNCED, so NOMINAL is published once per syncing round and not on
     * every tick or message.
     */
    private fun checkAndSwitchSynced() {
        synchronized(clusterLock) {
            // Regardless of orphan or not state, if SYNCED state not reached yet, and we are ready, then mark
            // register as synced.
            if (!isSyncPending() && state != RegisterState.SYNCED) {
                state = RegisterState.SYNCED
                eventBus.publishAsync(ClusterStateChanged(StateChangeQualifier.NOMINAL, clusterState))
            }
        }
    }

    private fun syncingTickHandle() {
        synchronized(clusterLock) {
            val now = SystemClock.monotonicClock()

            // This throttles adjacency scans to one per registerSyncCheckInterval seconds of the
            // monotonic clock. lastSyncCheckedAt is never advanced here, so the gate stays open
            // once the interval has passed.
            if (lastSyncCheckedAt + clusterLimits
                    .registerSyncCheckInterval.toUInt() <= now
            ) {
                // A peer counts as synced when the epoch in its latest heartbeat matches ours.
                // This catches peers whose applied message was lost.
                if (isSyncPending()) {
                    // Check if anyone synced, and remove them from pending
                    heartbeatService.adjacencyIterate { node ->
                        ClusterEpoch(node.latestMsg.clusterPayload.clusterState.epoch) == clusterState.epoch
                    }.filter { it.value }.keys.also { synced ->
                        syncPending.removeAll(synced)
                    }
                }

                // This runs even with nothing pending, so a register whose pending set emptied
                // through messages still switches to SYNCED on the next check.
                checkAndSwitchSynced()
            }
        }
    }

    private fun validateCluster() {
        synchronized(clusterLock) {
            val clusterSize = clusterState.epoch.members.size

            // Minimum cluster size violation.
            if (!isOrphan() && clusterSize < clusterConfig.minClusterSize) {
                log.warn {
                    "cluster size $clusterSize less than required minimum " +
                            "size ${clusterConfig.minClusterSize} - switching to orphan state"
                }
                becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
            }
        }
    }

    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) {
        synchronized(clusterLock) {
            // Sync progress is only checked while SYNCING. The minimum-size check only runs once
            // SYNCED, so a new cluster is not orphaned mid-sync.
            when (state) {
                RegisterState.SYNCING -> {
                    syncingTickHandle()
                }

                RegisterState.SYNCED -> {
                    validateCluster()
                }
                else -> { /* ignore other states */
                }
            }
        }
    }

    /**
     * This sends cluster state applied to all cluster members asynchronously.
     */
    private fun clusterStateAppliedSend() {
        // Only the message construction holds the lock. The network send happens outside it, so
        // slow peers do not block cluster state readers.
        val clusterStateApplied = synchronized(clusterLock) {
            ClusterStateApplied(selfNodeId, hlcClock.now(), clusterState).toGrpc()
        }

        // Send message to all nodes in the cluster asynchronously.
        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            clusterStateApplied.clusterState.epoch.membersList.map { NodeId(it) },
            ClusterServiceGrpc.getClusterStateAppliedMethod(),
            clusterStateApplied,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener(errorRegistry) {
                "Error sending cluster state applied message"
            }
        )
    }

    @Handler
    private fun clusterStateAcceptedHandle(clusterChangeAccepted: ClusterChangeAccepted) {
        synchronized(clusterLock) {
            // Accepting a change ends orphan status, and the register restarts SYNCING with every
            // other member pending.
            hasOrphanTransitioned = false
            clusterState = clusterChangeAccepted.clusterState
            proposalId = clusterChangeAccepted.proposalId
            clusterModifiedAt = SystemClock.monotonicClock()
            clusterModifiedHlcTs = hlcClock.now()
            state = RegisterState.SYNCING

            syncPending.clear()
            syncPending.addAll(clusterState.epoch.members)
            // This node is never pending on itself.
            syncPending.remove(selfNodeId)

            // If there was an out-of-order message, then we only remove those sources from the syncPending set.
            if (clusterState == oooClusterState) {
                syncPending.removeAll(oooChangeAppliedReceived)
            }

            // clear out of order
            oooChangeAppliedReceived.clear()
            // The out-of-order tracking is reset after every acceptance, so buffered messages
            // never leak into a later change.
            oooClusterState = ClusterState.INVALID_INSTANCE
            oooHlcTs = HlcTimestamp(0u)

            log.info { "applied new cluster state $clusterState" }

            // Update internal maps whenever cluster accepted event arrives.
            eventBus.publish(RegisterChanged(clusterState))

            // Send sync message to all peers.
            clusterStateAppliedSend()
        }
    }

    @Handler
    private fun quantumIntervalStartHandle(quantumIntervalStart: QuantumIntervalStart) {
        // The lock is held only to read the principal. Heartbeat adjacency and eviction are
        // queried outside it.
        val principal = synchronized(clusterLock) {
            clusterState.principal()
        }
        // If there was no principal, just stay with no principal.
        if (principal == null || principal == selfNodeId) {
            updatePreferredPrincipal(NodeId.INVALID_NODE_ID)
            return
        }

        val potentialMembers = heartbeatService
            .adjacencyGet()
            .toMutableList()
            .also {
                // Include myself
                it.add(selfNodeId)
            }

        // clique filter
        heartbeatService.evict(potentialMembers).also {
            if (it.isNotEmpty()) {
                log.debug { "clique based evicted nodes while updating preferred principal: $it" }
            }
            potentialMembers.removeAll(it)
        }

        // sort by node id unsigned, descending
        if (potentialMembers.size > 1) {
            // Ids are compared as unsigned, so an id with the top bit set sorts highest instead of
            // negative. For example, 0x8000000000000001 ranks above 0x7FFFFFFFFFFFFFFF.
            potentialMembers.sortByDescending { it.toLong().toULong() }
        }

        // An empty candidate list keeps the current principal as preferred, and so does a
        // reachable principal.
        if (potentialMembers.isEmpty() || potentialMembers.contains(principal)) {
            updatePreferredPrincipal(principal)
        } else {
            // principal is gone from our heartbeat reachability clique, set highest node id as preferred
            // till a clean new cluster acceptance.
            synchronized(clusterLock) {
                // The largest remaining unsigned node id becomes the fallback preferred principal.
                // The list is non-empty here because of the check above.
                updatePreferredPrincipal(potentialMembers[0])
            }
        }
    }

    @Handler
    private fun registerChangedHandle(registerChanged: RegisterChanged) {
        // recalculate when register changes
        synchronized(clusterLock) {
            // Reset for next period update to its more recent one.
            updatePreferredPrincipal(NodeId.INVALID_NODE_ID)
        }
    }

    private fun updatePreferredPrincipal(principal: NodeId) {
        // An event is published only on an actual change, so repeated quantum ticks with the same
        // result stay silent.
        if (principal != preferredPrincipal) {
            preferredPrincipal = principal
            eventBus.publishAsync(PreferredPrincipalChanged(preferredPrincipal))
        }
    }
}
