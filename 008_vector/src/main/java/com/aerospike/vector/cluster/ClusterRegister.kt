/*
 * Keeps this node's view of the current cluster state and tracks whether the other members have
 * confirmed it. An accepted cluster change from the event bus replaces the state, marks the
 * register SYNCING with every other member pending, and broadcasts a ClusterStateApplied message.
 * Incoming applied messages, and epochs carried in heartbeats on timer ticks, clear pending
 * members until the register returns to SYNCED. Applied messages for a state not yet accepted
 * locally are buffered, so a later matching acceptance need not wait for them. Mutable state is
 * read and written mostly under clusterLock, and each quantum interval also derives a preferred
 * principal that is announced on the bus when it changes.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.events.ClusterChangeAccepted
import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.PreferredPrincipalChanged
import com.aerospike.vector.cluster.events.QuantumIntervalStart
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.cluster.events.StateChangeQualifier
import com.aerospike.vector.cluster.messages.proposer.ProposalId
import com.aerospike.vector.cluster.messages.register.ClusterStateApplied
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.InterconnectConfig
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
    /**
     * Starts SYNCED. It becomes SYNCING only in clusterStateAcceptedHandle and goes back to SYNCED
     * when syncPending empties or the node becomes orphan.
     */
    private var state: RegisterState = RegisterState.SYNCED

    private var clusterState: ClusterState = ClusterState.INVALID_INSTANCE

    /**
     * Set true by becomeOrphan and reset to false when a cluster change is accepted.
     */
    private var hasOrphanTransitioned = false

    private var proposalId: ProposalId = ProposalId(NodeId(0L), HlcTimestamp(0u))

    /**
     * Other members of the current cluster that have not yet been seen on it, either through an
     * applied message or through their heartbeat epoch.
     */
    private var syncPending: MutableSet<NodeId> = mutableSetOf()

    /**
     * Senders of applied messages for oooClusterState, a cluster state this node has not accepted
     * yet.
     */
    private var oooChangeAppliedReceived: MutableSet<NodeId> = mutableSetOf()

    private var oooClusterState: ClusterState = ClusterState.INVALID_INSTANCE

    /**
     * HLC timestamp of the buffered out-of-order applied message. A newer timestamp replaces the
     * buffered state, and an older or equal one for a different state is ignored.
     */
    private var oooHlcTs: HlcTimestamp = HlcTimestamp(0u)

    /**
     * HLC and monotonic times of the last cluster change or orphan transition, used by
     * isMessageBeforeClusterChange.
     */
    private var clusterModifiedHlcTs: HlcTimestamp = HlcTimestamp(0u)

    private var clusterModifiedAt: ULong = 0u

    /**
     * syncingTickHandle compares this against the sync check interval before it does a sync check.
     */
    private var lastSyncCheckedAt: ULong = 0u

    private var preferredPrincipal: NodeId = NodeId.INVALID_NODE_ID

    init {
        // Registers the @Handler methods below, so ticks, accepted changes, quantum starts and
        // RegisterChanged events reach this instance.
        eventBus.subscribe(this)
    }

    fun isOrphan(): Boolean = synchronized(clusterLock) {
        clusterState.isOrphan()
    }

    fun isPrincipal(): Boolean = synchronized(clusterLock) {
        principal() == selfNodeId
    }

    fun isOurPrincipal(nodeId: NodeId): Boolean = synchronized(clusterLock) {
        principal() == nodeId
    }

    fun isMember(nodeId: NodeId): Boolean = synchronized(clusterLock) {
        clusterState.isMember(nodeId)
    }

    fun principal(): NodeId? = synchronized(clusterLock) {
        clusterState.principal()
    }

    /**
     * Treats a message as stale if it was stamped before the last change, or if it was received
     * inside a window of two heartbeat intervals plus the maximum RTT after the change. For
     * example, clusterModifiedAt 10000, interval 150 and RTT 500 give 10800, so a recvTs of 10700
     * counts as before the change. These fields are read without taking clusterLock.
     */
    fun isMessageBeforeClusterChange(hlcMsgTimestamp: HlcMsgTimestamp): Boolean {
        // 1. Check if message was sent before last cluster change
        if (hlcMsgTimestamp < clusterModifiedHlcTs) {
            return true
        }

        // 2. Check if the cluster changed in a time window within the message RTT
        return clusterModifiedAt + 2u * heartbeatConfig.interval.toUInt() +
                interconnectConfig.networkRttMax.toUInt() > hlcMsgTimestamp.recvTs
    }

    fun clusterStateAppliedHandle(clusterStateApplied: ClusterStateApplied) = synchronized(clusterLock) {
        log.debug {
            "received cluster change applied message from: " + clusterStateApplied.src
        }

        when (clusterState) {
            // The message confirms the state we hold, so its sender no longer needs to be waited
            // on. The switch to SYNCED is left to the next timer tick.
            clusterStateApplied.clusterState -> {
                // OK - same cluster
                if (syncPending.contains(clusterStateApplied.src)) {
                    syncPending.remove(clusterStateApplied.src)
                }
            }
            else -> {
                log.debug {
                    "received ooo cluster change applied message from: " + clusterStateApplied.src +
                        " with cluster epoch " + clusterStateApplied.clusterState.epoch
                }

                when {
                    // Another node has applied a state we have not received yet; collect its
                    // sender so a matching acceptance can skip waiting for it.
                    oooClusterState == clusterStateApplied.clusterState -> {
                        // OK - same ooo cluster
                        oooChangeAppliedReceived.add(clusterStateApplied.src)
                    }
                    // A newer out-of-order state replaces the buffered one, and senders collected
                    // for the old state no longer count.
                    oooHlcTs < clusterStateApplied.hlcTimestamp -> {
                        // OK - changed ooo cluster arrived
                        oooClusterState = clusterStateApplied.clusterState
                        oooHlcTs = clusterStateApplied.hlcTimestamp

                        oooChangeAppliedReceived.clear()
                        oooChangeAppliedReceived.add(clusterStateApplied.src)
                    }
                    else -> log.info {
                        "ignoring cluster mismatching change applied message from node: " +
                            clusterStateApplied.src
                    }
                }

                // Check whether syncing can be completed
                checkAndSwitchSynced()
            }
        }
    }

    /**
     * Drops to an invalid cluster state and leaves the register SYNCED with nothing pending.
     * RegisterChanged is published synchronously, so its handlers (including
     * registerChangedHandle, which can re-enter the held lock) run before ClusterStateChanged is
     * queued asynchronously.
     */
    fun becomeOrphan(
        qualifier: StateChangeQualifier
    ) = synchronized(clusterLock) {
        state = RegisterState.SYNCED

        clusterState = ClusterState.INVALID_INSTANCE

        proposalId = ProposalId(
            NodeId.INVALID_NODE_ID,
            HlcTimestamp()
        )

        hasOrphanTransitioned = true

        syncPending.clear()

        clusterModifiedAt = SystemClock.monotonicClock()
        clusterModifiedHlcTs = hlcClock.now()

        eventBus.publish(RegisterChanged(clusterState))

        eventBus.publishAsync(ClusterStateChanged(
            qualifier = qualifier,
            clusterState = clusterState
        ))

        log.warn {
            "moved self node to orphan state"
        }
    }

    private fun isSyncPending(): Boolean = synchronized(clusterLock) {
        syncPending.isNotEmpty()
    }

    /**
     * Emits the NOMINAL ClusterStateChanged only on the transition from SYNCING to SYNCED, so
     * repeated calls with an empty pending set publish nothing.
     */
    private fun checkAndSwitchSynced() = synchronized(clusterLock) {
        if (!isSyncPending()) {
            if (state != RegisterState.SYNCED) {
                state = RegisterState.SYNCED

                eventBus.publishAsync(
                    ClusterStateChanged(
                        qualifier = StateChangeQualifier.NOMINAL,
                        clusterState = clusterState
                    )
                )
            }
        }
    }

    private fun syncingTickHandle() = synchronized(clusterLock) {
        val now = SystemClock.monotonicClock()

        if (lastSyncCheckedAt + clusterLimits.registerSyncCheckInterval.toUInt() <= now) {
            if (isSyncPending()) {
                // Find adjacent nodes that have the current cluster state
                val synced = heartbeatService.adjacencyIterate {
                    ClusterEpoch(it.latestMsg.clusterPayload.clusterState.epoch) == clusterState.epoch
                }.filterValues { it }.keys

                // Anything that synced can be removed from syncPending
                syncPending.removeAll(synced)
            }

            checkAndSwitchSynced()
        }
    }

    /**
     * An orphan holds INVALID_INSTANCE, so the size check only applies while in a cluster;
     * dropping below minClusterSize forces orphan with MEMBERSHIP_LOST.
     */
    private fun validateCluster() = synchronized(clusterLock) {
        val clusterSize = clusterState.epoch.members.size

        if (!isOrphan() && clusterSize < clusterConfig.minClusterSize) {
            log.warn {
                "cluster size $clusterSize less than required minimum size ${clusterConfig.minClusterSize}" +
                    " - switching to orphan state"
            }

            becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
        }
    }

    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) = synchronized(clusterLock) {
        when (state) {
            RegisterState.SYNCING -> syncingTickHandle()
            RegisterState.SYNCED -> validateCluster()
        }
    }

    /**
     * Snapshots the state and a fresh HLC timestamp under the lock, then sends the message to
     * every node in the epoch's member list over the CONTROL channel. No reply is expected, and
     * send errors go to errorRegistry.
     */
    private fun clusterStateAppliedSend() {
        // Send cluster state applied to all members of the current cluster
        val clusterStateApplied = synchronized(clusterLock) {
            ClusterStateApplied(
                src = selfNodeId,
                clusterState = clusterState,
                hlcTimestamp = hlcClock.now(),
            ).toGrpc()
        }

        val destination = clusterStateApplied.clusterState.epoch.membersList.map { NodeId(it) }

        interconnectService.invoke(
            channelType = InterconnectChannelType.CONTROL,
            destination = destination,
            methodDescriptor = ClusterServiceGrpc.getClusterStateAppliedMethod(),
            message = clusterStateApplied,
            timeout = clusterLimits.msgTimeout,
            listener = NoResponseInterconnectListener(errorRegistry) {
                "error sending cluster state applied message"
            }
        )
    }

    @Handler
    private fun clusterStateAcceptedHandle(clusterChangeAccepted: ClusterChangeAccepted) = synchronized(clusterLock) {
        hasOrphanTransitioned = false

        clusterState = clusterChangeAccepted.clusterState

        proposalId = clusterChangeAccepted.proposalId

        clusterModifiedAt = SystemClock.monotonicClock()
        clusterModifiedHlcTs = hlcClock.now()

        // Mark syncing
        state = RegisterState.SYNCING

        // Set all other members as pending for sync
        syncPending.clear()
        syncPending.addAll(clusterState.epoch.members)
        syncPending.remove(selfNodeId)

        // If this is the cluster change received rapidly ooo - no need to wait for applied messages
        if (clusterState == oooClusterState) {
            syncPending.removeAll(oooChangeAppliedReceived)
        }

        // ooo cluster can now be deleted as we have this cluster
        oooChangeAppliedReceived.clear()
        oooClusterState = ClusterState.INVALID_INSTANCE
        oooHlcTs = HlcTimestamp(0u)

        log.info {
            "applied new cluster state $clusterState"
        }

        eventBus.publish(RegisterChanged(clusterState))

        clusterStateAppliedSend()
    }

    @Handler
    private fun quantumIntervalStartHandle(quantumIntervalStart: QuantumIntervalStart) {
        // Only the principal lookup is taken under the lock. Heartbeat calls and the selection
        // below run outside it.
        val basePrincipal = synchronized(clusterLock) { clusterState.principal() }

        // If we have an orphan cluster or are the principal, just remove preferred principal
        if (basePrincipal == null || basePrincipal == selfNodeId) {
            updatePreferredPrincipal(NodeId.INVALID_NODE_ID)
            return
        }

        val potentialMembers = heartbeatService.adjacencyGet().toMutableList().also {
            it.add(selfNodeId)
        }

        val evicted = heartbeatService.evict(potentialMembers)
        if (evicted.isNotEmpty()) {
            log.debug { "clique based evicted nodes while updating preferred principal: $evicted" }
        }

        // Remove evicted nodes
        potentialMembers -= evicted

        // Select next principal by age
        potentialMembers.sortByDescending { it.age() }

        when {
            // A different node is preferred only when the current principal is no longer among
            // reachable, non-evicted nodes. Otherwise the base principal is kept.
            potentialMembers.isNotEmpty() && !potentialMembers.contains(basePrincipal) -> {
                synchronized(clusterLock) {
                    updatePreferredPrincipal(potentialMembers[0])
                }
            }
            else -> updatePreferredPrincipal(basePrincipal)
        }
    }

    @Handler
    private fun registerChangedHandle(registerChanged: RegisterChanged) = synchronized(clusterLock) {
        updatePreferredPrincipal(NodeId.INVALID_NODE_ID)
    }

    /**
     * Publishes only on an actual change, so repeated calls with the same node emit no event.
     */
    private fun updatePreferredPrincipal(principal: NodeId) {
        if (principal != preferredPrincipal) {
            preferredPrincipal = principal

            eventBus.publishAsync(PreferredPrincipalChanged(preferredPrincipal))
        }
    }

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }
}
