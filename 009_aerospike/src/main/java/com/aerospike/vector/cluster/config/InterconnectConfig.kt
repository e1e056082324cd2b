/*
 * Holds the interconnect settings, which Jackson binds from hyphenated keys, and checks them in
 * validate. Every field has a default, but ports defaults to empty and validate rejects that, so
 * ports must be supplied. Callers build or deserialize an instance and then call validate. It
 * throws IllegalArgumentException from the first failing require and hands the flow-control checks
 * to FlowControlConfig.validate partway through.
 */
package com.aerospike.vector.cluster.config

import com.aerospike.connect.tls.config.TlsConfig
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

data class InterconnectConfig(
  val ports: Map<PortRange, PortConfig> = emptyMap(),
  val tlsConfig: TlsConfig? = null,
  @JsonAlias("max-connections")
  @JsonProperty("max-peer-connections") val maxPeerConnections: Map<InterconnectChannelType, Int> = DEFAULT_MAX_PEER_CONNECTIONS,
  @JsonProperty("max-total-connections") val maxTotalConnections: Int = Short.MAX_VALUE.toInt(),
  @JsonProperty("connect-timeout") val connectTimeout: Int = 1000,
  @JsonProperty("io-threads") val ioThreads: Int = Runtime.getRuntime().availableProcessors(),
  @JsonProperty("worker-threads") val workerThreads: Int = Runtime.getRuntime().availableProcessors(),
  @JsonProperty("max-inbound-message-size") val maxInboundMessageSize: Int = 8 * 1024 * 1024, // 8MB
  @JsonProperty("max-concurrent-requests") val maxConcurrentRequests: Int = 32 * 1024,
  @JsonProperty("http2-max-concurrent-streams") val http2MaxConcurrentStreams: Int = 128,

  @JsonProperty("flow-control") val flowControl: FlowControlConfig = FlowControlConfig(),
  @JsonAlias("rtt-max")
  @JsonProperty("network-rtt-max") val networkRttMax: Int = 5
) {
  fun validate() {
    require(ports.isNotEmpty()){
      "interconnect ports must not be empty"
    }

    require(maxTotalConnections > 0){
      "max-total-connections must be greater than 0"
    }

    require(connectTimeout > 0){
      "connect-timeout must be greater than 0"
    }

    require(ioThreads > 0){
      "io-threads must be greater than 0"
    }

    require(workerThreads > 0){
      "worker-threads must be greater than 0"
    }

    // The bound is exclusive, so 1024 itself fails while the 8 MiB default passes.
    require(maxInboundMessageSize > 1024) {
      "max-inbound-message-size must be greater than 1024"
    }

    require(maxConcurrentRequests > 0) {
      "max-concurrent-requests must be greater than 0"
    }

    // Runs before the stream and RTT checks, so a flow-control error is reported first.
    flowControl.validate()

    require(http2MaxConcurrentStreams > 0){
      "http2-max-concurrent-streams must be greater than 0"
    }

    require(networkRttMax > 0){
      "network-rtt-max-connections must be greater than 0"
    }
  }

  companion object {
    val DEFAULT_MAX_PEER_CONNECTIONS: Map<InterconnectChannelType, Int> = mapOf(
      InterconnectChannelType.CONTROL to 1,
      InterconnectChannelType.DATA to 8
    )
  }
}
