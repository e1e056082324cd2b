/*
 * Lets Jackson read a NodeId from either a JSON string or a JSON number by reading the value as a
 * tree first and choosing by the kind of node.
 */
package com.aerospike.vector.node

import com.aerospike.vector.node.NodeId.Companion.toNodeId
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.TextNode

class NodeIdDeserializer : StdDeserializer<NodeId>(Map::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): NodeId {
        val oc: ObjectCodec = p.codec
        val help = "node-id should be long number in hexadecimal representation"
        val node: JsonNode = oc.readTree(p)

        return when (node) {
            is TextNode -> {
                // The text is parsed as unsigned hex, so "ff" gives id 255, and text that is not
                // hex throws NumberFormatException.
                with(node.textValue()) {
                    this.toNodeId()
                }
            }
            is NumericNode -> {
                // A JSON number is taken as a plain Long, so 255 and "ff" give the same id.
                NodeId(node.longValue())
            }
            else -> {
                throw Exception(help)
            }
        }
    }

}
