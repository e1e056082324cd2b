/*
 * Runs one Paxos round at a time to get the cluster members to agree on a proposed ClusterState.
 * proposalStart records the round and sends prepare to every member. A majority of promises
 * triggers accept; acceptance from every member triggers a learn broadcast. Any refusal, a
 * timeout, a node joining or leaving, or a register change fails the round and publishes
 * ProposalFailed. Timer ticks drive timeouts and resends. All round state is shared between bus
 * handlers and background coroutines and is read or changed under clusterLock.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.Boolean as BooleanProto
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.ProposalFailed
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.cluster.messages.proposer.AcceptMessage
import com.aerospike.vector.cluster.messages.proposer.LearnMessage
import com.aerospike.vector.cluster.messages.proposer.PrepareMessage
import com.aerospike.vector.cluster.messages.proposer.ProposalId
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.InterconnectChannelType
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
import mu.KotlinLogging
import net.engio.mbassy.bus.IMessagePublication
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class PaxosProposer @Inject constructor(
    private val clusterLock: ClusterLock,
    private val interconnectService: InterconnectService,
    private val clusterConfig: ClusterConfig,
    private val selfNodeId: NodeId,
    private val clusterLimits: ClusterLimits,
    private val errorRegistry: ErrorRegistry,
    private val eventBus: MBassador<Any>
) {

    companion object {
        val log = KotlinLogging.logger {  }
    }

    /**
     * Round phase: PREPARE_SENT and ACCEPT_SENT mean a round is in flight, and IDLE covers both no
     * round and a finished round whose learn may still be resent.
     */
    private var state: PaxosProposerState = PaxosProposerState.IDLE
    /**
     * proposalStart replaces this, and reset sets it to NodeId.INVALID_NODE_ID afterwards.
     */
    private var proposalId: ProposalId = ProposalId(NodeId(0), HlcTimestamp(0u))
    private var proposedValue: ClusterState = ClusterState.INVALID_INSTANCE
    private var roundStartedAt: ULong = 0u
    private var prepareSentAt: ULong = 0u
    private var acceptSentAt: ULong = 0u
    private var learnSentAt: ULong = 0u
    private var retransmitLearn: Boolean = false

    /**
     * Fixed at round start from the proposed members; every prepare, accept and learn goes to this
     * set.
     */
    private var acceptors: MutableSet<NodeId> = mutableSetOf()
    /**
     * Sets, so a node answering both an original message and its resend is counted once.
     */
    private var promisesReceived: MutableSet<NodeId> = mutableSetOf()
    private var acceptedReceived: MutableSet<NodeId> = mutableSetOf()

    init {
        eventBus.subscribe(this)
    }

    /**
     * JVM monitors are reentrant, so this can be read by code that already holds clusterLock, as
     * proposalStart does.
     */
    val isProposalPending: Boolean get() = synchronized(clusterLock) {
        state != PaxosProposerState.IDLE
    }

    @Throws(PaxosProposalStartException::class)
    fun proposalStart(newClusterState: ClusterState) {
        // This size check runs before the lock is taken because it reads only the argument and
        // config.
        if (newClusterState.epoch.members.size < clusterConfig.minClusterSize) {
            log.info { "new cluster size ${newClusterState.epoch.members.size} < minimum size ${clusterConfig.minClusterSize}" }
            throw PaxosProposalStartException(PaxosProposalStartFailType.CLUSTER_TOO_SMALL)
        }

        synchronized(clusterLock) {
            if (isProposalPending) {
                log.info { "skipping paxos - a proposal is still active." }
                throw PaxosProposalStartException(PaxosProposalStartFailType.PROPOSAL_PENDING)
            }
            state = PaxosProposerState.PREPARE_SENT
            // The id comes from this node and the new epoch's HLC timestamp, so responses can be
            // matched to this exact round.
            proposalId = ProposalId(selfNodeId, newClusterState.epoch.hlcTimestamp)
            roundStartedAt = SystemClock.monotonicClock()
            proposedValue = newClusterState
            acceptors = newClusterState.epoch.members.toMutableSet()
            promisesReceived.clear()
            acceptedReceived.clear()
            // Called with the lock held; the send takes the lock again only to copy its inputs,
            // then does the network work in a coroutine.
            prepareSendAsync()
        }
    }

    private fun reset() {
        synchronized(clusterLock) {
            this.state = PaxosProposerState.IDLE
            this.proposalId = ProposalId(NodeId.INVALID_NODE_ID, HlcTimestamp(0u))
            this.proposedValue = ClusterState.INVALID_INSTANCE
            this.acceptors.clear()
            this.promisesReceived.clear()
            this.acceptedReceived.clear()
        }
    }

    /**
     * Copies the id and value before reset clears them, so the event carries the failed round's
     * details.
     */
    private fun failProposal(): IMessagePublication {
        synchronized(clusterLock) {
            val clusterStateTemp = this.proposedValue
            val proposalIdTemp = this.proposalId
            this.reset()
            return this.eventBus.publishAsync(ProposalFailed(proposalIdTemp, clusterStateTemp))
        }
    }

    /**
     * The proposed value is kept and retransmitLearn is set, so ticks keep resending learn until a
     * ClusterStateChanged event clears the flag.
     */
    private fun onSuccess() {
        synchronized(clusterLock) {
            this.state = PaxosProposerState.IDLE
            this.retransmitLearn = true
            this.learnSendAsync()
        }
    }

    private fun prepareSendAsync() {
        // Copies the id and destinations under the lock; the coroutine later compares this copy
        // with the current id to ignore answers for a round that has since been replaced.
        var (proposalId, dests, prepareMessage) = synchronized(clusterLock) {
            val dests = acceptors.toSet()
            Triple(this.proposalId, dests, PrepareMessage(this.proposalId))
        }
        GlobalScope.launch {
            this@PaxosProposer.prepareSentAt = SystemClock.monotonicClock()

            val future = CompletableDeferred<Map<NodeId, BooleanProto>>()
            val interconnectListener = BlockingInterconnectListener(dests, future)

            this@PaxosProposer.interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getPrepareMethod(),
                prepareMessage.toGrpc(),
                clusterLimits.msgTimeout,
                interconnectListener
            )
            // If waiting fails, the result is an empty map: nothing is refused and nothing is
            // promised, so the round stays in PREPARE_SENT until a resend or the timeout.
            val responses = try {
                future.await()
            } catch (e: Exception) {
                errorRegistry.record(Exception("error sending prepare message", e))
                mapOf()
            }

            log.debug {
                val sb = java.lang.StringBuilder()
                for ((nodeId, response) in responses) {
                    sb.append("\n\tprepare response for proposal: ${this@PaxosProposer.proposalId} node: $nodeId: ${response.value}")
                }
                sb.toString()
            }
            synchronized(clusterLock) {
                if (proposalId == this@PaxosProposer.proposalId) {
                    if (this@PaxosProposer.state == PaxosProposerState.PREPARE_SENT) {
                        // A single negative answer fails the whole round, even if a majority
                        // promised.
                        val refusals = responses.filter { !it.value.value }
                        if (refusals.isNotEmpty()) {
                            this@PaxosProposer.failProposal()
                            return@launch
                        }
                        // Majority threshold is acceptors / 2 + 1 in integer division: with 5
                        // acceptors, 3 promises are enough; with 4, 3 are still needed.
                        this@PaxosProposer.promisesReceived.addAll(responses.keys)
                        // a majority of acceptors has promised
                        if (this@PaxosProposer.promisesReceived.size >= 1 + (this@PaxosProposer.acceptors.size / 2)) {
                            this@PaxosProposer.state = PaxosProposerState.ACCEPT_SENT
                            this@PaxosProposer.acceptSendAsync()
                        }
                    }
                }
            }

        }
    }

    private fun acceptSendAsync() {
        // Same copy-then-compare pattern as the prepare send, so late accept answers from an old
        // round are dropped.
        val (proposalId, dests, acceptMessage) = synchronized(clusterLock) {
            val dests = this.acceptors.toSet()
            Triple(this.proposalId, dests, AcceptMessage(this.proposalId))
        }
        GlobalScope.launch {
            this@PaxosProposer.acceptSentAt = SystemClock.monotonicClock()
            val future = CompletableDeferred<Map<NodeId, BooleanProto>>()
            val interconnectListener = BlockingInterconnectListener(dests, future)

            this@PaxosProposer.interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getAcceptMethod(),
                acceptMessage.toGrpc(),
                clusterLimits.msgTimeout,
                interconnectListener
            )
            val responses = try {
                future.await()
            } catch (e: Exception) {
                errorRegistry.record(Exception("error sending accept message", e))
                mapOf()
            }

            log.debug {
                val sb = java.lang.StringBuilder()
                for ((nodeId, response) in responses) {
                    sb.append("\n\taccept response for proposal: $proposalId node: $nodeId: ${response.value}")
                }
                sb.toString()
            }
            synchronized(clusterLock) {
                if (proposalId == this@PaxosProposer.proposalId) {
                    if (this@PaxosProposer.state == PaxosProposerState.ACCEPT_SENT) {
                        val refusals = responses.filter { !it.value.value }
                        if (refusals.isNotEmpty()) {
                            this@PaxosProposer.failProposal()
                            return@launch
                        }
                        this@PaxosProposer.acceptedReceived.addAll(responses.keys)
                        // Unlike prepare, accept needs every acceptor: with 5 acceptors, 4
                        // acceptances keep waiting and a resend may collect the fifth.
                        if (this@PaxosProposer.acceptedReceived.size == this@PaxosProposer.acceptors.size) {
                            // Even with all acceptances in, a proposed membership below
                            // minClusterSize fails the round instead of broadcasting learn.
                            if (this@PaxosProposer.proposedValue.epoch.members.size < clusterConfig.minClusterSize) {
                                log.warn { "failing paxos round - remaining number of nodes ${this@PaxosProposer.proposedValue.epoch.members.size} is less than minimum cluster size ${clusterConfig.minClusterSize}\n" }
                                this@PaxosProposer.failProposal()
                            } else {
                                this@PaxosProposer.onSuccess()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: no answers are collected, and send errors go to the error registry through
     * the listener.
     */
    private fun learnSendAsync() {
        val (dests, learnMessage) = synchronized(clusterLock) {
            val dests = this.acceptors.toSet()
            Pair(dests, LearnMessage(this.proposalId, this.proposedValue))
        }
        GlobalScope.launch {
            this@PaxosProposer.acceptSentAt = SystemClock.monotonicClock()

            this@PaxosProposer.interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                dests,
                ClusterServiceGrpc.getLearnMethod(),
                learnMessage.toGrpc(),
                clusterLimits.msgTimeout,
                NoResponseInterconnectListener(errorRegistry) { "error sending learn message" }
            )

            // Stamped after invoke returns; learnCheckRetransmit compares the clock with this
            // value to space out resends.
            this@PaxosProposer.learnSentAt = SystemClock.monotonicClock()
            log.debug {
                val sb = java.lang.StringBuilder()
                for (nodeId in dests) {
                    sb.append("\n\tlearn send for proposal: ${this@PaxosProposer.proposalId} to node: $nodeId }")
                }
                sb.toString()
            }
        }
    }

    /**
     * Timeout is measured from the round's start, not from the last resend: with roundStartedAt
     * 1000 and proposalTimeout 500, the first tick at clock 1500 or later fails the round.
     */
    private fun proposalMonitor() {
        synchronized(clusterLock) {
            if (this@PaxosProposer.isProposalPending) {
                if ((this@PaxosProposer.roundStartedAt + this@PaxosProposer.clusterLimits.proposalTimeout.toUInt()) <= SystemClock.monotonicClock()) {
                    log.info { "proposal ${this@PaxosProposer.proposalId} timed out" }
                    this@PaxosProposer.failProposal()
                }
            }
        }
    }

    private fun prepareCheckRetransmit() {
        synchronized(clusterLock) {
            val now = SystemClock.monotonicClock()
            if (this@PaxosProposer.state == PaxosProposerState.PREPARE_SENT) {
                // Resends the same proposal id, so answers to old and new prepares add to the same
                // promise set.
                if ((this@PaxosProposer.prepareSentAt + this@PaxosProposer.clusterLimits.msgTimeout.toUInt()) <= now) {
                    this@PaxosProposer.prepareSendAsync()
                }
            }
        }
    }

    private fun acceptCheckRetransmit() {
        synchronized(clusterLock) {
            val now = SystemClock.monotonicClock()
            if (this@PaxosProposer.state == PaxosProposerState.ACCEPT_SENT) {
                // With acceptSentAt 2000 and msgTimeout 300, a tick at 2300 or later in
                // ACCEPT_SENT sends accept again.
                if ((this@PaxosProposer.acceptSentAt + this@PaxosProposer.clusterLimits.msgTimeout.toUInt()) <= now) {
                    this@PaxosProposer.acceptSendAsync()
                }
            }
        }
    }

    private fun learnCheckRetransmit() {
        synchronized(clusterLock) {
            val now = SystemClock.monotonicClock()
            if (this@PaxosProposer.state == PaxosProposerState.IDLE) {
                if (this@PaxosProposer.retransmitLearn) {
                    // reset stores INVALID_INSTANCE, so once a round has failed no learn is resent
                    // even if the flag is still set.
                    if (this@PaxosProposer.proposedValue.isValid) {
                        if ((this@PaxosProposer.learnSentAt + this@PaxosProposer.clusterLimits.msgTimeout.toUInt()) <= now) {
                            this@PaxosProposer.learnSendAsync()
                        }
                    }
                }
            }
        }
    }

    /**
     * Any membership change publishes ProposalFailed and resets, whether or not a round is in
     * flight; this also stops learn resends after a success because the value becomes invalid.
     */
    @Handler
    private fun nodeAddHandle(nodeAdded: NodeAdded) {
        synchronized(clusterLock) {
            this@PaxosProposer.failProposal()
        }
    }

    @Handler
    private fun nodeRemovedHandle(nodeRemoved: NodeRemoved) {
        synchronized(clusterLock) {
            this@PaxosProposer.failProposal()
        }
    }

    /**
     * The timeout check runs first and may reset the state to IDLE; the when then reads the
     * updated state, and learnCheckRetransmit finds no valid value to send.
     */
    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) {
        synchronized(clusterLock) {
            this@PaxosProposer.proposalMonitor()
            when (this@PaxosProposer.state) {
                PaxosProposerState.IDLE -> this@PaxosProposer.learnCheckRetransmit()
                PaxosProposerState.PREPARE_SENT -> this@PaxosProposer.prepareCheckRetransmit()
                PaxosProposerState.ACCEPT_SENT -> this@PaxosProposer.acceptCheckRetransmit()
            }
        }
    }

    /**
     * Handled like a membership change: any round in progress, or a learn still being resent, is
     * dropped.
     */
    @Handler
    private fun registerChangedHandle(registerChanged: RegisterChanged): IMessagePublication = synchronized(clusterLock) {
        this@PaxosProposer.failProposal()
    }

    @Handler
    private fun handleClusterStateChanged(clusterStateChanged: ClusterStateChanged) {
        this.onClusterStateChange(clusterStateChanged.clusterState)
    }

    /**
     * A cluster state change stops learn resends but leaves the stored proposed value as it is.
     */
    private fun onClusterStateChange(clusterState: ClusterState) {
        synchronized(clusterLock) {
            this.retransmitLearn = false
        }
    }
}
