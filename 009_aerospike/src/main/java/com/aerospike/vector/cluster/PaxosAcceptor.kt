/*
 * Acts as the acceptor side of Paxos for cluster membership changes. Prepare, accept and learn
 * handlers move one state field from IDLE to PROMISED to ACCEPTED, and a matching learn publishes
 * ClusterChangeAccepted and returns to IDLE. All state reads and writes run under clusterLock, and
 * the nested synchronized blocks work because JVM monitors are reentrant. Proposals are taken only
 * from our principal, or from anyone while this node is an orphan. Timer ticks from the event bus
 * reset any round left open past the proposal timeout.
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
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class PaxosAcceptor @Inject constructor(
    private val clusterLock: ClusterLock,
    private val clusterRegister: ClusterRegister,
    private val clusterLimits: ClusterLimits,
    private val eventBus: MBassador<Any>
){
    companion object {
        val log = KotlinLogging.logger {}
    }

    private var state = PaxosAcceptorState.IDLE
    private var roundStartedAt : ULong = 0u
    private var promiseSentAt : Long = 0
    private var acceptedAt : Long = 0

    /**
     * Highest proposal seen so far. reset() leaves it untouched, so once a round completes the
     * next prepare must carry a strictly greater id.
     */
    private var lastProposalId = ProposalId(
        proposerId = NodeId.INVALID_NODE_ID,
        proposalNumber = HlcTimestamp(0u)
    )

    init {
        // Registers tickHandle for ClusterTimerTick events; without this, a stalled round would
        // never time out.
        eventBus.subscribe(this)
    }

    fun prepareHandle(prepareMessage: PrepareMessage) : Boolean {
        log.debug { "received paxos prepare: $prepareMessage" }
        return synchronized(clusterLock) {
            if(!canPromise(prepareMessage)) {
                log.info { "ignoring paxos prepare: $prepareMessage" }
                return@synchronized false
            }
            // A repeated prepare for the same id passes canPromise in PROMISED, but it does not
            // restart the round timer.
            val isNew = prepareMessage.proposalId != this.lastProposalId
            if(isNew) {
                this.lastProposalId = prepareMessage.proposalId
                roundStartedAt = SystemClock.monotonicClock_s()
                state = PaxosAcceptorState.PROMISED
            }
            return@synchronized true
        }
    }

    fun acceptHandle(acceptMessage: AcceptMessage) : Boolean {
        log.debug { "received paxos accept: $acceptMessage" }
        return synchronized(clusterLock) {
            if(!canAccept(acceptMessage)) {
                log.info { "ignoring paxos accept: $acceptMessage" }
                return@synchronized false
            }
            // An accept may arrive without a prior prepare if its id is not below lastProposalId;
            // a new id then restarts the timer.
            val isNew = acceptMessage.proposalId != this.lastProposalId
            if(isNew) {
                this.lastProposalId = acceptMessage.proposalId
                roundStartedAt = SystemClock.monotonicClock_s()
            }
            state = PaxosAcceptorState.ACCEPTED
            return@synchronized true
        }
    }

    fun learnHandle(learnMessage: LearnMessage) {
        log.debug { "received learn: $learnMessage" }
        synchronized(clusterLock) {
            if(!canAcceptProposal(learnMessage.proposalId)) {
                log.info { "ignoring learn: $learnMessage" }
                return@synchronized
            }
            // A learn only applies to the exact proposal this node accepted; any other state or id
            // is dropped.
            if(state != PaxosAcceptorState.ACCEPTED) {
                log.info { "ignoring learn $learnMessage" }
                return@synchronized
            }

            if(lastProposalId != learnMessage.proposalId) {
                log.info { "ignoring learn $learnMessage" }
                return@synchronized
            }

            onSuccess(learnMessage)
        }
    }

    private fun canAcceptProposal(proposalId: ProposalId) : Boolean {
        return synchronized(clusterLock) {
            log.debug { "o:${clusterRegister.isOrphan()} iop:${clusterRegister.isOurPrincipal(proposalId.proposerId)} " }
            clusterRegister.isOrphan() || clusterRegister.isOurPrincipal(proposalId.proposerId)
        }
    }

    private fun canPromise(prepareMessage: PrepareMessage) : Boolean {
        return synchronized(clusterLock) {
            if(!canAcceptProposal(prepareMessage.proposalId)) {
                log.debug { "reason 1" }
                return@synchronized false
            }
            // In IDLE or ACCEPTED the id must be strictly greater, so after accepting P a second
            // prepare for P is refused. In PROMISED an equal id passes, so a retried prepare still
            // succeeds.
            val comparision = prepareMessage.proposalId.compareTo(lastProposalId)
            return@synchronized when(this.state) {
                PaxosAcceptorState.IDLE, PaxosAcceptorState.ACCEPTED -> {
                    log.debug { "reason 2" }
                    comparision > 0
                }
                else -> {
                    log.debug { "reason 3" }
                    comparision >= 0
                }
            }
        }
    }

    private fun canAccept(acceptMessage: AcceptMessage) : Boolean {
        return synchronized(clusterLock) {
            if(!canAcceptProposal(acceptMessage.proposalId)) {
                return@synchronized false
            }
            // Unlike canPromise, this ignores state, because an id equal to the promised one is
            // the normal case here.
            return@synchronized acceptMessage.proposalId.compareTo(lastProposalId) >= 0
        }
    }

    private fun onSuccess(learnMessage: LearnMessage) {
        reset()
        // The reset runs first, so the acceptor is already IDLE before listeners react.
        // publishAsync queues delivery rather than running listeners inside this lock.
        eventBus.publishAsync(ClusterChangeAccepted(
            clusterState = learnMessage.clusterState,
            proposalId = learnMessage.proposalId
        ))
    }

    private fun reset() {
        synchronized(clusterLock) {
            state = PaxosAcceptorState.IDLE
            roundStartedAt = 0u
            acceptedAt = 0
            promiseSentAt = 0
        }
    }

    private fun acceptorMonitor() {
        synchronized(clusterLock) {
            if(state != PaxosAcceptorState.IDLE) {
                // The check uses the seconds clock. For example, a round started at 100 with
                // timeout 5 fails once the clock reads 106, because 105 < 105 is false.
                if (roundStartedAt + clusterLimits.proposalTimeout.toUInt() < SystemClock.monotonicClock_s()) {
                    log.info { "proposal $lastProposalId timed out" }
                    failAcceptor()
                }
            }
        }
    }

    private fun failAcceptor() {
        reset()
    }

    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) {
        synchronized(clusterLock) {
            acceptorMonitor()
        }
    }
}
