package com.aerospike.vector.cluster.config

import com.fasterxml.jackson.annotation.JsonAlias

/**
 * An absent "tls" entry leaves tlsConfig null, which makes the port clear text; setting TLS turns
 * clear text off.
 */
class PortConfig {
  @JsonAlias("addresses")
  val addresses: List<String> = listOf("0.0.0.0")

  @JsonAlias("tls")
  var tlsConfig: PortTlsConfig? = null
    get() = field // null by default
    private set

  /**
   * With no TLS there is nothing to check.
   */
  fun validate() {
    tlsConfig?.validate()
  }

  val isClearTextEnabled: Boolean
    get() = tlsConfig == null

  val isTlsEnabled: Boolean
    get() = !isClearTextEnabled
}
