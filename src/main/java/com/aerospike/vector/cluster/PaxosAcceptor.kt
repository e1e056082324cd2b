/*
 * Acts as the acceptor in a Paxos round deciding a cluster-state change. A prepare or accept is
 * taken only from our principal, or from any proposer while we are an orphan, and only if its
 * proposal id ranks high enough against the last one seen; it then records that id and moves
 * through PROMISED or ACCEPTED. A learn for the same id while ACCEPTED resets the round and
 * publishes ClusterChangeAccepted asynchronously. Timer ticks from the bus drop a round that
 * outlives proposalTimeout back to IDLE. All fields are read and written under the shared
 * clusterLock.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.events.ClusterChangeAccepted
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.messages.proposer.AcceptMessage
import com.aerospike.vector.cluster.messages.proposer.LearnMessage
import com.aerospike.vector.cluster.messages.proposer.PrepareMessage
import com.aerospike.vector.cluster.messages.proposer.ProposalId
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

import jakarta.inject.Inject
import jakarta.inject.Singleton

import mu.KLogger
import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class PaxosAcceptor @Inject constructor(
    private val clusterLock: ClusterLock,
    private val clusterRegister: ClusterRegister,
    private val clusterLimits: ClusterLimits,
    private val eventBus: MBassador<Any>
) {
    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * Moves IDLE, then PROMISED, then ACCEPTED, and returns to IDLE on a learn or a timeout.
     */
    private var state = PaxosAcceptorState.IDLE
    /**
     * Monotonic clock reading taken when a new proposal id is first seen, and zero while idle; the
     * timeout in acceptorMonitor is measured from it.
     */
    private var roundStartedAt: ULong = 0u
    private var promiseSentAt = 0L
    private var acceptedAt = 0L
    /**
     * reset() never clears this. After a round completes, the same id sent again is refused,
     * because from IDLE canPromise needs a strictly greater id.
     */
    private var lastProposalId = ProposalId(NodeId.INVALID_NODE_ID, HlcTimestamp(0u))

    init {
        eventBus.subscribe(this)
    }

    fun prepareHandle(prepareMessage: PrepareMessage): Boolean {
        log.debug { "received paxos prepare: $prepareMessage" }
        // The helpers lock clusterLock again; JVM monitors are reentrant, so the nested
        // synchronized blocks do not deadlock.
        return synchronized(clusterLock) {
            if (!canPromise(prepareMessage)) {
                log.info { "ignoring paxos prepare: $prepareMessage" }
                return@synchronized false
            }

            // proposing a brand new proposal.
            if (prepareMessage.proposalId != lastProposalId) {
                // We haven't promised for this round
                lastProposalId = prepareMessage.proposalId
                // The timer restarts only for a new id, so repeating a prepare for the current
                // round does not extend its deadline.
                roundStartedAt = SystemClock.monotonicClock()
                // A repeated prepare for the same id while PROMISED returns true but leaves the
                // state as it is.
                state = PaxosAcceptorState.PROMISED
            }
            return@synchronized true
        }
    }

    fun acceptHandle(acceptMessage: AcceptMessage): Boolean {
        log.debug { "received paxos accept: $acceptMessage" }
        return synchronized(clusterLock) {
            if (!canAccept(acceptMessage)) {
                log.info { "ignoring paxos accept: $acceptMessage" }
                return@synchronized false
            }

            // proposing a brand new proposal.
            if (acceptMessage.proposalId != lastProposalId) {
                // We have not promised for this round
                lastProposalId = acceptMessage.proposalId
                // An accept may arrive for an id never prepared here; it still opens a round and
                // starts the timer.
                roundStartedAt = SystemClock.monotonicClock()
            }
            // This is set even when the id is unchanged, so a prepare after it needs a strictly
            // greater id.
            state = PaxosAcceptorState.ACCEPTED
            return@synchronized true
        }
    }

    fun learnHandle(learnMessage: LearnMessage) {
        log.debug { "received learn: $learnMessage" }
        synchronized(clusterLock)
        {
            // All three checks must pass: the proposer is still allowed, this acceptor has
            // accepted, and the learn names that same proposal.
            if (!canAcceptProposal(learnMessage.proposalId)) {
                log.info { "ignoring learn: $learnMessage" }
            } else if (state != PaxosAcceptorState.ACCEPTED) {
                log.info { "ignoring learn $learnMessage" }
            } else if (lastProposalId != learnMessage.proposalId) {
                log.info { "ignoring learn $learnMessage" }
            } else {
                onSuccess(learnMessage)
            }
        }
    }

    private fun canAcceptProposal(proposalId: ProposalId): Boolean {
        return synchronized(clusterLock) {
            log.debug { "o:" + clusterRegister.isOrphan() + " iop:" + clusterRegister.isOurPrincipal(proposalId.proposerId) + " " }
            clusterRegister.isOrphan() || clusterRegister.isOurPrincipal(proposalId.proposerId)
        }
    }

    private fun canPromise(prepareMessage: PrepareMessage): Boolean {
        return synchronized(clusterLock) {
            if (!canAcceptProposal(prepareMessage.proposalId)) {
                log.debug { "reason 1" }
                return@synchronized false
            }

            // Example: in PROMISED, a prepare equal to lastProposalId gives 0 and is allowed; in
            // IDLE or ACCEPTED the same prepare is refused.
            val comparison = prepareMessage.proposalId.compareTo(lastProposalId)
            when (state) {
                PaxosAcceptorState.IDLE, PaxosAcceptorState.ACCEPTED -> {
                    log.debug { "reason 2" }
                    comparison > 0
                }

                else -> {
                    log.debug { "reason 3" }
                    comparison >= 0
                }
            }
        }
    }

    private fun canAccept(acceptMessage: AcceptMessage): Boolean {
        return synchronized(clusterLock) {
            if (!canAcceptProposal(acceptMessage.proposalId)) {
                return@synchronized false
            }
            // Unlike a prepare, an accept is allowed in any state as long as its id is not lower
            // than the last one seen.
            acceptMessage.proposalId.compareTo(lastProposalId) >= 0
        }
    }

    private fun onSuccess(learnMessage: LearnMessage) {
        // The round is cleared before the event is published, so the round does not time out
        // later.
        reset()
        eventBus.publishAsync(ClusterChangeAccepted(learnMessage.clusterState, learnMessage.proposalId))
    }

    private fun reset() {
        synchronized(clusterLock)
        {
            state = PaxosAcceptorState.IDLE
            roundStartedAt = 0u
            acceptedAt = 0
            promiseSentAt = 0
        }
    }

    private fun acceptorMonitor() {
        synchronized(clusterLock)
        {
            if (state == PaxosAcceptorState.IDLE) {
                return
            }
            // Example: if the round started at 1000 and proposalTimeout is 500, the first tick
            // after the clock passes 1500 resets it.
            if (roundStartedAt + clusterLimits.proposalTimeout.toUInt() < SystemClock.monotonicClock()) {
                log.info { "proposal $lastProposalId timed out" }
                failAcceptor()
            }
        }
    }

    private fun failAcceptor() {
        reset()
    }

    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) {
        synchronized(clusterLock)
        {
            // Each tick checks the round once.
            acceptorMonitor()
        }
    }
}
