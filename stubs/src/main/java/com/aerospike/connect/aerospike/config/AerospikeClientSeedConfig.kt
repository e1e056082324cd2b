// Stand-in for the maker's shared library class
// com.aerospike.connect.aerospike.config.AerospikeClientSeedConfig (the library cannot be had);
// YAML keys are the stand-in's own (see stubs/README.md).
package com.aerospike.connect.aerospike.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How to reach one seed host of the database: its port and the TLS name its certificate carries.
 */
data class AerospikeClientSeedConfig(
    val port: Int = 3000,
    @JsonProperty("tls-name")
    val tlsName: String? = null,
)
