/*
 * Periodically sends a heartbeat carrying this node's id, wall-clock and HLC timestamps, cluster
 * payload, advertised endpoints and adjacency list. A CancellableFlow, running on a single-thread
 * coroutine scope with the configured interval as its delay, calls transmitHeartbeats. Event-bus
 * handlers store the latest cluster state and preferred principal in atomic references, and each
 * broadcast reads them into the message. Each heartbeat goes to adjacent nodes by NodeId and to
 * pending discovered nodes by socket endpoints, and per-target failures are recorded in the error
 * registry. close, also triggered by a ShutdownEvent, stops the flow, the scope and the executor.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.cluster.ClusterMetrics
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.cluster.config.HeartbeatConfig
import com.aerospike.vector.cluster.config.InterconnectChannelType
import com.aerospike.vector.cluster.events.PreferredPrincipalChanged
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload
import com.aerospike.vector.heartbeat.Heartbeat.HeartbeatMessage
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class HeartbeatTransmitter @Inject constructor(
  private val heartbeatConfig: HeartbeatConfig,
  private val selfNodeId: NodeId,
  private val interconnectService: InterconnectService,
  private val adjacencyMonitor: AdjacencyMonitor,
  private val discoveryRegister: DiscoveryRegister,
  eventBus: MBassador<Any>,
  private val hlcClock: HlcClock,
  @Named("com.aerospike.vector.inject.ClusterGuiceModule.selfEndpoints") internal val selfEndpoints: List<SocketEndpoint>,
  private val errorRegistry: ErrorRegistry,
  private val clusterMetrics: ClusterMetrics
) : Closeable {

  /**
   * A single thread backs the scope, so coroutines launched on it run one at a time.
   */
  private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
  /**
   * SupervisorJob keeps a failing child coroutine from cancelling its siblings or the scope.
   */
  private val coroutineScope = CoroutineScope(executor + SupervisorJob())
  private val cancellableFlow: CancellableFlow
  /**
   * Starts from a default ClusterState converted to gRPC form, so a heartbeat sent before any
   * RegisterChanged event still has a cluster state to send.
   */
  private val clusterState: AtomicReference<Cluster.ClusterState>
  /**
   * Stays INVALID_NODE_ID until a PreferredPrincipalChanged event arrives, and heartbeats carry
   * that value until then.
   */
  private val preferredPrincipal: AtomicReference<NodeId>

  init {
    clusterState = AtomicReference<Cluster.ClusterState>(ClusterState().toGrpc())
    preferredPrincipal = AtomicReference<NodeId>(NodeId.INVALID_NODE_ID)

    // Subscription comes after both references are assigned, so a handler call never finds them
    // unset.
    eventBus.subscribe(this)

    cancellableFlow = CancellableFlow(
      delayMillis = heartbeatConfig.interval,
      coroutineScope = coroutineScope,
      collector = { transmitHeartbeats() }
    )
    // Log the advertised endpoints once, after a short delay.
    coroutineScope.launch {
      delay(2000)
      log.info { "advertised interconnect endpoints ${selfEndpoints.map { InetSocketAddress(it.address, it.port) }}" }
    }
  }

  /**
   * Any Throwable from broadcast is logged at debug level instead of propagating into the flow's
   * collector.
   */
  private fun transmitHeartbeats() {
    try {
      broadcast()
    } catch (throwable: Throwable) {
      log.debug(throwable) { "Error transmitting heartbeat" }
    }
  }

  @Handler
  private fun handleRegisterChanged(registerChanged: RegisterChanged) {
    clusterState.set(registerChanged.clusterState.toGrpc())
  }

  @Handler
  private fun handlePreferredPrincipalChanged(preferredPrincipalChanged: PreferredPrincipalChanged) {
    preferredPrincipal.set(preferredPrincipalChanged.preferredPrincipal)
  }

  /**
   * One message is built and sent to both target groups. The adjacency is read once, so the nodes
   * listed in the message are the same nodes it is sent to.
   */
  private fun broadcast() {
    val nodes = adjacencyMonitor.adjacency
    val heartbeatMessage = HeartbeatMessage.newBuilder()
      .setNodeId(selfNodeId.toLong())
      .setPhysicalTs(SystemClock.wallClock().toLong())
      .setHlcTs(hlcClock.now().timestamp.toLong())
      .setClusterPayload(
        ClusterPayload
          .newBuilder()
          .setClusterState(clusterState.get())
          .setPreferredPrincipal(preferredPrincipal.get().toLong())
          .build()
      )
      .addAllEndpoints(selfEndpoints)
      .addAllAdjacency(nodes.map { it.toLong() })
      .build()

    log.trace { "$this sending heartbeat to adjacent nodes $nodes" }
    // Each call uses the heartbeat interval as its timeout.
    interconnectService.invoke(
      interconnectType = InterconnectChannelType.CONTROL,
      nodes = nodes,
      methodDescriptor = HeartbeatServiceGrpc.getHeartbeatMethod(),
      request = heartbeatMessage,
      timeout = heartbeatConfig.interval,
      listener = object : InterconnectListener<Empty> {
        // The reply is Empty, so only errors are acted on.
        override fun onNext(nodeId: NodeId, response: Empty) { }
        override fun onCompleted(nodeId: NodeId) { }

        override fun onError(nodeId: NodeId, exception: Throwable) {
          errorRegistry.record(
            Exception(
              "Error sending heartbeat to node $nodeId",
              exception
            )
          )
        }
      }
    )

    // Each entry is a list of socket endpoints for one discovered node. It is turned into a set,
    // which drops duplicate endpoints, and is contacted by address because no NodeId is used here.
    val pendingContact = discoveryRegister.pendingContact
    if (pendingContact.isNotEmpty()) {
      log.trace { "sending heartbeat to discovered nodes $pendingContact" }
    }
    pendingContact.forEach { socketList ->
      val endpoints = socketList.toSet()
      interconnectService.invoke(
        endpoints,
        HeartbeatServiceGrpc.getHeartbeatMethod(),
        heartbeatMessage,
        heartbeatConfig.interval,
        object : StreamObserver<Empty> {
          override fun onNext(value: Empty?) { }
          override fun onError(exception: Throwable) {
            errorRegistry.record(
                Exception(
                  "Error sending heartbeat to node $socketList",
                  exception
                )
              )
            }
          override fun onCompleted() { }
        }
      )
    }
    // This counts once per broadcast that reaches this line, whatever later happens to the
    // individual calls.
    clusterMetrics.onHeartbeatSent()
  }

  /**
   * The flow is closed first, then the scope's coroutines are cancelled, and only then is the
   * thread behind the dispatcher released.
   */
  override fun close() {
    cancellableFlow.close()
    coroutineScope.cancel()
    executor.close()
  }

  @Handler
  private fun onShutdown(shutdownEvent: ShutdownEvent) {
    close()
  }

  companion object {
    val log: KLogger = KotlinLogging.logger {}
  }
}
