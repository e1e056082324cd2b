/*
 * Holds the vector service's server settings, bound from hyphenated JSON/YAML keys, and works out
 * per-name advertised listener endpoints when the object is built. The init block runs at
 * construction and reads ports plus the defaultAdvertisedAddresses getter, so advertisedListeners
 * is ready before validate() is called. validate() is separate and must be called to reject bad
 * values; it reads that derived map to find conflicting endpoints.
 */
package com.aerospike.vector.config

import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.heartbeat.copy
import com.aerospike.vector.network.NetworkUtil
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Duration

data class ServiceConfig(
    @JsonProperty("io-threads")
    val ioThreads: Int = Runtime.getRuntime().availableProcessors(),
    @JsonProperty("worker-threads")
    val workerThreads: Int = Runtime.getRuntime().availableProcessors(),
    @JsonProperty("max-inbound-message-size")
    val maxInboundMessageSize: Int = 8 * 1024 * 1024,
    @JsonProperty("max-concurrent-requests")
    val maxConcurrentRequests: Int = 32 * 1024,
    @JsonProperty("http2-max-concurrent-streams")
    val http2MaxConcurrentStreams: Int = 128,
    @JsonProperty("flow-control")
    val flowControl: FlowControlConfig = FlowControlConfig(),
    val ports: Map<PortRange, PortConfig> = mapOf(), // inbound ports
    @JsonProperty("metadata-namespace")
    val metadataNamespace: String = DEFAULT_METADATA_NAMESPACE,
    @JsonProperty("graceful-shutdown-timeout")
    val gracefulShutdownTimeout: Long = Duration.ofSeconds(20).toMillis(),
) {
    /**
     * Derived only in init and excluded from JSON, so it never round-trips through the config
     * file.
     */
    @JsonIgnore
    val advertisedListeners: Map<String, List<Heartbeat.SocketEndpoint>>

    init {
        // Each port's advertised listeners inherit that port's TLS setting; listeners are then merged by name
        val correctedAdvertisedListeners =
            ports.values.map { portConfig -> portConfig.advertisedListeners.mapValues { (_, listeners) -> listeners.map { listener -> listener.copy(isTls = portConfig.isTlsEnabled) }.toSet() } }
                .fold(mapOf<String, Set<AdvertisedListener>>()) { acc, map -> (acc.entries + map.entries).distinct().groupBy(keySelector = { it.key }, valueTransform = { it.value }).mapValues { (_, sets) -> sets.flatten().toSet() } }
        // Each listener becomes a socket endpoint; if no port names "default", that name gets
        // endpoints derived from the bound addresses, so the map always has a default entry.
        advertisedListeners = correctedAdvertisedListeners.mapValues { (_, listeners) -> listeners.map { listener -> listener.toSocketEndpointAddress() } }.toMutableMap()
            .also { listenerMap ->
                if (!listenerMap.containsKey(DEFAULT_LISTENER_NAME)) {
                    listenerMap[DEFAULT_LISTENER_NAME] = defaultAdvertisedAddresses
                }
            }
    }

    fun validate() {
        require(ioThreads > 0) { "io-threads $ioThreads should be greater than 0" }
        require(workerThreads > 0) { "worker-threads $workerThreads should be greater than 0" }
        require(maxInboundMessageSize > 0) { "max-inbound-message-size $maxInboundMessageSize should be greater than 0" }
        require(maxConcurrentRequests > 0) { "max-concurrent-requests $maxConcurrentRequests should be greater than 0" }
        // Flow-control errors are rethrown with a "flow-control:" prefix so the message shows
        // which section failed.
        try {
            flowControl.validate()
        } catch (e: Exception) {
            throw Exception("flow-control: ${e.message}", e)
        }
        require(ports.isNotEmpty()) { "at least one listening port is required." }
        // Each range and port config is validated on its own before ranges are compared with each
        // other.
        ports.forEach { (range, config) ->
            range.validate()
            config.validate()
        }

        // Check each key range against all other key ranges for overlap
        ports.forEach { (keyRange, _) ->
            ports.filter { (otherKeyRange, _) -> otherKeyRange != keyRange }.forEach { (overlappingKeyRange, _) ->
                require(!keyRange.isOverlapping(overlappingKeyRange)) {
                    "port ranges $keyRange and $overlappingKeyRange overlap"
                }
            }
        }
        // The set removes exact repeats first, so one endpoint listed under two names passes.
        // Clearing TLS then makes entries differing only in TLS collide: host:3000 with TLS and
        // host:3000 without both become host:3000, count 2, and validation fails.
        val endpoints = advertisedListeners.values.flatten().toSet().map { it.copy { isTls = false } }
        endpoints.groupingBy { it }.eachCount().filter { it.value > 1 }
            .let { if (it.isNotEmpty()) throw IllegalArgumentException("duplicate and conflicting advertised listeners $it") }

        require(metadataNamespace.isNotBlank()) { "metadata-namespace should not be blank" }
        require(gracefulShutdownTimeout > 0) { "graceful-shutdown-timeout $gracefulShutdownTimeout should be greater than 0" }
    }

    /**
     * Has no backing field and is recomputed on each read, which is why init can use it even
     * though it is declared later.
     */
    private val defaultAdvertisedAddresses: List<Heartbeat.SocketEndpoint>
        get() = ports.entries.flatMap { portEntry ->
            val unspecifiedAddress: Boolean = NetworkUtil.areUnspecifiedAddress(portEntry.value.addresses)
            // Binding endpoints cover every port in the range; loopback ones are dropped when
            // NetworkUtil reports the configured addresses as unspecified.
            NetworkUtil.getBindingEndpoints(portEntry.value.addresses, portEntry.key.toList())
                .filterNot { unspecifiedAddress && it.address.isLoopbackAddress }
                .map { bindingEndpoint ->
                    Heartbeat.SocketEndpoint.newBuilder().setAddress(bindingEndpoint.address.hostAddress).setPort(bindingEndpoint.port)
                        .setIsTls(portEntry.value.isTlsEnabled).build()
                }
        }

    companion object {
        const val DEFAULT_LISTENER_NAME = "default"
        const val DEFAULT_METADATA_NAMESPACE = "avs-meta"
    }
}
