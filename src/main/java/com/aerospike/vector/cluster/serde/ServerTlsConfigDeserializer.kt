/*
 * Resolves a JSON string naming a TLS configuration into the ServerTlsConfig registered under that
 * name in the TlsConfigRegistry given at construction. The node is read as a tree, required to be
 * text, looked up in the registry's definitions, converted to server form and validated before it
 * is returned.
 */
package com.aerospike.vector.cluster.serde

import com.aerospike.vector.config.tls.ServerTlsConfig
import com.aerospike.vector.config.tls.TlsConfigRegistry
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.TextNode

class ServerTlsConfigDeserializer(private val tlsConfigRegistry: TlsConfigRegistry) :
    StdDeserializer<ServerTlsConfig>(
        ServerTlsConfig::class.java
    ) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ServerTlsConfig? {
        val oc = p.codec
        val node: JsonNode = oc.readTree(p)

        // Any node other than a JSON string, such as an object, number or array, is rejected here.
        if (node !is TextNode) {
            throw java.lang.Exception("invalid tls config name $node")
        }

        val configName = node.asText()

        if (!tlsConfigRegistry.definitions.containsKey(configName)) {
            throw java.lang.Exception("tls config $configName not found in tls config definitions")
        }

        return tlsConfigRegistry.definitions[configName]?.asServerTlsConfig()?.also { it.validate() }
    }
}
