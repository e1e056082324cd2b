/*
 * Keeps a directory from cluster node ids to their socket endpoints and answers lookups in both
 * directions. Heartbeat events from the event bus add, replace or drop a node's endpoint list. A
 * successful exchange swaps in a new per-node map of advertised listeners. The local node is never
 * stored in the endpoint map; it is answered from the injected endpoint lists instead. Lookups
 * read the concurrent map without locking, while writers run under the map's monitor.
 */
package com.aerospike.vector.interconnect

import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.exchange.events.InternalExchangeSuccessful
import com.aerospike.vector.heartbeat.Heartbeat.EndpointsQuery
import com.aerospike.vector.heartbeat.Heartbeat.EndpointsResponse
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList
import com.aerospike.vector.heartbeat.events.EndpointChanged
import com.aerospike.vector.heartbeat.events.NodeAdded
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.node.NodeId

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import mu.KLogger
import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class InterconnectDirectory @Inject constructor(
    private val selfNodeId: NodeId,
    serviceConfig: ServiceConfig,
    @Named("com.aerospike.vector.inject.ClusterGuiceModule.all.selfEndpoints")
    private val allSelfEndpoints: List<SocketEndpoint>,
    @Named("com.aerospike.vector.inject.ClusterGuiceModule.advertised.selfEndpoints")
    private val advertisedSelfEndpoints: List<SocketEndpoint>,
    eventBus: MBassador<Any>) {
    init {
        eventBus.subscribe(this)
    }

    private val idToEndpointMap = ConcurrentHashMap<NodeId, List<SocketEndpoint>>()

    /**
     * Until the first successful exchange this holds only the local node's configured listeners.
     */
    private val idToAdvertisedListeners = AtomicReference(mapOf(
        selfNodeId to serviceConfig.advertisedListeners))

    /**
     * The local id always gets the advertised endpoints and never reaches the map; any other id
     * with no entry throws.
     */
    @Throws(UnknownNodeException::class)
    fun resolve(nodeId: NodeId): List<SocketEndpoint> =
        if (nodeId == selfNodeId) advertisedSelfEndpoints
        else idToEndpointMap[nodeId] ?: throw UnknownNodeException(nodeId)

    @Throws(UnknownEndpointException::class)
    fun reverseResolve(endpoint: SocketEndpoint): NodeId? =
        if (allSelfEndpoints.contains(endpoint)) {
            selfNodeId
        } else {
            idToEndpointMap.asSequence().filter { (_, endpoints) -> endpoint in endpoints }.map { (nodeId, _) -> nodeId }
                .firstOrNull()
        }

    @Throws(UnknownNodeException::class)
    fun isEndpointKnown(nodeId: NodeId) = nodeId == selfNodeId || idToEndpointMap.containsKey(nodeId)

    fun getKnownAdvertisedListeners(): Map<NodeId, Map<String, List<SocketEndpoint>>> = idToAdvertisedListeners.get()

    /**
     * Writers run one at a time on the map's monitor. Readers take no lock and rely on the
     * concurrent map's own per-key consistency.
     */
    private fun update(u: () -> Unit) = synchronized(idToEndpointMap, u)

    // Answers with the known endpoints of each queried node id; unknown nodes are left out.
    fun processEndpointsQuery(endpointsQuery: EndpointsQuery): EndpointsResponse {
        val builder = EndpointsResponse.newBuilder()
        val channels = endpointsQuery.nodeIdList
        builder.putAllResponse(channels.associateWith { id ->
            SocketEndpointList.newBuilder().addAllEndpoints(
                try {
                    resolve(NodeId(id))
                } catch (e: UnknownNodeException) {
                    listOf()
                }
            ).build()
        }.filter { (_, value) -> value.endpointsCount > 0 })
        return builder.build()
    }

    @Handler
    private fun onNodeAdded(nodeAdded: NodeAdded) {
        log.debug { "handling node added $nodeAdded" }
        setEndpoints(nodeAdded.nodeId, nodeAdded.endpoints)
    }

    @Handler
    private fun onNodeRemoved(nodeRemoved: NodeRemoved) {
        log.debug { "handling node removed $nodeRemoved" }
        update { idToEndpointMap.remove(nodeRemoved.nodeId) }
    }

    @Handler
    private fun onEndpointChanged(endpointChanged: EndpointChanged) {
        log.debug { "handling endpoint changed $endpointChanged" }
        setEndpoints(endpointChanged.nodeId, endpointChanged.newEndpoints)
    }

    @Handler
    private fun onExchangeSuccessful(internalExchangeSuccessful: InternalExchangeSuccessful) {
        log.debug { "handling exchange successful $internalExchangeSuccessful" }
        // The whole snapshot is replaced in one atomic set, so the initial local entry survives
        // only if the payloads include it.
        idToAdvertisedListeners.set(internalExchangeSuccessful.exchangePayloads.mapValues { (_, payload) ->
            payload.advertisedListenersMap.mapValues { (_, endpointList) -> endpointList.endpointsList }
        })
    }

    private fun setEndpoints(nodeId: NodeId, endpoints: List<SocketEndpoint>) {
        // A later event for the same node overwrites the earlier list rather than merging with it.
        update { idToEndpointMap[nodeId] = endpoints }
    }

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }
}
