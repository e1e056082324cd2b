/*
 * Answers the cluster-info gRPC calls from this node's id, the current cluster state and the
 * interconnect directory's advertised listeners. Each handler sends one message and then completes
 * the stream. Each call reads the injected services again, and nothing is cached between calls.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.client.proto.ClusterId
import com.aerospike.vector.client.proto.ClusterInfoServiceGrpc
import com.aerospike.vector.client.proto.ClusterNodeEndpoints
import com.aerospike.vector.client.proto.ClusterNodeEndpointsRequest
import com.aerospike.vector.client.proto.ClusteringState
import com.aerospike.vector.client.proto.ServerEndpoint
import com.aerospike.vector.client.proto.ServerEndpointList
import com.aerospike.vector.cluster.ClusterService
import com.aerospike.vector.interconnect.InterconnectDirectory
import com.aerospike.vector.node.NodeId
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton
import com.aerospike.vector.client.proto.NodeId as GrpcNodeId

@Singleton
class GrpcClusterInfoService @Inject constructor(
	private val selfNodeId: NodeId,
	private val clusterService: ClusterService,
	private val interconnectDirectory: InterconnectDirectory,
) : ClusterInfoServiceGrpc.ClusterInfoServiceImplBase() {
	/**
	 * Returns the id injected at construction, so the answer does not depend on the cluster state.
	 */
	override fun getNodeId(request: Empty, responseObserver: StreamObserver<GrpcNodeId>) {
		responseObserver.onNext(selfNodeId.toGrpcNodeId())
		responseObserver.onCompleted()
	}

	override fun getClusterId(request: Empty, responseObserver: StreamObserver<ClusterId>) {
		// The id is the current epoch's id widened to Long, the same value that getClusteringState
		// reports.
		responseObserver.onNext(ClusterId.newBuilder().setId(clusterService.clusterState().epoch.id.toLong()).build())
		responseObserver.onCompleted()
	}

	override fun getClusterEndpoints(
		request: ClusterNodeEndpointsRequest,
		responseObserver: StreamObserver<ClusterNodeEndpoints>,
	) {
		// Only an unset field falls back to the default. A set name is used as the lookup key as
		// given, even if no node advertises it.
		val listenerName = if (request.hasListenerName()) request.listenerName else "default"

		// Endpoints of each known node for the requested listener, keyed by the node's numeric id
		val listeners = interconnectDirectory.getKnownAdvertisedListeners().mapKeys { it.key.toLong() }.mapValues {
			// A node without the requested listener still gets an entry with an empty endpoint
			// list, so every known node appears in the response.
			ServerEndpointList.newBuilder().addAllEndpoints((it.value[listenerName] ?: emptyList()).map { endpoint ->
				ServerEndpoint.newBuilder().setAddress(endpoint.address).setPort(endpoint.port).setIsTls(endpoint.isTls)
					.build()
			}).build()
		}

		responseObserver.onNext(ClusterNodeEndpoints.newBuilder().putAllEndpoints(listeners).build())
		responseObserver.onCompleted()
	}

	override fun getClusteringState(request: Empty, responseObserver: StreamObserver<ClusteringState>) {
		// The state is read once so that membership, id and validity all come from one snapshot.
		val state = clusterService.clusterState()

		responseObserver.onNext(
			ClusteringState.newBuilder().setIsInCluster(state.isValid)
				.setClusterId(ClusterId.newBuilder().setId(state.epoch.id.toLong()))
				.addAllMembers(state.epoch.members.map(NodeId::toGrpcNodeId)).build()
		)
		responseObserver.onCompleted()
	}
}
