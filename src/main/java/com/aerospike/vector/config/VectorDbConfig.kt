package com.aerospike.vector.config

import com.aerospike.connect.logging.LoggingConfig
import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.aerospike.vector.index.config.HnswConfig
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File

/**
 * Jackson binds the top-level configuration into this class, and the storage section is also
 * accepted under the key aerospike through JsonAlias.
 */
data class VectorDbConfig(
    @JsonProperty("service", required = true)
    val service: ServiceConfig,
    @JsonProperty("manage", required = false)
    val manage: ManageConfig?,
    @JsonProperty("interconnect", required = true)
    val interconnect: InterconnectConfig,
    @JsonProperty("heartbeat", required = false)
    val heartbeat: HeartbeatConfig = HeartbeatConfig(),
    @JsonProperty("cluster", required = true)
    val cluster: ClusterConfig,
    @JsonProperty("storage", required = true)
    @JsonAlias("aerospike")
    val vectorDbEmbeddedClientConfig: VectorDbEmbeddedClientConfig,
    @JsonProperty("security")
    val securityConfig: SecurityConfig? = null,
    val logging: LoggingConfig = LoggingConfig(enableConsoleLogging = true),
    @JsonProperty("feature-key-file", required = true)
    val featureKeyFile: File = File("features.conf"),
    @JsonProperty("hnsw")
    val hnswConfig: HnswConfig = HnswConfig(),
    @JsonProperty("tls")
    private val ignoredTlsDefinitions : Map<Any, Any> = mapOf()
) {

    /**
     * Calls each section's own validate in declaration order and skips manage and security when
     * they are null; featureKeyFile is not checked here.
     */
    fun validate() {
        service.validate()
        manage?.validate()
        interconnect.validate()
        heartbeat.validate()
        cluster.validate()
        vectorDbEmbeddedClientConfig.validate()
        securityConfig?.validate()
        logging.validate()
        hnswConfig.validate()
    }

    /**
     * Security counts as enabled whenever a security section is present, whatever it contains.
     */
    val isSecurityEnabled: Boolean
        get() = securityConfig != null
}
