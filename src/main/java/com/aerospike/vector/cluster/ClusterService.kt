/*
 * Routes incoming cluster messages to the cluster monitor, the Paxos acceptor and the cluster
 * register. Before a Paxos or applied-state message is handed on, the hybrid logical clock is
 * advanced from the proposal number or timestamp it carries. Separately, it caches the latest
 * cluster state, which is replaced when a ClusterStateChanged event arrives on the event bus and
 * is read through clusterState().
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.cluster.messages.monitor.JoinReject
import com.aerospike.vector.cluster.messages.monitor.JoinRequest
import com.aerospike.vector.cluster.messages.monitor.MergeMoveMessage
import com.aerospike.vector.cluster.messages.proposer.AcceptMessage
import com.aerospike.vector.cluster.messages.proposer.LearnMessage
import com.aerospike.vector.cluster.messages.proposer.PrepareMessage
import com.aerospike.vector.cluster.messages.register.ClusterStateApplied
import com.aerospike.vector.hlc.HlcClock

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.util.concurrent.atomic.AtomicReference

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class ClusterService @Inject constructor(
    private val paxosProposer: PaxosProposer,
    private val paxosAcceptor: PaxosAcceptor,
    private val clusterRegister: ClusterRegister,
    private val hlcClock: HlcClock,
    private val tickGenerator: TickGenerator,
    private val quantumIntervalGenerator: QuantumIntervalGenerator,
    private val clusterMonitor: ClusterMonitor,
    eventBus: MBassador<Any>
) {
    /**
     * Holds ClusterState.INVALID_INSTANCE until the first ClusterStateChanged event. The atomic
     * reference lets clusterState() read whatever the bus handler last set without taking a lock.
     */
    private val currentClusterState = AtomicReference(ClusterState.INVALID_INSTANCE)

    init {
        // Registers the @Handler method below with the bus; state changes published before this
        // point never reach currentClusterState.
        eventBus.subscribe(this)
    }

    fun joinRequestHandle(joinRequest: JoinRequest) {
        clusterMonitor.joinRequestHandle(joinRequest)
    }

    fun joinRejectHandle(joinReject: JoinReject) {
        clusterMonitor.joinRejectHandle(joinReject)
    }

    fun prepare(prepareMessage: PrepareMessage): Boolean {
        // The clock is updated before the acceptor decides, so it moves forward even when the
        // prepare is refused.
        hlcClock.update(prepareMessage.proposalId.proposalNumber)
        return paxosAcceptor.prepareHandle(prepareMessage)
    }

    fun accept(acceptMessage: AcceptMessage): Boolean {
        hlcClock.update(acceptMessage.proposalId.proposalNumber)
        return paxosAcceptor.acceptHandle(acceptMessage)
    }

    fun learn(learnMessage: LearnMessage) {
        hlcClock.update(learnMessage.proposalId.proposalNumber)
        paxosAcceptor.learnHandle(learnMessage)
    }

    fun clusterStateApplied(clusterStateApplied: ClusterStateApplied) {
        // Unlike the Paxos messages, this advances the clock from the message's own HLC timestamp
        // rather than a proposal number.
        hlcClock.update(clusterStateApplied.hlcTimestamp)
        clusterRegister.clusterStateAppliedHandle(clusterStateApplied)
    }

    fun mergeMove(mergeMove: MergeMoveMessage) {
        clusterMonitor.mergeMoveHandle(mergeMove)
    }
    fun clusterState(): ClusterState {
        return currentClusterState.get()
    }

    fun reCluster(newClusterId: ClusterId) {
        clusterMonitor.reCluster(newClusterId)
    }

    @Handler
    private fun handleClusterStateChanged(clusterStateChanged: ClusterStateChanged) {
        // Replaces the cached state wholesale; no ordering check is made between successive
        // events.
        currentClusterState.set(clusterStateChanged.clusterState)
    }
}
