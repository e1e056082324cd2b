/*
 * Holds interconnect settings bound from hyphenated config keys, with a default for every field.
 * validate() delegates to each port range, port config and the flow-control config, and throws
 * IllegalArgumentException at the first value that fails a check.
 */
package com.aerospike.vector.config

import com.aerospike.vector.config.tls.ClientTlsConfig
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

data class InterconnectConfig(
    val ports: Map<PortRange, PortConfig> = emptyMap(),
    @JsonProperty("client-tls-id") val clientTlsConfig: ClientTlsConfig? = null,
    @JsonAlias("max-connections")
    @JsonProperty("max-peer-connections") val maxPeerConnections: Map<InterconnectChannelType, Int> =
        DEFAULT_MAX_PEER_CONNECTIONS,
    @JsonProperty("connect-timeout") val connectTimeout: Int = 1000,
    @JsonProperty("io-threads") val ioThreads: Int = Runtime.getRuntime().availableProcessors(),
    @JsonProperty("worker-threads") val workerThreads: Int = Runtime.getRuntime().availableProcessors(),
    @JsonProperty("max-inbound-message-size") val maxInboundMessageSize: Int = 8 * 1024 * 1024,
    @JsonProperty("http2-max-concurrent-streams") val http2MaxConcurrentStreams: Int = 128,
    @JsonProperty("flow-control") val flowControl: FlowControlConfig = FlowControlConfig(),
    @JsonAlias("rtt-max")
    @JsonProperty("network-rtt-max") val networkRttMax: Int = 5,
) {
    fun validate() {
        // An empty map fails here before any entry is checked.
        require(ports.isNotEmpty()) { "interconnect ports must not be empty" }
        ports.forEach { (k, v) ->
            k.validate()
            v.validate()
        }
        require(connectTimeout > 0) { "connect-timeout must be greater than 0" }
        require(ioThreads > 0) { "io-threads must be greater than 0" }
        require(workerThreads > 0) { "worker-threads must be greater than 0" }
        // The bound is strict, so 1024 itself is rejected. The default of 8 MiB is 8388608 bytes,
        // which passes.
        require(maxInboundMessageSize > 1024) { "max-inbound-message-size must be greater than 1024" }
        flowControl.validate()
        require(http2MaxConcurrentStreams > 0) { "http2-max-concurrent-streams must be greater than 0" }
        require(networkRttMax > 0) { "network-rtt-max-connections must be greater than 0" }
    }

    companion object {
        val DEFAULT_MAX_PEER_CONNECTIONS =
            mapOf(
                InterconnectChannelType.CONTROL to 1,
                InterconnectChannelType.DATA to 8,
            )
    }
}
