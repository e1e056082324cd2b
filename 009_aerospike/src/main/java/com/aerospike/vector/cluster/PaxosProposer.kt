/*
 * Runs the proposer side of a Paxos round that agrees on a new ClusterState among the members
 * named in that state. proposalStart records the round and sends prepare messages, and a coroutine
 * collects the replies; once a majority promises, accept messages go out, and once every acceptor
 * accepts, the phase returns to IDLE and learn messages carry the value out. A rejection, a node
 * joining or leaving, a register change or a round older than proposalTimeout resets the round and
 * publishes ProposalFailed. Timer ticks resend the current phase's message after msgTimeout. The
 * phase and the member sets change inside clusterLock.access, and each coroutine takes the lock
 * again before acting on its replies.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.Boolean as BooleanMsg
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.config.ClusterConfig
import com.aerospike.vector.cluster.config.InterconnectChannelType
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.ProposalFailed
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.cluster.messages.proposer.AcceptMessage
import com.aerospike.vector.cluster.messages.proposer.LearnMessage
import com.aerospike.vector.cluster.messages.proposer.PrepareMessage
import com.aerospike.vector.cluster.messages.proposer.ProposalId
import com.aerospike.vector.heartbeat.events.NodeAdded
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.interconnect.NoResponseInterconnectListener
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.IMessagePublication
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * A singleton, so each node has one proposer holding the round state; ClusterAware supplies
 * eventBus and the onClusterStateChange callback overridden below.
 */
@Singleton
class PaxosProposer @Inject constructor(
    private val clusterLock: ClusterLock,
    private val interconnectService: InterconnectService,
    internal val clusterConfig: ClusterConfig,
    private val selfNodeId: NodeId,
    private val clusterLimits: ClusterLimits,
    private val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>
) : ClusterAware(selfNodeId, eventBus) {

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * Current phase of the round; tickHandle picks which retransmit check to run from it.
     */
    private var state = PaxosProposerState.IDLE
    /**
     * Pairs a node id with the HLC timestamp of the proposed epoch; coroutines compare their
     * snapshot against it to drop replies that belong to an earlier round.
     */
    internal var proposalId = ProposalId(NodeId(0L), HlcTimestamp(0UL))
    internal var proposedValue = ClusterState.INVALID_INSTANCE
    /**
     * These times are seconds from SystemClock.monotonicClock_s; roundStartedAt is measured
     * against proposalTimeout and the send times against msgTimeout.
     */
    private var roundStartedAt: ULong = 0U
    private var prepareSentAt: ULong = 0U
    private var acceptSentAt: ULong = 0U
    private var learnSentAt: ULong = 0U

    /**
     * Set on success and cleared by onClusterStateChange; while it is true and the phase is IDLE,
     * ticks keep resending learn.
     */
    private var retransmitLearn = false

    /**
     * Replaced on each round with the members of the proposed epoch.
     */
    private var acceptors = mutableSetOf<NodeId>()
    /**
     * These are sets, so a node answering both the first send and a retransmission counts once.
     */
    private val promisesReceived = mutableSetOf<NodeId>()
    private val acceptedReceived = mutableSetOf<NodeId>()

    fun isProposalPending(): Boolean {
        clusterLock.access {
            return state != PaxosProposerState.IDLE
        }
    }


    /**
     * Throws CLUSTER_TOO_SMALL before taking the lock, e.g. with minClusterSize 3 and 2 members;
     * throws PROPOSAL_PENDING while a round is active, leaving that round untouched because the
     * throw comes before any assignment.
     */
    @Throws(PaxosProposalStartException::class)
    fun proposalStart(newClusterState: ClusterState) {
        if (newClusterState.epoch.members.size < clusterConfig.minClusterSize) {
            log.info { "new cluster size ${newClusterState.epoch.members.size} < minimum size ${clusterConfig.minClusterSize}" }
            throw PaxosProposalStartException(PaxosProposalStartFailType.CLUSTER_TOO_SMALL)
        }

        // Update state machine
        clusterLock.access {
            // Is there a proposal in progress
            state = if (isProposalPending()) {
                log.info { "skipping paxos - a proposal is still active." }
                throw PaxosProposalStartException(PaxosProposalStartFailType.PROPOSAL_PENDING)
            } else {
                PaxosProposerState.PREPARE_SENT
            }
            // The id reuses the epoch's timestamp, so it changes only when the proposed epoch's
            // timestamp does.
            proposalId = ProposalId(selfNodeId, newClusterState.epoch.hlcTimestamp)
            roundStartedAt = SystemClock.monotonicClock_s()
            proposedValue = newClusterState
            // A mutable copy, so clearing acceptors later does not touch the proposed state's
            // member set.
            acceptors = newClusterState.epoch.members.toMutableSet()
            promisesReceived.clear()
            acceptedReceived.clear()

            prepareSendAsync()
        }
    }

    /**
     * Leaves retransmitLearn alone, but the invalid proposedValue stops learnCheckRetransmit from
     * sending.
     */
    private fun reset() {
        clusterLock.access {
            state = PaxosProposerState.IDLE
            proposalId = ProposalId(NodeId.INVALID_NODE_ID, HlcTimestamp(0UL))
            proposedValue = ClusterState.INVALID_INSTANCE
            acceptors.clear()
            promisesReceived.clear()
            acceptedReceived.clear()
        }
    }

    /**
     * Copies the id and value first because reset overwrites them. It publishes even when no round
     * is active, in which case the event carries the reset values.
     */
    private fun failProposal(): IMessagePublication {
        clusterLock.access {
            val clusterStateTemp = proposedValue
            val proposalIdTemp = proposalId
            reset()
            return eventBus.publishAsync(
                ProposalFailed(
                    proposalId = proposalIdTemp,
                    clusterState = clusterStateTemp))
        }
    }

    /**
     * Keeps proposalId and proposedValue, because learnSendAsync and later learn retransmits send
     * them.
     */
    private fun onSuccess() {
        clusterLock.access {
            state = PaxosProposerState.IDLE
            retransmitLearn = true
            learnSendAsync()
        }
    }

    // Helpers
    private fun prepareSendAsync() {

        // Snapshots are taken under the lock so the message and destinations belong to one round,
        // even if another round starts before the coroutine runs.
        val sentProposalId: ProposalId
        val dests: Set<NodeId>
        val prepareMessage: PrepareMessage
        clusterLock.access {
            sentProposalId = proposalId
            dests = acceptors.toSet()
            prepareMessage = PrepareMessage(sentProposalId)
        }

        // GlobalScope ties the send to no owner; prepareSentAt is written here, outside the lock.
        GlobalScope.launch {
            prepareSentAt = SystemClock.monotonicClock_s()

            val deferred = CompletableDeferred<Map<NodeId, BooleanMsg>>()
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getPrepareMethod(),
                prepareMessage.toGrpc(),
                clusterLimits.msgTimeout,
                BlockingInterconnectListener(dests, deferred)
            )
            // A failed send yields no rejections and no promises, so the round waits for a
            // retransmit or the timeout.
            val responses: Map<NodeId, BooleanMsg> = try {
                deferred.await()
            } catch (e: Exception) {
                errorRegistry.record(Exception("error sending prepare message", e))
                mapOf()
            }

            log.debug {
                responses.entries.fold(StringBuilder()) { sb, (nodeId, response) ->
                    sb.append(
                        "\n\tprepare response for proposal: $proposalId node: ${nodeId}: ${response.value}"
                    )
                }
            }

            clusterLock.access {
                // Ignores replies once the round has changed or moved past prepare, e.g. a late
                // reply to a retransmitted prepare after accept has begun.
                if (sentProposalId != proposalId || state != PaxosProposerState.PREPARE_SENT) {
                    return@launch
                }

                // A single false reply fails the whole round.
                val destination = responses.filter { !it.value.value }
                if (destination.isNotEmpty()) {
                    failProposal()
                    return@launch
                }

                promisesReceived.addAll(responses.keys)
                // Majority of acceptors: with 5 acceptors 1 + 5/2 = 3 promises are needed, and
                // with 4 acceptors also 3.
                if (promisesReceived.size >= (1 + acceptors.size / 2)) {
                    state = PaxosProposerState.ACCEPT_SENT
                    acceptSendAsync()
                }
            }
        }
    }

    private fun acceptSendAsync() {
        val sentProposalId: ProposalId
        val dests: Set<NodeId>
        val acceptMessage: AcceptMessage
        clusterLock.access {
            sentProposalId = proposalId
            dests = acceptors.toSet()
            acceptMessage = AcceptMessage(sentProposalId)
        }


        GlobalScope.launch {
            acceptSentAt = SystemClock.monotonicClock_s()
            val deferred = CompletableDeferred<Map<NodeId, BooleanMsg>>()
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getAcceptMethod(),
                acceptMessage.toGrpc(),
                clusterLimits.msgTimeout,
                BlockingInterconnectListener(dests, deferred)
            )

            val responses: Map<NodeId, BooleanMsg> = try {
                deferred.await()
            } catch (e: Exception) {
                errorRegistry.record(Exception("error sending accept message", e))
                mapOf()
            }

            log.debug {
                responses.entries.fold(StringBuilder()) { sb, (nodeId, response) ->
                    sb.append(
                        "\n\taccept response for proposal: ${sentProposalId} node: ${nodeId}: ${response.value}"
                    )
                }
            }

            clusterLock.access {
                // Same guard as for prepare, against replies from a stale round or phase.
                if (sentProposalId != proposalId || state != PaxosProposerState.ACCEPT_SENT) {
                    return@launch
                }

                val destination = responses.filter { !it.value.value }
                if (destination.isNotEmpty()) {
                    failProposal()
                    return@launch
                }

                acceptedReceived.addAll(responses.keys)

                // Accept needs every acceptor rather than a majority; with 5 acceptors, 4
                // acceptances keep the round waiting for a retransmit or the timeout.
                if (acceptedReceived.size == acceptors.size) {
                    if (proposedValue.epoch.members.size < clusterConfig.minClusterSize) {
                        log.warn { "failing paxos round - remaining number of nodes ${proposedValue.epoch.members.size} is less than minimum cluster size ${clusterConfig.minClusterSize}\n" }
                        failProposal()
                    } else {
                        onSuccess()
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: no replies are awaited, and NoResponseInterconnectListener records send
     * errors in errorRegistry.
     */
    private fun learnSendAsync() {
        val dests: Set<NodeId>
        val learnMessage: LearnMessage
        clusterLock.access {
            dests = acceptors.toSet()
            learnMessage = LearnMessage(proposalId, proposedValue)
        }


        GlobalScope.launch {
            acceptSentAt = SystemClock.monotonicClock_s()
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getLearnMethod(),
                learnMessage.toGrpc(),
                clusterLimits.msgTimeout,
                NoResponseInterconnectListener("Error sending learn message", errorRegistry)
            )
            // Written after invoke returns; learnCheckRetransmit waits msgTimeout from this point.
            learnSentAt = SystemClock.monotonicClock_s()

            log.debug {
                dests.fold(StringBuilder()) { sb, nodeId ->
                    sb.append("\n\tlearn send for proposal: $proposalId to nodes: $dests }")
                }
            }
        }
    }

    // Proposal monitor task
    private fun proposalMonitor() {
        // Applies in any phase, e.g. a round started at 100 with proposalTimeout 10 fails on the
        // first tick at 110 or later.
        clusterLock.access {
            if (isProposalPending() &&
                roundStartedAt + clusterLimits.proposalTimeout.toUInt() <= SystemClock.monotonicClock_s()
            ) {
                log.info { "proposal $proposalId timed out" }
                failProposal()
            }
        }
    }

    // Cluster tick task
    private fun prepareCheckRetransmit() {
        // Resending keeps the promises already collected; the new coroutine moves prepareSentAt
        // forward.
        clusterLock.access {
            val now = SystemClock.monotonicClock_s()
            if (state == PaxosProposerState.PREPARE_SENT &&
                prepareSentAt + clusterLimits.msgTimeout.toUInt() <= now
            ) {
                prepareSendAsync()
            }
        }
    }

    // Cluster tick task
    private fun acceptCheckRetransmit() {
        // Resending keeps the acceptances already collected, so the round completes once the
        // missing nodes answer.
        clusterLock.access {
            val now = SystemClock.monotonicClock_s()
            if (state == PaxosProposerState.ACCEPT_SENT &&
                acceptSentAt + clusterLimits.msgTimeout.toUInt() <= now
            ) {
                acceptSendAsync()
            }
        }
    }

    // Cluster tick task
    private fun learnCheckRetransmit() {
        // proposedValue.isValid() is false after a reset, so a failed round is never sent as
        // learn.
        clusterLock.access {
            val now = SystemClock.monotonicClock_s()
            if (state == PaxosProposerState.IDLE &&
                retransmitLearn &&
                proposedValue.isValid() &&
                learnSentAt + clusterLimits.msgTimeout.toUInt() <= now
            ) {
                learnSendAsync()
            }
        }
    }


    /**
     * Acceptors are fixed when a round starts, so any membership change fails the round in
     * progress.
     */
    @Handler
    private fun nodeAddHandle(nodeAdded: NodeAdded) {
        clusterLock.access {
            failProposal()
        }
    }

    @Handler
    private fun nodeRemovedHandle(nodeRemoved: NodeRemoved) {
        clusterLock.access {
            failProposal()
        }
    }

    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) {
        // The monitor runs first and may reset to IDLE; the when below then reads the new phase,
        // so after a timeout only the learn check runs, and it finds an invalid value.
        clusterLock.access {
            // Monitor ongoing proposal
            proposalMonitor()

            // Retransmit
            when (state) {
                PaxosProposerState.IDLE -> learnCheckRetransmit()
                PaxosProposerState.PREPARE_SENT -> prepareCheckRetransmit()
                PaxosProposerState.ACCEPT_SENT -> acceptCheckRetransmit()
                else -> {
                        // Do nothing
                }
            }
        }
    }

    /**
     * A register change fails any round; the publication from failProposal is returned to the bus.
     */
    @Handler
    private fun registerChangedHandle(registerChanged: RegisterChanged): IMessagePublication? {
        clusterLock.access {
            return failProposal()
        }
    }

    /**
     * Once the cluster state changes, the learned value no longer needs resending.
     */
    override fun onClusterStateChange() {
        clusterLock.access {
            retransmitLearn = false
        }
    }
}
