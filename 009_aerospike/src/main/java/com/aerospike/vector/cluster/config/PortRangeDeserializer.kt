/*
 * Turns a JSON port-range value into a PortRange. A string goes through portRange, a bare number
 * becomes a single-port range, and any other node type fails with the help text.
 */
package com.aerospike.vector.cluster.config

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.TextNode

class PortRangeDeserializer : StdDeserializer<PortRange>(MutableMap::class.java) {

    @Throws(java.lang.Exception::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): PortRange {
        val oc: ObjectCodec = p.codec
        val help = "port range should be of the form 'port' (3000) or 'start-port'-'end-port' (3001-3010) both inclusive."
        val node = oc.readTree<JsonNode>(p)
        if (node is TextNode) {
            val rangeStr = node.textValue()!!
            return portRange(rangeStr)

        } else if (node is NumericNode) {
            // A number such as 3000 yields PortRange(3000, 3000), so the start and end are the
            // same port.
            return PortRange(node.intValue(), node.intValue())

        } else {
            throw java.lang.Exception(help)

        }
    }
}
