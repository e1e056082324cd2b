/*
 * Jackson deserializer that reads a node id from JSON given either as a hexadecimal string or as a
 * plain number. Any other JSON type fails with an explanatory message.
 */
package com.aerospike.vector.node

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.TextNode

class NodeIdDeserializer : StdDeserializer<NodeId>(MutableMap::class.java) {

    @Throws(Exception::class)
    override fun deserialize(
        p: JsonParser,
        ctxt: DeserializationContext,
    ): NodeId {
        val oc = p.codec
        val help = "node-id should be long number in hexadecimal representation"
        val node = oc.readTree<JsonNode>(p)
        if (node is TextNode) {
            val nodeIdStr = node.textValue()
            // The hex text is parsed as unsigned, so "1a" gives 26 and values above the signed
            // maximum still parse.
            return NodeId(nodeIdStr.toULong(16))
        } else if (node is NumericNode) {
            return NodeId(node.longValue())
        } else {
            throw Exception(help)
        }
    }
}
