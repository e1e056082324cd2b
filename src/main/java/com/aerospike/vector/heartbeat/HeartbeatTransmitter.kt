/*
 * Sends this node's heartbeat on a timer, using a coroutine scope backed by a one-thread executor.
 * Each round goes first to every adjacent node over the CONTROL channel and then, one invocation
 * each, to endpoints pending discovery contact or on probation. Cluster state and preferred
 * principal come from event-bus handlers, which store them in atomic references that each
 * broadcast reads. close stops the timer flow, then cancels the scope, then closes the executor. A
 * ShutdownEvent triggers the same close.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.ClusterMetrics
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.cluster.events.PreferredPrincipalChanged
import com.aerospike.vector.cluster.events.RegisterChanged
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.event.ShutdownEvent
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
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class HeartbeatTransmitter // TODO reduce dependencies

@Inject constructor(
    private val heartbeatConfig: HeartbeatConfig,
    private val clusterConfig: ClusterConfig,
    private val selfNodeId: NodeId,
    private val interconnectService: InterconnectService,
    private val adjacencyMonitor: AdjacencyMonitor,
    val discoveryRegister: DiscoveryRegister,
    eventBus: MBassador<Any>,
    private val hlcClock: HlcClock,

    @Named("com.aerospike.vector.inject.ClusterGuiceModule.advertised.selfEndpoints")
    private val selfEndpoints: List<Heartbeat.SocketEndpoint>,
    private val errorRegistry: ErrorRegistry,
        private val clusterMetrics: ClusterMetrics,

) : Closeable {

    companion object {
        val log = KotlinLogging.logger { }

    }

    // One thread backs the scope, so the timer flow and the startup log coroutine both run on it.
    private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())


    // Holds the default ClusterState, in gRPC form, until the first RegisterChanged event replaces
    // it.
    private val clusterState = AtomicReference(ClusterState().toGrpc())
    // Heartbeats advertise INVALID_NODE_ID as preferred principal until a
    // PreferredPrincipalChanged event arrives.
    private val preferredPrincipal = AtomicReference(NodeId.INVALID_NODE_ID)

    init {
        // Initializers run in source order, so handlers can fire before cancellableFlow exists.
        // They only touch the atomic references declared above, which are already set.
        eventBus.subscribe(this)
    }

    // Calls transmitHeartbeats once per heartbeatConfig.interval inside coroutineScope; close()
    // stops it.
    private val cancellableFlow =
        CancellableFlow(heartbeatConfig.interval, coroutineScope = coroutineScope) { transmitHeartbeats() }



    init {
        coroutineScope.launch {
            // Logs the advertised endpoints once, 2000 ms after construction, without holding up
            // the constructor.
            delay(2000L)
            log.info{"advertised interconnect endpoints " + selfEndpoints.map{"${it.address}:${it.port},tls=${it.isTls}"}}
        }
    }

    // Catches Throwable, so a failed round is only logged at debug level and never reaches the
    // flow.
    private fun transmitHeartbeats() {
        try {
            broadcast()
        } catch (t: Throwable) {
            log.debug(t) { "Error transmitting heartbeat" }
            //TODO metrics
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

    private fun broadcast() {
        // Adjacency is read once, so the adjacency list inside the message matches the set of
        // nodes it is sent to in this round.
        val adjacentNodes = adjacencyMonitor.getAdjacency()
        val heartbeatMessageBuilder = Heartbeat.HeartbeatMessage.newBuilder()
            .setNodeId(selfNodeId.toLong())
            .setPhysicalTs(SystemClock.wallClock().toLong())
            .setHlcTs(hlcClock.now().timestamp.toLong())
            .setClusterPayload(
            Heartbeat.ClusterPayload.newBuilder()
                .setClusterName(clusterConfig.clusterName)
                .setClusterState(clusterState.get())
                .setPreferredPrincipal(preferredPrincipal.get().toLong())
                .build()
            ).addAllEndpoints(selfEndpoints)
        val heartbeatMessage = heartbeatMessageBuilder.addAllAdjacency(adjacentNodes.map { it.toLong() })
            .build()

        // Success and completion are ignored; only per-node send errors are recorded, each wrapped
        // with the target node id.
        val errorListener: InterconnectListener<Empty> = object : InterconnectListener<Empty> {
            override fun onNext(nodeId: NodeId, response: Empty) {}
            override fun onCompleted(nodeId: NodeId) {}
            override fun onError(nodeId: NodeId, exception: Throwable) {
                errorRegistry.record(Exception("Error sending heartbeat to node $nodeId", exception))
            }
        }
        log.trace { "${this} sending heartbeat to adjacent nodes ${adjacentNodes}" }

        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            adjacentNodes,
            HeartbeatServiceGrpc.getHeartbeatMethod(),
            heartbeatMessage,
            heartbeatConfig.interval,
            errorListener
        )



        val pendingContact = discoveryRegister.getPendingContact()
        // Probation endpoints are paired with a null seed, so replies from them trigger no
        // discovery-register callbacks.
        val endpointsOnProbation = pendingContact + adjacencyMonitor.getOnProbationEndpoints().map { it to null }
        if (endpointsOnProbation.isNotEmpty()){
            log.trace { "sending heartbeat to discovered nodes ${endpointsOnProbation}" }
        }

        // Each pending or probation endpoint gets its own invocation, addressed by endpoint
        // instead of node id.
        endpointsOnProbation.forEach { (endpoint, heartbeatSeed) ->
            val endpointsSet = endpoint.toSet()
            interconnectService.invoke(endpointsSet,
                HeartbeatServiceGrpc.getHeartbeatMethod(),
                heartbeatMessage,
                heartbeatConfig.interval,
                object : StreamObserver<Empty> { //TODO interface cleanup
                    override fun onNext(value: Empty?) {
                        // Success is reported to the discovery register only for entries that came
                        // with a seed.
                        heartbeatSeed?.let {
                            discoveryRegister.onSeedContactSuccess(heartbeatSeed)
                        }
                    }

                    // Failures are passed on with their cause only for seeded entries; errors from
                    // probation endpoints are dropped.
                    override fun onError(t: Throwable) {
                        heartbeatSeed?.let{
                            discoveryRegister.onSeedContactFailed(heartbeatSeed, t)
                            //TODO handle error
                        }
                    }

                    override fun onCompleted() {}

                }
            )

        }
        // Counted once per round, whatever the send outcomes; a round that throws before this line
        // is not counted.
        clusterMetrics.onHeartbeatSent()
    }

    // The flow is stopped first, so no new round starts; then the scope is cancelled, and only
    // then is its dispatcher's thread closed.
    override fun close() {
        cancellableFlow.close()
        coroutineScope.cancel()
        executor.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }


}
