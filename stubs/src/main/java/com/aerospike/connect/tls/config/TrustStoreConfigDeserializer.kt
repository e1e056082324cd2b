// Stand-in for the maker's shared library class
// com.aerospike.connect.tls.config.TrustStoreConfigDeserializer (the library cannot be had).
package com.aerospike.connect.tls.config

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.File

/**
 * Reads a trust store given either as a [KeyStoreConfig] mapping or as the path of the store file.
 */
class TrustStoreConfigDeserializer : StdDeserializer<KeyStoreConfig>(KeyStoreConfig::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): KeyStoreConfig {
        val node: JsonNode = p.codec.readTree(p)
        return if (node.isTextual) {
            KeyStoreConfig(File(node.textValue()))
        } else {
            p.codec.treeToValue(node, KeyStoreConfig::class.java)
        }
    }
}
