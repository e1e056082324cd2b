/*
 * Holds the embedded client's seed nodes and client policy as read from JSON, checks them, and
 * turns the seeds into the client's Host list.
 */
package com.aerospike.vector.embedded.client.config

import com.aerospike.client.Host
import com.aerospike.connect.aerospike.config.AerospikeClientSeedConfig
import com.aerospike.connect.aerospike.config.AerospikeSeedsDeserializer
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

data class VectorDbEmbeddedClientConfig(
    @JsonProperty(required = true)
    @JsonDeserialize(using = AerospikeSeedsDeserializer::class)
    val seeds: Map<String, AerospikeClientSeedConfig>,
    @JsonProperty("client-policy")
    val clientPolicy: ClientPolicyConfig = ClientPolicyConfig()
) {

    fun validate() {

        // An empty seed map fails with a plain Exception, and the client policy is only validated
        // once at least one seed exists.
        if (seeds.isEmpty()) {
            throw Exception("empty seeds - need to specify at least one seed node")
        } else {
            clientPolicy.validate()
        }
    }

    /**
     * Each seed's map key becomes the host name; the seed's own TLS name wins, then the policy's
     * TLS override hostname, else null. It is kept out of JSON.
     */
    @get:JsonIgnore
    val aerospikeHosts: List<Host>
        get() = seeds.map { (key, seed) -> Host(key, seed.tlsName ?: clientPolicy.tls?.overrideTlsHostname, seed.port) }

}
