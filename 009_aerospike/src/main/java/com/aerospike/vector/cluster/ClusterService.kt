/*
 * Entry point for inbound cluster messages, passing each one to the component that handles it.
 * Paxos prepare, accept and learn messages, and cluster-state-applied notices, first advance the
 * hybrid logical clock with the timestamp they carry. Only then do they go to the acceptor or the
 * register. Join, reject, merge-move and re-cluster requests go straight to the cluster monitor.
 * Current state is read from the base class's shared reference.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.cluster.messages.monitor.JoinReject
import com.aerospike.vector.cluster.messages.monitor.JoinRequest
import com.aerospike.vector.cluster.messages.monitor.MergeMoveMessage
import com.aerospike.vector.cluster.messages.proposer.AcceptMessage
import com.aerospike.vector.cluster.messages.proposer.LearnMessage
import com.aerospike.vector.cluster.messages.proposer.PrepareMessage
import com.aerospike.vector.cluster.messages.register.ClusterStateApplied
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import net.engio.mbassy.bus.MBassador

@Singleton
class ClusterService @Inject constructor(
    private val paxosProposer: PaxosProposer,
    private val paxosAcceptor: PaxosAcceptor,
    private val clusterRegister: ClusterRegister,
    private val hlcClock: HlcClock,
    private val tickGenerator: TickGenerator,
    private val quantumIntervalGenerator: QuantumIntervalGenerator,
    private val clusterMonitor: ClusterMonitor,
    selfNodeId: NodeId,
    eventBus: MBassador<Any>
): ClusterAware(selfNodeId, eventBus) {

    init {
        eventBus.subscribe(this)
    }

    fun joinRequestHandle(joinRequest: JoinRequest) {
        clusterMonitor.joinRequestHandle(joinRequest)
    }

    fun joinRejectHandle(joinReject: JoinReject) {
        clusterMonitor.joinRejectHandle(joinReject)
    }

    /**
     * The clock is updated before the acceptor runs, so any timestamp taken while handling orders
     * after the proposal number; the acceptor's Boolean is returned unchanged.
     */
    fun prepare(prepareMessage: PrepareMessage): Boolean {
        hlcClock.update(prepareMessage.proposalId.proposalNumber);
        return paxosAcceptor.prepareHandle(prepareMessage)
    }

    fun accept(acceptMessage: AcceptMessage): Boolean {
        hlcClock.update(acceptMessage.proposalId.proposalNumber);
        return paxosAcceptor.acceptHandle(acceptMessage)
    }

    fun learn(learnMessage: LearnMessage) {
        hlcClock.update(learnMessage.proposalId.proposalNumber);
        paxosAcceptor.learnHandle(learnMessage)
    }

    /**
     * Advances the clock from the message's own hlcTimestamp, not from a proposal id.
     */
    fun clusterStateApplied(clusterStateApplied: ClusterStateApplied) {
        hlcClock.update(clusterStateApplied.hlcTimestamp)
        clusterRegister.clusterStateAppliedHandle(clusterStateApplied)
    }

    fun mergeMove(mergeMove: MergeMoveMessage) {
        clusterMonitor.mergeMoveHandle(mergeMove)
    }

    /**
     * Reads the shared reference at call time, so two calls may return different states.
     */
    fun clusterState(): ClusterState = currentClusterState.get()

    fun reCluster(newClusterId: ClusterId) {
        clusterMonitor.reCluster(newClusterId)
    }
}
