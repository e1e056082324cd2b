/*
 * Lets Jackson read a node role set from either a single string or an array of strings. Each
 * element is taken as text and the list goes to NodeRoleSet.parse, whose IllegalArgumentException
 * for unknown names is not caught here.
 */
package com.aerospike.vector.config

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.TextNode

class NodeRoleSetDeserializer : StdDeserializer<NodeRoleSet>(NodeRoleSet::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): NodeRoleSet {
        val oc: ObjectCodec = p.codec
        val node: JsonNode = oc.readTree(p)
        // Any other JSON shape, such as an object or a number, is rejected.
        val roleNames = when (node) {
            is TextNode -> listOf(node.asText())
            is ArrayNode -> node.map { it.asText() }
            else -> throw Exception("invalid node role list $node")
        }
        return NodeRoleSet.parse(roleNames)
    }
}
