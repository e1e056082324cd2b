/*
 * Holds the client settings read from JSON by Jackson: seed nodes keyed by host name, a client
 * policy and a metadata namespace. Callers use validate to reject an empty seed map and to check
 * the policy, and getAerospikeHosts to turn the seeds into Aerospike Host objects.
 */
package com.aerospike.vector.embedded.client.config

import com.aerospike.client.Host
import com.aerospike.connect.aerospike.config.AerospikeClientSeedConfig
import com.aerospike.connect.aerospike.config.AerospikeSeedsDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

data class VectorDbEmbeddedClientConfig(
    @param:JsonProperty(required = true) @param:JsonDeserialize(using = AerospikeSeedsDeserializer::class) val seeds: Map<String, AerospikeClientSeedConfig> = mapOf(),

    @param:JsonProperty("client-policy") val clientPolicy: ClientPolicyConfig = ClientPolicyConfig(),
    @param:JsonProperty("metadata-namespace") val metadataNamespace: String = DEFAULT_METADATA_NAMESPACE,
) {

    companion object {
        const val DEFAULT_METADATA_NAMESPACE = "proximus-meta"
    }

    @Throws(Exception::class)
    fun validate() {
        // The default is an empty map, so a seed map that is absent or empty fails here even
        // though Jackson marks seeds as required.
        if (seeds.isEmpty()) {
            throw Exception("empty seeds - need to specify at least one seed node")
        }
        clientPolicy.validate()
    }

    fun getAerospikeHosts(): List<Host> {
        // Each map key becomes the host name, so an entry "node1" with port 3000 yields
        // Host("node1", its tlsName, 3000).
        return seeds.map { (key, seed) ->
            Host(key, seed.tlsName, seed.port)
        }
    }
}
