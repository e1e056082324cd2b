/*
 * Holds the service's thread counts, request limits, flow-control, listening ports and advertised
 * listeners as read from JSON. On construction, the supplied advertised listeners are turned into
 * heartbeat socket endpoints. If no "default" listener is given, one is built from the configured
 * ports and their addresses. Construction does not call validate(), so the default listener is
 * built even from port settings that validate() would later reject.
 */
package com.aerospike.vector.cluster.config

import com.aerospike.connect.metrics.manage.server.Binding
import com.aerospike.vector.heartbeat.Heartbeat
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.InetAddress

data class ServiceConfig(
    @JsonProperty("io-threads")
    val ioThreads: Int = Runtime.getRuntime().availableProcessors(),

    @JsonProperty("worker-threads")
    val workerThreads: Int = Runtime.getRuntime().availableProcessors(),

    @JsonProperty("max-inbound-message-size")
    val maxInboundMessageSize: Int = 8388608,

    @JsonProperty("max-concurrent-requests")
    val maxConcurrentRequests: Int = 32768,

    @JsonProperty("http2-max-concurrent-streams")
    val http2MaxConcurrentStreams: Int = 128,

    @JsonProperty("flow-control")
    val flowControl: FlowControlConfig = FlowControlConfig(),

    /**
     * The map of port ranges to port configurations.
     */
    val ports: Map<PortRange, PortConfig> = emptyMap(),

    /**
     *  The network listening endpoints that this node will tell other nodes in the cluster to use.
     */
    @JsonProperty("advertised-listeners")
    val inputAdvertisedListeners: Map<String, Set<AdvertisedListener>> = emptyMap(),
) {

    /**
     * This will return the advertised listeners provided, with the "default" set of advertised
     * listeners added (if it is not provided).
     */
    private val advertisedListeners: MutableMap<String, List<Heartbeat.SocketEndpoint>> = inputAdvertisedListeners
        .map { (listenerName, listeners) ->
            listenerName to listeners.map { it.toSocketEndpointAddress() }
        }.associate { it }
        .toMutableMap()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below advertisedListeners or it would touch an uninitialized map.
     */
    init {
        if (!advertisedListeners.containsKey(DEFAULT_LISTENER_NAME)) {
            advertisedListeners[DEFAULT_LISTENER_NAME] = getDefaultAdvertisedAddresses()
        }
    }

    /**
     * The result always contains a "default" entry, either supplied by the caller or added by the
     * init block.
     */
    fun getAdvertisedListeners(): Map<String, List<Heartbeat.SocketEndpoint>> {
        return advertisedListeners
    }

    /**
     * Each port range and its config give endpoints from Binding.getBindingEndpoints. If any
     * configured address resolves to a wildcard (any-local) address, loopback endpoints are
     * dropped from that range's result. Each endpoint takes its TLS flag from its own port config.
     * An address that cannot be resolved makes InetAddress.getAllByName throw, which fails
     * construction.
     */
    private fun getDefaultAdvertisedAddresses(): List<Heartbeat.SocketEndpoint> {
        return ports.flatMap { (ports, plainConfig) ->
            val unspecifiedAddress = plainConfig.addresses.any { address ->
                InetAddress.getAllByName(address).any { it.isAnyLocalAddress }
            }
            Binding.getBindingEndpoints(plainConfig.addresses, ports.toList()).filter {
                // if the binding is on an unspecified (any-local) address, then calculate the default
                // advertised addresses without any loopback addresses
                !(unspecifiedAddress && it.address.isLoopbackAddress)
            }.map {
                Heartbeat.SocketEndpoint.newBuilder()
                    .setAddress(it.address.hostAddress)
                    .setPort(it.port)
                    .setIsTls(plainConfig.isTlsEnabled).build()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one problem is reported per call.
     */
    @Throws(Exception::class)
    fun validate() {
        if (this.ioThreads <= 0) {
            throw IllegalArgumentException("io-threads $ioThreads should be greater than 0")
        }
        if (this.workerThreads <= 0) {
            throw IllegalArgumentException("worker-threads $workerThreads should be greater than 0")
        }
        if (this.maxInboundMessageSize <= 0) {
            throw IllegalArgumentException("max-inbound-message-size $maxInboundMessageSize should be greater than 0")
        }
        if (this.maxConcurrentRequests <= 0) {
            throw IllegalArgumentException("max-concurrent-requests $maxConcurrentRequests should be greater than 0")
        }
        if (this.ports.isEmpty()) {
            throw IllegalArgumentException("at least one listening port is required.")
        }

        try {
            this.flowControl.validate()
        } catch (e: Exception) {
            // The message is prefixed with "flow-control:" so the error names the section; the
            // original exception is kept as the cause.
            throw Exception("flow-control: ${e.message}", e)
        }
        // Each range and each config is validated on its own before ranges are compared with one
        // another.
        this.ports.forEach { (portRange, portConfig) ->
            portRange.validate()
            portConfig.validate()
        }

        // Validate relationship between ports
        this.ports.entries.forEach { port ->
            this.ports.filter { it !== port }.forEach { other ->
                if (port.key.isOverlapping(other.key)) {
                    // The identity filter skips comparing an entry with itself. Every other pair
                    // is tested in both directions, and the first overlap found throws.
                    throw IllegalArgumentException("port ranges ${port.key} and ${other.key} overlap")
                }
            }
        }
    }

    companion object {
        /**
         * This is the listener key that the init block fills in when the configuration leaves it
         * out.
         */
        const val DEFAULT_LISTENER_NAME = "default"
    }
}
