/*
 * Exposes cluster coordination over gRPC. Each protobuf request is wrapped in the cluster layer's
 * own message type and passed to ClusterService. getState, prepare and accept reply with a result
 * computed first: the converted cluster state or the service's boolean verdict. The join,
 * join-reject, merge-move, learn, state-applied and re-cluster notifications send an empty
 * acknowledgement first and hand the message on afterwards, and they also pass true as a second
 * argument to the launcher.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.vector.client.proto.Boolean
import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.cluster.ClusterId
import com.aerospike.vector.cluster.ClusterService
import com.aerospike.vector.cluster.ClusterServiceGrpc
import com.aerospike.vector.cluster.messages.monitor.JoinReject
import com.aerospike.vector.cluster.messages.monitor.JoinRequest
import com.aerospike.vector.cluster.messages.monitor.MergeMoveMessage
import com.aerospike.vector.cluster.messages.proposer.AcceptMessage
import com.aerospike.vector.cluster.messages.proposer.LearnMessage
import com.aerospike.vector.cluster.messages.proposer.PrepareMessage
import com.aerospike.vector.cluster.messages.register.ClusterStateApplied
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class GrpcClusterService @Inject constructor(
    private val clusterService: ClusterService,
    private val serviceScopeLauncher: ServiceScopeLauncher
) : ClusterServiceGrpc.ClusterServiceImplBase() {

    override fun getState(
        request: Empty,
        responseObserver: StreamObserver<Cluster.ClusterState>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The state is read and converted to its gRPC form at the moment of the call.
            responseObserver.onNext(clusterService.clusterState().toGrpc())
            responseObserver.onCompleted()
        }
    }

    override fun joinRequestHandle(
        request: Cluster.JoinRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        // The caller gets its empty acknowledgement before the cluster service sees the join
        // request, so the sender's call completes without waiting on the handling. The same
        // reply-first pattern repeats for every notification below.
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                // Sitting in finally, the handling still runs even if sending the reply throws;
                // that exception then continues out after the request has been handed on.
                clusterService.joinRequestHandle(JoinRequest(request))
            }
        }
    }

    override fun joinRejectHandle(
        request: Cluster.JoinReject,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                clusterService.joinRejectHandle(JoinReject(request))
            }
        }
    }

    override fun mergeMove(
        request: Cluster.MergeMoveMessage,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                clusterService.mergeMove(MergeMoveMessage(request))
            }
        }
    }

    override fun prepare(
        request: Cluster.PrepareMessage,
        responseObserver: StreamObserver<Boolean>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The reply carries the service's verdict on the prepare message, so unlike the
            // notifications it is sent only after the service returns.
            responseObserver.onNext(
                Boolean.newBuilder().setValue(clusterService.prepare(PrepareMessage(request))).build()
            )
            responseObserver.onCompleted()
        }
    }

    override fun accept(
        request: Cluster.AcceptMessage,
        responseObserver: StreamObserver<Boolean>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            responseObserver.onNext(
                Boolean.newBuilder().setValue(clusterService.accept(AcceptMessage(request))).build()
            )
            responseObserver.onCompleted()
        }
    }

    override fun learn(
        request: Cluster.LearnMessage,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                // The learn message is wrapped in the cluster's LearnMessage type and handled only
                // after the acknowledgement has been attempted.
                clusterService.learn(LearnMessage(request))
            }
        }
    }

    override fun clusterStateApplied(
        request: Cluster.ClusterStateAppliedMessage,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                clusterService.clusterStateApplied(ClusterStateApplied(request))
            }
        }
    }

    override fun reCluster(
        request: Cluster.ReClusterMessage,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                // Only the new cluster id is taken from the message and passed on as a ClusterId.
                clusterService.reCluster(ClusterId(request.newClusterId))
            }
        }
    }
}
