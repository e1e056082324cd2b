// Stand-in for the maker's shared library class
// com.aerospike.connect.aerospike.config.AerospikeSeedsDeserializer (the library cannot be had).
package com.aerospike.connect.aerospike.config

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

/**
 * Reads the database seeds, in their order, as host to [AerospikeClientSeedConfig]. Accepted:
 * a list whose entries are `host`, `host:port` or a one-key mapping `host: {port: …, tls-name: …}`,
 * or a mapping host to config. A host given twice is an error.
 */
class AerospikeSeedsDeserializer :
    StdDeserializer<Map<String, AerospikeClientSeedConfig>>(Map::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Map<String, AerospikeClientSeedConfig> {
        val node: JsonNode = p.codec.readTree(p)
        val seeds = linkedMapOf<String, AerospikeClientSeedConfig>()
        fun add(host: String, seed: AerospikeClientSeedConfig) {
            require(seeds.put(host, seed) == null) { "duplicate seed host $host" }
        }
        fun addMapping(mapping: JsonNode) = mapping.fields().forEach { (host, config) ->
            add(host, if (config.isNull) AerospikeClientSeedConfig() else p.codec.treeToValue(config, AerospikeClientSeedConfig::class.java))
        }
        when {
            node.isArray -> node.forEach { entry ->
                when {
                    entry.isTextual -> {
                        val text = entry.textValue()
                        val colon = text.lastIndexOf(':')
                        if (colon > 0 && text.indexOf(':') == colon) {
                            add(text.substring(0, colon), AerospikeClientSeedConfig(text.substring(colon + 1).toInt()))
                        } else {
                            add(text, AerospikeClientSeedConfig())
                        }
                    }
                    entry.isObject -> addMapping(entry)
                    else -> throw IllegalArgumentException("invalid seed $entry")
                }
            }
            node.isObject -> addMapping(node)
            else -> throw IllegalArgumentException("seeds should be a list or a mapping, not $node")
        }
        return seeds
    }
}
