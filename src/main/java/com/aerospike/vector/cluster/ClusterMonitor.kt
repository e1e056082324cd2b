package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.JoinRequestAccepted
import com.aerospike.vector.cluster.events.PrincipalSkippedQuantumInterval
import com.aerospike.vector.cluster.events.ProposalFailed
import com.aerospike.vector.cluster.events.QuantumIntervalStart
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.cluster.events.StateChangeQualifier
import com.aerospike.vector.cluster.messages.monitor.JoinReject
import com.aerospike.vector.cluster.messages.monitor.JoinRequest
import com.aerospike.vector.cluster.messages.monitor.MergeMoveMessage
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.heartbeat.HeartbeatService
import com.aerospike.vector.heartbeat.events.ClusterPayloadChanged
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcMsgTimestamp
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.events.ReSyncIndexList
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.interconnect.NoResponseInterconnectListener
import com.aerospike.vector.node.NodeId
import com.google.protobuf.Empty
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Cluster membership manager
 * 
 * This class manages cluster formation, membership changes, and join requests/responses.
 * 
 * A **cluster node** is any node that has formed a cluster.
 * 
 * A node that hasn't formed a cluster is an **orphan node**.
 * 
 * * A cluster node has a single **principal node**, while all other members of the cluster are **non-principal**.
 */
@Singleton
class ClusterMonitor @Inject constructor(
    private val selfNodeId: NodeId,
    private val heartbeatConfig: HeartbeatConfig,
    private val interconnectConfig: InterconnectConfig,
    private val hlcClock: HlcClock,
    private val heartbeatService: HeartbeatService,
    private val interconnectService: InterconnectService,
    private val clusterRegister: ClusterRegister,
    private var clusterState: ClusterState = ClusterState.INVALID_INSTANCE,
    private val clusterLock: ClusterLock,
    private val clusterLimits: ClusterLimits,
    private val paxosProposer: PaxosProposer,
    private val eventBus: MBassador<Any>,
    private val errorRegistry: ErrorRegistry
) {

    companion object {
        val log = KotlinLogging.logger {}
    }

    init {
        eventBus.subscribe(this)
    }

    private var state = MonitorState.ORPHAN

    /**
     * Nodes that have sent join requests to this node, but the join request hasn't been approved.
     * For non-principal state nodes, this will always be empty as they reject all join requests.
     */
    private val pendingJoinRequests = mutableSetOf<NodeId>()

    /**
     * Last principal node_id a join request message was sent.
     * As an orphan, this is the principal to whom a join request was sent.
     * However, as a cluster principal, this is the last orphan principal to whom we sent a join request.
     */
    private var lastJoinRequestPrincipal = NodeId(0)

    /**
     * Monotonic uptime timestamp of when this nodes started its orphan state.
     * Used to determine if this node should start a join request or form a new cluster
     */
    private var orphanStateStartedAt = 0UL

    /**
     * Last time a cluster formation was skipped due to cluster member pending join requests mismatch.
     * Used to decide whether cluster formation should be forced.
     */
    private var clusterFormSkippedAt = 0UL

    /**
     * The time at which the last cluster merge/move command is issued
     */
    private var moveCmdIssuedAt = 0UL

    /**
     * Time at which the last join request was sent to a principal.
     * This timestamp is valid only if lastJoinRequestPrincipal is valid.
     */
    private var lastJoinRequestSentAt = 0UL

    /**
     * Time at which the last join request retransmission was sent
     * This timestamp is valid only if lastJoinRequestPrincipal is valid.
     */
    private var lastJoinRequestRetransmittedAt = 0UL

    /**
     * List of principal nodes for which join request messages should not be sent.
     * Entries are removed once their blackout interval has passed. If a timestamp exists, join request
     * will not be sent for that peer principal node candidate.
     */
    private var joinRequestBlackout = mutableMapOf<NodeId, ULong>()

    /**
     * Whether faulty or dead nodes were found at the last principal quantum start.
     */
    private var hasIntegrity = false

    /**
     * Random source for new cluster ids.
     */
    private val random = Random(SystemClock.monotonicClock().toLong())

    fun mergeMoveHandle(mergeMove: MergeMoveMessage): Unit =
        synchronized(clusterLock) {
            log.info { "received merge move from ${mergeMove.src}" }
            if (this.state == MonitorState.ORPHAN) {
                log.info { "already an orphan ignoring merge move from ${mergeMove.src}}" }
            } else {
                // Ignore the merge move if it was sent before the latest cluster change
                val msgHlcTimestamp = HlcMsgTimestamp(
                    mergeMove.hlcTimestamp,
                    this.hlcClock.now(),
                    SystemClock.monotonicClock(),
                    this.interconnectConfig.networkRttMax
                )
                if (this.clusterRegister.isMessageBeforeClusterChange(msgHlcTimestamp)) {
                    ClusterMonitor.log.info { "ignoring obsolete merge move from ${mergeMove.src}" }
                } else {
                    clusterRegister.becomeOrphan(StateChangeQualifier.ATTEMPTING_MERGE)
                    this.principalJoinRequestAttempt(mergeMove.proposedPrincipal)
                }
            }
        }

    fun joinRequestHandle(joinRequest: JoinRequest) {
        val src = joinRequest.src

        synchronized(clusterLock) {
            log.debug { "received cluster join request from node: $src" }

            val now = SystemClock.monotonicClock()
            val hlcNow = this.hlcClock.now()

            // A join request message cannot impact/alter cluster state that existed before
            // our latest move command
            if ((this.moveCmdIssuedAt + clusterLimits.joinRequestMoveRejectInterval.toUInt()) > now) {
                log.info { "ignoring join request from node: $src since we have just issued a move command" }
                this.joinRejectSendAsync(listOf(src))
            } else if ((this.clusterState.principal() != this.selfNodeId && !this.clusterState.isOrphan()) ||
                (this.lastJoinRequestSentAt + clusterLimits.joinRequestTimeout) >= now
            ) {
                // Only a principal, or an orphan whose own join request has timed out, accepts join requests
                this.joinRejectSendAsync(listOf(src))
            } else if (this.pendingJoinRequests.contains(src)) {
                ClusterMonitor.log.debug { "ignoring join request from node: $src since a request is already pending" }
            } else {
                // And reject this join request if the message is too old to start a node exchange
                val msgDelayEstimate = hlcNow.diffMs(joinRequest.hlcTimestamp)
                // A negative delay means the sender's clock is ahead of ours; both that and a
                // delay too old to trust are ignored without sending a reject.
                if ((msgDelayEstimate < 0) || (msgDelayEstimate > clusterLimits.joinRequestAcceptDelayMax)) {
                    ClusterMonitor.log.info { "ignoring stale join request from node: $src- delay estimate $msgDelayEstimate(ms) " }
                } else {
                    // The node is only recorded here; the principal's next quantum start decides
                    // whether it joins.
                    this.pendingJoinRequests.add(src)
                    eventBus.publish(JoinRequestAccepted(src))
                }
            }
        }
    }

    /**
     * Since a previous join request has been rejected, this process tries to
     * find a new principal and send join, but only if last_join_req_principal matches the
     * JOIN_REJECT sender. The last_principal reset effectively restarts the periodic join request process.
     * If last_join_req_principal doesn't match, the response has arrived late and the join request
     * has already timed out. There's no action required then.
     */
    fun joinRejectHandle(joinReject: JoinReject) {
        synchronized(clusterLock) {
            val src = joinReject.src
            log.debug { "received cluster join reject from node: $src" }
            if (!this.clusterState.isOrphan()) {
                log.info { "already part of a cluster - ignoring join reject from node: $src" }
            } else if (this.lastJoinRequestPrincipal == src) {
                this.lastJoinRequestSentAt = 0UL
                this.lastJoinRequestPrincipal = NodeId.INVALID_NODE_ID
                this.joinRequestAttempt()
            }
        }
    }

    private fun joinRejectSendAsync(dests: Collection<NodeId>) {
        if (dests.isEmpty()) {
            return
        } else {
            log.trace { "sent join reject to node $dests" }
            val joinReject = JoinReject(selfNodeId, hlcClock.now()).toGrpc()
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getJoinRejectHandleMethod(),
                joinReject,
                clusterLimits.msgTimeout,
                NoResponseInterconnectListener(errorRegistry) {
                    "error sending join reject"
                }
            )

            // Rejected nodes are no longer pending
            synchronized(clusterLock) {
                // The identity check handles callers that pass pendingJoinRequests itself; calling
                // removeAll with a set derived from the same collection it is removing from would
                // be risky, so the set is cleared directly instead.
                if (dests == this.pendingJoinRequests) this.pendingJoinRequests.clear()
                else this.pendingJoinRequests.removeAll(dests.toSet())
            }
        }
    }

    /**
     * Sends the join request message to the specified node.
     * @throws JoinSendException if the message was not sent.
     */
    @Throws(JoinSendException::class)
    private fun joinRequestSend(newPrincipal: NodeId) {
        val joinRequest = JoinRequest(
            selfNodeId,
            hlcClock.now()
        ).toGrpc()
        synchronized(clusterLock) {
            log.trace { "sending cluster join request to node $newPrincipal" }
            val isSent = AtomicBoolean(false)
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                newPrincipal,
                ClusterServiceGrpc.getJoinRequestHandleMethod(),
                joinRequest,
                this.clusterLimits.msgTimeout,
                object : InterconnectListener<Empty> {
                    override fun onSendComplete(nodeId: NodeId) {
                        isSent.set(true)
                    }
                }
            )

            // isSent is read straight after invoke returns, so a send only counts if
            // onSendComplete ran before invoke returned; a later completion leaves the request
            // counted as not sent.
            if (isSent.get()) {
                val now = SystemClock.monotonicClock()
                // The blackout entry keeps this principal from being picked again until
                // joinRequestBlackoutTend removes it after joinRequestBlackoutInterval.
                this.joinRequestBlackout[newPrincipal] = now
                this.lastJoinRequestPrincipal = newPrincipal
                this.lastJoinRequestSentAt = now
                this.lastJoinRequestRetransmittedAt = now

                ClusterMonitor.log.info { "sent cluster join request to $newPrincipal" }
            }

            // While waiting on its own join, this node rejects everyone who asked to join it, and
            // this runs whether or not the send worked.
            joinRejectSendAsync(this.pendingJoinRequests)

            // The throw comes last so that the pending requests above are rejected even when the
            // send fails.
            if (!isSent.get()) {
                throw JoinSendException()
            }
        }
    }

    /**
     * Retransmit join request to the principal if it hasn't been processed yet.
     * This is used as a safeguard against a sent join request getting dropped.
     */
    private fun joinRequestRetransmitAsync(joinPrincipal: NodeId) {
        // The retransmit time is updated even when the principal has changed, which holds back the
        // next retransmit check.
        val currentJoinPrincipal = synchronized(clusterLock) {
            lastJoinRequestRetransmittedAt = SystemClock.monotonicClock()
            this.lastJoinRequestPrincipal.copy()
        }
        // The join principal changed in the meantime - nothing to retransmit
        if (currentJoinPrincipal != joinPrincipal) {
            return
        }

        ClusterMonitor.log.trace { "re-sending cluster join request to node: $joinPrincipal" }
        val joinRequest = JoinRequest(selfNodeId, hlcClock.now()).toGrpc()
        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            joinPrincipal,
            ClusterServiceGrpc.getJoinRequestHandleMethod(),
            joinRequest,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener(errorRegistry) {
                "error sending retransmitting join request to node $joinPrincipal"
            }
        )
    }

    /**
     * Removes all nodes from the given list that have been recently assigned a join request.
     * @return the filtered list
     */
    private fun joinRequestFilterBlocked(nodes: List<NodeId>): List<NodeId> = synchronized(clusterLock) {
        nodes.filter { !joinRequestBlackout.containsKey(it) }
    }

    /**
     * The principal nodes that this node considers as neighbors.
     */
    private fun neighboringPrincipalsGet(): List<NodeId> {
        val now = SystemClock.monotonicClock()

        return heartbeatService.adjacencyIterate { adjacent ->
            if ((adjacent.latestMsgMonotonicTs + (heartbeatConfig.interval * 2).toUInt()) >= now) {
                ClusterEpoch(adjacent.latestMsg.clusterPayload.clusterState.epoch).principal()
            } else null
        }.values.filterNotNull().filter { it.isValid }.sortedByDescending { it }
    }

    private fun deadNodesFind(nodes: Collection<NodeId>): Set<NodeId> {
        val dead = nodes.toMutableSet()

        // Members no longer adjacent are dead; this node is never counted as dead.
        dead.removeAll(this.heartbeatService.adjacencyGet())
        dead.remove(this.selfNodeId)

        return dead
    }

    /**
     * A faulty node is one that is our adjacent but has a different cluster state in the latest received message.
     */
    private fun faultyNodesFind(
        nodes: Collection<NodeId>,
        expectedClusterState: ClusterState
    ): Set<NodeId> {
        return heartbeatService.adjacencyIterate(nodes) { it }
            .filter {
                // Heartbeats sent before the latest cluster change are skipped, because they still
                // carry the old epoch.
                !this.clusterRegister.isMessageBeforeClusterChange(
                    HlcMsgTimestamp(
                        HlcTimestamp(it.value.latestMsg.hlcTs.toULong()),
                        it.value.latestMsgReceiveHlcTs,
                        it.value.latestMsgMonotonicTs,
                        this.interconnectConfig.networkRttMax
                    )
                )
            }
            .mapValues { ClusterEpoch(it.value.latestMsg.clusterPayload.clusterState.epoch) }
            .filter {
                val matches = it.value == expectedClusterState.epoch
                if (!matches) {
                    ClusterMonitor.log.debug {
                        "node: ${it.key} expected: $expectedClusterState actual: ${it.value} "
                    }
                }
                !matches
            }.keys
    }

    /**
     * An orphan neighbor is one that is actually a neighbor, but is in a cluster with no principal.
     */
    private fun neighboringOrphansGet(): List<NodeId> {
        val now = SystemClock.monotonicClock()
        val orphans = this.heartbeatService.adjacencyIterate { it }
            .filter {
                (it.value.latestMsgMonotonicTs + (heartbeatConfig.interval * 2).toUInt()) >= now &&
                ClusterEpoch(it.value.latestMsg.clusterPayload.clusterState.epoch).isOrphan()
            }
        return orphans.keys.toList().sortedByDescending { it }
    }

    /**
     * Should only be invoked in orphan state - will attempt to send a join request to all principals we are neighbors
     * with. A principal to try may be hinted via the argument. If invoked repeatedly, subsequent calls will
     * result in joinRequestSend being invoked for different principals.
     * @return Possible values:
     * NO_PRINCIPALS - no neighboring principals found
     * PENDING - all neighboring principals are in pending request blackout hence can't send join request
     * SEND_FAILED - failed to send join request to a neighboring principal
     * SENT - join request was sent to a neighboring principal
     */
    private fun principalJoinRequestAttempt(preferredPrincipal: NodeId): JoinRequestResult {
        val neighboringPrincipals = neighboringPrincipalsGet()

        if (neighboringPrincipals.isEmpty()) {
            log.trace { "no neighboring principal found - not sending join request" }
            return JoinRequestResult.NO_PRINCIPALS
        }

        synchronized(clusterLock) {
            var rv: JoinRequestResult? = null

            val eligiblePrincipals = joinRequestFilterBlocked(neighboringPrincipals)
            if (eligiblePrincipals.isEmpty()) {
                log.trace { "no eligible principals found to make a join request" }
                rv = JoinRequestResult.PENDING
            } else {
                var nextJoinRequestPrincipalIndex = -1
                if (preferredPrincipal.isValid) {
                    val preferredPrincipalIndex = eligiblePrincipals.indexOf(preferredPrincipal)
                    if (preferredPrincipalIndex >= 0) {
                        log.trace { "sending join request to preferred principal: $preferredPrincipal" }
                        nextJoinRequestPrincipalIndex = preferredPrincipalIndex
                    }
                }

                if (nextJoinRequestPrincipalIndex == -1) {
                    nextJoinRequestPrincipalIndex = 0
                    if (this.lastJoinRequestPrincipal.isValid) {
                        // Picks the principal after the last one tried, so repeated calls cycle
                        // through the eligible principals instead of hitting the same one again.
                        nextJoinRequestPrincipalIndex = eligiblePrincipals.indexOf(this.lastJoinRequestPrincipal) + 1
                    }
                }

                // Cleared before sending so that a failed send never leaves a stale principal
                // behind; joinRequestSend sets it again only after the send completes.
                this.lastJoinRequestPrincipal = NodeId.INVALID_NODE_ID
                // Wraps around with modulo: if the last principal was the final entry, or was not
                // found (indexOf gives -1, plus one is 0), the walk restarts at the first eligible
                // principal. With three eligible principals and the last one at index 2, the next
                // index is 3 and 3 % 3 picks index 0.
                val principalToTry = eligiblePrincipals[nextJoinRequestPrincipalIndex % eligiblePrincipals.size]
                rv = try {
                    this.joinRequestSend(principalToTry)
                    JoinRequestResult.SENT
                } catch (e: JoinSendException) {
                    JoinRequestResult.SEND_FAILED
                }
            }

            // Any result other than SENT means no request is outstanding, so the send timestamp is
            // reset too; joinRequestHandle then stops treating this node as waiting on its own
            // join.
            if (rv != JoinRequestResult.SENT) {
                this.lastJoinRequestPrincipal = NodeId.INVALID_NODE_ID
                this.lastJoinRequestSentAt = 0UL
            }

            return rv!!
        }

    }

    /**
     * Orphan neighbors are considered as potential cluster members if cluster formation is being attempted
     * @return possible values:
     *  * NO_PRINCIPALS - no eligible neighboring orphans, or self is the prospective principal
     *  * SEND_FAILED - failed to send join request to prospective principal
     *  * SENT - join request was sent to the prospective principal
     */
    private fun orphanJoinRequestAttempt(): JoinRequestResult {
        val orphans = neighboringOrphansGet()
        synchronized(clusterLock) {
            val newMembers = joinRequestFilterBlocked(orphans).toMutableList()

            // This node is added so the highest-id test covers it; if it ranks highest, the others
            // should join it.
            newMembers.add(selfNodeId)
            val evicted = heartbeatService.evict(newMembers)
            newMembers.removeAll(evicted)
            log.debug { "neighboring orphans for join request: $newMembers" }

            // sorted in descending order
            if (newMembers.size > 1) {
                newMembers.sortByDescending { it }
            }

            // If this node has the highest id, the result is NO_PRINCIPALS so that the caller
            // moves on to forming a cluster.
            return if (newMembers.isEmpty()) JoinRequestResult.NO_PRINCIPALS
            else {
                val newPrincipal = newMembers[0]
                if (newPrincipal == selfNodeId) {
                    JoinRequestResult.NO_PRINCIPALS
                } else {
                    try {
                        joinRequestSend(newPrincipal)
                        JoinRequestResult.SENT
                    } catch (e: Exception) {
                        JoinRequestResult.SEND_FAILED
                    }
                }
            }
        }
    }

    /**
     * Blackout period prevents continuously issuing a join request to an unresponsive
     * joinGroup member.
     */
    private fun joinRequestBlackoutTend() {
        val now = SystemClock.monotonicClock()
        synchronized(clusterLock) {
            val toDelete = joinRequestBlackout
                .filter {
                    (it.value + clusterLimits.joinRequestBlackoutInterval) < now
                }.keys
            for (nodeId in toDelete) {
                this.joinRequestBlackout.remove(nodeId)
            }
        }
    }

    /**
     * Tries to send a join request to the best principal
     */
    private fun joinRequestAttempt(): JoinRequestResult {
        this.joinRequestBlackoutTend()

        val now = SystemClock.monotonicClock()

        val adjacency = this.heartbeatService.adjacencyGet()

        // Waiting or retransmitting applies only while the last principal is still adjacent;
        // otherwise a new principal is chosen right away.
        if (adjacency.contains(this.lastJoinRequestPrincipal)) {
            val joinTimedOut: Boolean
            val retransmitJoinRequest: Boolean
            synchronized(clusterLock) {
                // Within a timeout period, continue waiting for a response. However,
                // if sufficient time has passed, then re-transmit the request.
                joinTimedOut = (this.lastJoinRequestSentAt + clusterLimits.joinRequestTimeout) < now
                retransmitJoinRequest = !joinTimedOut && ((this.lastJoinRequestRetransmittedAt + clusterLimits.joinRequestRetransmitTimeout.toUInt()) < now)
                if (retransmitJoinRequest) this.joinRequestRetransmitAsync(this.lastJoinRequestPrincipal)
            }

            // While the request is still inside its timeout, no new attempt is made.
            if (!joinTimedOut) {
                log.trace { "join request to principal pending - not attempting new join request" }
                return JoinRequestResult.PENDING
            }

            if (joinTimedOut) {
                log.info { "join request timed out for principal " }
            }
        }

        val joinResult = this.principalJoinRequestAttempt(NodeId(0))

        // No neighboring principals, so try joining the highest-id neighboring orphan instead.
        return if (joinResult != JoinRequestResult.NO_PRINCIPALS) {
            joinResult
        } else {
            orphanJoinRequestAttempt()
        }
    }

    /**
     * Called as a result of cluster formation timer timing out. Tries to map pending join
     * requests to current adjacent orphans - looks like only then will a cluster be formed.
     */
    private fun clusterForm() {
        synchronized(clusterLock) {
            val orphans = this.neighboringOrphansGet()
            val newMembers = orphans.toMutableList()
            log.debug { "neighboring orphans for cluster formation: $orphans" }

            if (pendingJoinRequests.isNotEmpty()) {
                log.info { "pending join requests: $pendingJoinRequests" }
            }

            newMembers.add(this.selfNodeId)
            val evicted = this.heartbeatService.evict(newMembers)
            newMembers.removeAll(evicted)
            if (newMembers.size > 1) {
                newMembers.sortByDescending { it }
            }
            val expectedMembers = this.pendingJoinRequests.toMutableList()
            expectedMembers.add(this.selfNodeId)
            if (expectedMembers.size > 1) {
                expectedMembers.sortByDescending { it }
            }

            val now = SystemClock.monotonicClock()
            // Forcing applies only once the skip is old enough: clusterFormSkippedAt must be set and
            // more than badClusterFormTimeout old. For example, with the skip at 1000 and a
            // timeout of 500, formation is forced at any time from 1501 on.
            val forceClusterForm = (this.clusterFormSkippedAt != 0UL) && ((this.clusterFormSkippedAt + clusterLimits.badClusterFormTimeout.toUInt()) < now)
            // Both lists are sorted in descending order, so they are equal only when the pending
            // joiners plus this node exactly match the live neighboring orphans plus this node.
            if ((expectedMembers != newMembers) && !forceClusterForm) {
                // Only the first skip is recorded, so the force window counts from when the
                // mismatch started, not from the latest skip.
                if (this.clusterFormSkippedAt == 0UL) this.clusterFormSkippedAt = now
                ClusterMonitor.log.info { "skipping forming cluster - cannot form new cluster from pending join requests: ${this.pendingJoinRequests}" }
                return
            }

            // Skips when orphans can be seen but all of them were evicted, leaving only this node;
            // forming a single-node cluster then would shut them out.
            if ((orphans.isNotEmpty()) && (newMembers.size == 1) && !forceClusterForm) {
                ClusterMonitor.log.info { "skipping forming cluster - there are neighboring orphans that cannot be clustered with: $orphans" }
                return
            }

            this.clusterFormSkippedAt = 0UL

            if (newMembers.isNotEmpty()) {
                // The highest id becomes principal, so only that node proposes; the others wait
                // for it to take them in.
                val newPrincipal = newMembers[0]
                if (newPrincipal == selfNodeId) {
                    log.info { "principal node - forming new cluster with members: $newMembers" }

                    val newClusterState = ClusterState(
                        ClusterEpoch(
                            ClusterId(this.random.nextLong()),
                            this.hlcClock.now(),
                            newMembers
                        )
                    )
                    try {
                        this.paxosProposer.proposalStart(newClusterState)
                        // Only the members included in the proposal stop being pending; everyone
                        // still pending is rejected below.
                        pendingJoinRequests.removeAll(newMembers.toSet())
                    } catch (e: PaxosProposalStartException) {
                    }
                } else {
                    log.info { "skipping cluster formation - a new potential principal $newPrincipal exists" }
                }
            }

            // Copied before clear() so the reject gets the node list rather than an emptied set.
            val rejectedNodes = this.pendingJoinRequests.toSet()
            pendingJoinRequests.clear()

            joinRejectSendAsync(rejectedNodes)
        }
    }

    /**
     * Invoked by an orphan node at every quantum interval start to join an existing cluster
     * or form a new one.
     */
    private fun joinOrFormCluster() {
        // While a proposal is pending, this node neither joins nor forms a cluster, so it never
        // starts a second membership change on top of the first.
        if (paxosProposer.isProposalPending) return

        synchronized(clusterLock) {
            val now = SystemClock.monotonicClock()
            // Orphan too long means past orphanTimeout, with a join request already made to a
            // valid principal that has itself timed out; in that case joining is given up and the
            // node forms a cluster.
            val orphanForTooLong = (orphanStateStartedAt + clusterLimits.orphanTimeout.toUInt()) < now
                    && this.lastJoinRequestPrincipal.isValid
                    && (this.lastJoinRequestSentAt + clusterLimits.joinRequestTimeout) < now

            // If none of the principals are available, then consider forming the cluster.
            if (!orphanForTooLong && joinRequestAttempt() != JoinRequestResult.NO_PRINCIPALS) {
                joinRejectSendAsync(pendingJoinRequests)
            } else {
                clusterForm()
            }
        }
    }

    /**
     * Counts the preferred principal votes of the adjacent cluster members.
     *
     * @return A mapping of nodeId to how many members vote for it.
     */
    private fun principalPreferredPrincipalVotesCount(): Map<NodeId, Int> = synchronized(clusterLock) {
        this.heartbeatService.adjacencyIterate(this.clusterState.epoch.members) { it }
            .filter {
                !clusterRegister.isMessageBeforeClusterChange(
                    HlcMsgTimestamp(
                        HlcTimestamp(it.value.latestMsg.hlcTs.toULong()),
                        it.value.latestMsgReceiveHlcTs,
                        it.value.latestMsgMonotonicTs,
                        interconnectConfig.networkRttMax
                    )
                )
            }
            .mapValues { it.value.latestMsg.clusterPayload.preferredPrincipal }
            .values.map(::NodeId)
            .filter(NodeId::isValid)
            .groupingBy { it }
            .eachCount()
    }

    /**
     * Find the node which has the majority vote for becoming the principal
     * @return NodeId of the principal, null if a proposal is not needed
     */
    private fun principalPreferredPrincipalFind(): NodeId? {
        val votesMap = principalPreferredPrincipalVotesCount()

        val majority = synchronized(clusterLock) {
            // A strict majority of the current members: with 5 members it takes 3 votes, with 4
            // members it also takes 3.
            1 + clusterState.epoch.members.size / 2
        }

        for ((principal, votes) in votesMap) {
            // Votes for this node itself never lead to a move; only another node can be proposed.
            if (principal != selfNodeId) {
                if (votes >= majority) {
                    return principal
                }
            }
        }
        return null
    }

    /**
     * If majority of the node think there is some other node better placed to be the principal,
     * then, send a move command to all nodes of the cluster
     * @return true if a move command was sent.
     */
    private fun preferredPrincipalMoveAttempt(): Boolean {
        val principal = principalPreferredPrincipalFind()

        return if (principal != null && principal.isValid && principal != selfNodeId) {
            val preMoveClusterState = synchronized(clusterLock) {
                // moveCmdIssuedAt is set before sending so that join requests arriving soon after
                // the move are rejected by joinRequestHandle.
                this.moveCmdIssuedAt = SystemClock.monotonicClock()
                this.clusterState
            }
            log.info("majority nodes find $principal to be a better principal - sending move command to all cluster members")
            clusterMergeMoveSendAsync(principal, preMoveClusterState)
            true
        } else false
    }

    private fun isMergeCandidate(nodeId: NodeId, nodeClusterState: ClusterState): Boolean {
        if (nodeClusterState.isValid && nodeClusterState.principal() == nodeId) {
            // Abort if the candidate has lower id than self so we don't send bi-directional move recs
            if (nodeId < this.selfNodeId) {
                return false
            }

            // Can accommodate the candidate in self's cluster
            val mergedMembers = synchronized(clusterLock) {
                val tempSet = this.clusterState.epoch.members.toMutableSet()
                tempSet.addAll(nodeClusterState.epoch.members)
                tempSet.toMutableList()
            }

            val evicted = this.heartbeatService.evict(mergedMembers)
            // A merge counts only if the heartbeat service would keep every member of the combined
            // cluster.
            return evicted.isEmpty()
        } else {
            return false
        }
    }

    /**
     * Find possible neighbor principals that can be merged with self.
     */
    private fun mergeCandidateFind(): NodeId {
        val neighborClusterStates = this.heartbeatService.adjacencyIterate { it }
            .filter {
                !clusterRegister.isMessageBeforeClusterChange(
                    HlcMsgTimestamp(
                        HlcTimestamp(it.value.latestMsg.hlcTs.toULong()),
                        it.value.latestMsgReceiveHlcTs,
                        it.value.latestMsgMonotonicTs,
                        interconnectConfig.networkRttMax
                    )
                )
            }.mapValues {
                ClusterState(ClusterEpoch(it.value.latestMsg.clusterPayload.clusterState.epoch))
            }
        return NodeId(
            neighborClusterStates.filter { isMergeCandidate(it.key, it.value) }
                .keys.map { it.toLong() }.maxOrNull() ?: 0L
        )
    }

    /**
     * Find possible neighbor clusters that can be merged with self.
     * @return true if a merge attempt was made, false otherwise
     */
    private fun mergeAttempt(): Boolean {
        val candidatePrincipal: NodeId = mergeCandidateFind()

        // Merge attempt
        return if (candidatePrincipal.isValid && (candidatePrincipal != this.selfNodeId)) {
            val preMoveClusterState = synchronized(clusterLock) {
                this.moveCmdIssuedAt = SystemClock.monotonicClock()
                this.clusterState
            }
            log.info("this cluster can merge with cluster with principal $candidatePrincipal")
            clusterMergeMoveSendAsync(candidatePrincipal, preMoveClusterState)
            true
        } else false
    }

    /**
     * Sends a merge move request to all nodes in the current cluster for them to move to a new cluster.
     */
    private fun clusterMergeMoveSendAsync(proposedPrincipal: NodeId, currentClusterState: ClusterState) {
        val mergeMove = MergeMoveMessage(
            this.selfNodeId,
            this.hlcClock.now(),
            proposedPrincipal,
            currentClusterState
        ).toGrpc()
        log.debug { "cluster merge move sent to ${currentClusterState.epoch.members}" }
        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            currentClusterState.epoch.members,
            ClusterServiceGrpc.getMergeMoveMethod(),
            mergeMove,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener(errorRegistry) {
                "error merge move"
            }
        )
    }

    private fun orphanQuantumIntervalStartHandle() {
        // With a duplicate id, the node stays an orphan rather than joining or forming a cluster.
        if (heartbeatService.hasDuplicateSelfNodeId()) {
            errorRegistry.record(Exception("duplicate node-id - remaining orphan"))
        } else {
            ClusterMonitor.log.trace { "orphan node quantum wakeup" }
            this.joinOrFormCluster()
        }
    }

    /**
     * Find the pending join request nodes that are neighboring orphans
     */
    private fun nodesToAddFind() = synchronized(clusterLock) {
        // Only pending joiners that are still fresh, adjacent orphans are added.
        pendingJoinRequests.intersect(this.neighboringOrphansGet().toSet())
    }

    @Handler
    fun registerChangedHandle(registerChanged: RegisterChanged) {
        synchronized(clusterLock) {
            if (registerChanged.clusterState.isOrphan()) {
                state = MonitorState.ORPHAN
                orphanStateStartedAt = SystemClock.monotonicClock()
            } else if (registerChanged.clusterState.principal() == this.selfNodeId) {
                state = MonitorState.PRINCIPAL
            } else {
                state = MonitorState.NON_PRINCIPAL
                // A non-principal never accepts join requests, so any collected while it was
                // principal or orphan are rejected.
                joinRejectSendAsync(this.pendingJoinRequests)
            }
            // A state change ends any join or move in progress.
            lastJoinRequestPrincipal = NodeId.INVALID_NODE_ID
            moveCmdIssuedAt = 0UL
            clusterState = registerChanged.clusterState
        }
    }

    private fun principalQuantumIntervalStartHandle(quantumIntervalStart: QuantumIntervalStart) {
        synchronized(clusterLock) {
            if (heartbeatService.hasDuplicateSelfNodeId()) {
                // A duplicate id makes this node's membership ambiguous, so it leaves the cluster.
                clusterRegister.becomeOrphan(StateChangeQualifier.DUPLICATE_ID)
                errorRegistry.record(Exception("duplicate node-id - switching to orphan"))
            } else {
                log.trace { "principal node quantum wakeup" }
                val deadNodes = deadNodesFind(clusterState.epoch.members)
                if (deadNodes.isNotEmpty()) {
                    log.info { "dead nodes at quantum start:" + deadNodes }
                }

                val faultyNodes = faultyNodesFind(clusterState.epoch.members, clusterState)

                if (faultyNodes.isNotEmpty()) {
                    log.info { "faulty nodes at quantum start: $faultyNodes" }
                }

                // Set a flag to indicate if we have any faulty nodes/dead nodes
                this.hasIntegrity = faultyNodes.isNotEmpty() || deadNodes.isNotEmpty()

                val newNodes = nodesToAddFind()
                if (newNodes.isNotEmpty()) {
                    log.info { "join requests at quantum start: $newNodes" }
                }

                val newMembers = mutableListOf<NodeId>()
                newMembers.addAll(clusterState.epoch.members)
                newMembers.addAll(newNodes)
                newMembers.removeAll(deadNodes)
                newMembers.removeAll(faultyNodes)

                val evicted = heartbeatService.evict(newMembers)
                newMembers.removeAll(evicted)

                if (newMembers.size > 1) {
                    // sorted in descending order
                    newMembers.sortByDescending { it }
                }
                // When heartbeats report dead nodes but the adjacency fault has not yet been seen,
                // handling waits one interval so that one membership change covers the whole
                // fault.
                if (quantumIntervalStart.isSkippable && deadNodes.isNotEmpty() && !quantumIntervalStart.isAdjacencyFaultSeen) {
                    log.debug { "adjacency fault imminent - skipping quantum interval handling" }
                    this.eventBus.publish(PrincipalSkippedQuantumInterval())
                } else if (quantumIntervalStart.isSkippable && evicted.isNotEmpty() && !quantumIntervalStart.isPeerAdjacencyFaultSeen) {
                    log.debug { "peer adjacency fault imminent - skipping quantum interval handling" }
                    this.eventBus.publish(PrincipalSkippedQuantumInterval())
                } else {
                    // Moving or merging is tried only when membership is sound. Because || stops
                    // at the first true value, a preferred-principal move suppresses the merge
                    // attempt, and either one suppresses the membership proposal.
                    if (faultyNodes.isNotEmpty() || deadNodes.isNotEmpty() || !(preferredPrincipalMoveAttempt() || mergeAttempt())) {
                        if (newMembers != clusterState.epoch.members) {
                            // Faulty members plus a single survivor means everyone else has moved
                            // to another cluster.
                            if (faultyNodes.isNotEmpty() && (newMembers.size == 1)) {
                                log.warn { "all cluster members are part of different cluster - changing state to orphan" }
                                clusterRegister.becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
                            } else {
                                log.debug { "current members: ${clusterState.epoch.members}" }
                                log.debug { "proposed members: $newMembers" }
                                val newClusterState = ClusterState(
                                    ClusterEpoch(
                                        ClusterId(random.nextLong()),
                                        hlcClock.now(),
                                        newMembers
                                    )
                                )
                                val proposalStarted = try {
                                    paxosProposer.proposalStart(newClusterState)
                                    true
                                } catch (e: PaxosProposalStartException) {
                                    // Only CLUSTER_TOO_SMALL turns this node into an orphan; other
                                    // start failures keep the current cluster.
                                    if (e.paxosProposalStartFailType == PaxosProposalStartFailType.CLUSTER_TOO_SMALL) {
                                        clusterRegister.becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
                                    }
                                    false
                                }
                                // On failure only the existing members leave the pending set; new
                                // joiners are rejected below.
                                if (proposalStarted) {
                                    pendingJoinRequests.removeAll(newMembers.toSet())
                                } else {
                                    pendingJoinRequests.removeAll(clusterState.epoch.members.toSet())
                                }
                                joinRejectSendAsync(pendingJoinRequests)
                            }
                        }
                    }
                }
            }
        }
    }

    @Handler
    private fun nodeRemovedHandle(nodeRemoved: NodeRemoved) {
        synchronized(clusterLock) {
            if (state == MonitorState.NON_PRINCIPAL) {
                // A non-principal becomes an orphan as soon as its principal drops out of the
                // heartbeat adjacency.
                if (nodeRemoved.nodeId == clusterState.principal()) {
                    clusterRegister.becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
                }
            }
        }
    }

    /**
     * Determine if an update from the principal has evicted self.
     */
    private fun isEvicted(
        peer: NodeId,
        peerClusterState: ClusterState,
        hlcMsgTimestamp: HlcMsgTimestamp
    ): Boolean = synchronized(clusterLock) {
        // Membership is trusted only when it comes from our principal, or from a node reporting
        // that same principal.
        if ((peer != clusterState.principal()) && (peerClusterState.principal() != clusterState.principal())) {
            // Not from my principal or new principal mismatch - ignore any membership info from this neighbor
            false
        } else if (clusterRegister.isMessageBeforeClusterChange(hlcMsgTimestamp)) {
            false
        } else {
            // We have an update from the correct source and have not received an update after the cluster
            // changed
            !peerClusterState.isMember(selfNodeId)
        }
    }

    @Handler
    private fun clusterPayloadChangeHandle(clusterPayloadChanged: ClusterPayloadChanged) {
        synchronized(clusterLock) {
            if (state == MonitorState.NON_PRINCIPAL) {
                if (isEvicted(
                        clusterPayloadChanged.nodeId,
                        clusterPayloadChanged.newClusterPayload.clusterState,
                        clusterPayloadChanged.hlcMsgTimestamp
                    )
                ) {
                    log.warn { "evicted from cluster by principal ${clusterState.principal()}" }
                    clusterRegister.becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
                }
            }
        }
    }

    private fun nonPrincipalQuantumIntervalStartHandle() {
        if (heartbeatService.hasDuplicateSelfNodeId()) {
            clusterRegister.becomeOrphan(StateChangeQualifier.DUPLICATE_ID)
            errorRegistry.record(Exception("duplicate node-id - switching to orphan"))
        } else {
            log.trace { "non-principal node quantum wakeup" }

            joinRejectSendAsync(pendingJoinRequests)


            // The principal is assumed to be non-null in the non-principal state; a null here
            // throws.
            clusterState.principal()!!.let {
                heartbeatService.adjacencyIterate(setOf(it)) { it }.values.forEach { adjacent ->
                    if (isEvicted(
                            it,
                            ClusterState(ClusterEpoch(adjacent.latestMsg.clusterPayload.clusterState.epoch)),
                            HlcMsgTimestamp(
                                HlcTimestamp(adjacent.latestMsg.hlcTs.toULong()),
                                adjacent.latestMsgReceiveHlcTs,
                                adjacent.latestMsgMonotonicTs,
                                interconnectConfig.networkRttMax
                            )
                        )
                    ) {
                        log.warn { "evicted from cluster by principal $it" }
                        clusterRegister.becomeOrphan(StateChangeQualifier.MEMBERSHIP_LOST)
                    }
                }
            }
        }
    }

    @Handler
    private fun quantumIntervalStartHandle(quantumIntervalStart: QuantumIntervalStart) = synchronized(clusterLock) {
            when (state) {
                MonitorState.ORPHAN -> orphanQuantumIntervalStartHandle()
                MonitorState.PRINCIPAL -> principalQuantumIntervalStartHandle(quantumIntervalStart)
                MonitorState.NON_PRINCIPAL -> nonPrincipalQuantumIntervalStartHandle()
            }
        }

    private fun orphanTimerTickHandle() {
        log.trace { "attempting join request from orphan state" }
        joinRequestAttempt()
    }

    @Handler
    private fun clusterTimerTickHandle(clusterTimerTick: ClusterTimerTick) = synchronized(clusterLock) {
        if (state == MonitorState.ORPHAN) {
            orphanTimerTickHandle()
        }
    }

    @Handler
    private fun paxosProposerFailHandle(proposalFailed: ProposalFailed) {
        val dests = synchronized(clusterLock) {
            pendingJoinRequests.toList()
        }
        joinRejectSendAsync(dests)
    }

    @Handler
    private fun handleIndexListChangedHandle(reSyncIndexList: ReSyncIndexList) =
        synchronized(clusterLock) {
            val principal = clusterState.principal()
            if (principal != null && principal.isValid) {
                interconnectService.invoke(
                    channelType = InterconnectChannelType.CONTROL,
                    node = principal,
                    methodDescriptor = ClusterServiceGrpc.getReClusterMethod(),
                    request = Cluster.ReClusterMessage.newBuilder().setNewClusterId(reSyncIndexList.clusterId.toLong()).build(),
                    timeout = clusterLimits.msgTimeout,
                    interconnectListener = NoResponseInterconnectListener(errorRegistry) { "error sending re-sync index list" }
                )
            }
        }

    @Throws(ReClusterException::class)
    fun reCluster(newClusterId: ClusterId): Unit =
        synchronized(clusterLock) {
            // Repeating a re-cluster with the current id does nothing, so retries are harmless.
            if (clusterState.epoch.id == newClusterId) {
                log.debug { "duplicate re-cluster for $newClusterId" }
            } else {
                val currentMembers = clusterState.epoch.members

                val deadNodes = deadNodesFind(currentMembers)
                log.debug { "re-cluster: dead nodes: $deadNodes" }

                val faultyNodes = faultyNodesFind(currentMembers, clusterState)
                log.debug { "re-cluster: faulty nodes: $faultyNodes" }

                // Pending joiners that are already members do not count as new nodes.
                val newNodes = nodesToAddFind().filter { !currentMembers.contains(it) }
                log.debug { "re-cluster: pending join requests: $newNodes" }

                // A re-cluster keeps the membership exactly as it is, so it runs only on a
                // principal whose membership is stable; any pending change is reported as not
                // being the principal.
                if ((state != MonitorState.PRINCIPAL) || deadNodes.isNotEmpty() || faultyNodes.isNotEmpty() || newNodes.isNotEmpty()) {
                    log.info { "re-cluster: skipped - principal ${(state == MonitorState.PRINCIPAL)} dead_nodes $deadNodes faulty_nodes $faultyNodes new_nodes $newNodes" }
                    throw ReClusterNotPrincipal()
                } else {
                    // The order of members stays the same.
                    val newClusterState = ClusterState(
                        ClusterEpoch(
                            newClusterId,
                            hlcClock.now(),
                            currentMembers
                        )
                    )
                    log.info { "re-cluster: principal node - reforming new cluster: $newClusterState" }
                    try {
                        paxosProposer.proposalStart(newClusterState)
                    } catch (e: PaxosProposalStartException) {
                        log.warn(e) { "error starting paxos proposal" }
                        throw ReClusterException()
                    }
                }
            }
        }
}
