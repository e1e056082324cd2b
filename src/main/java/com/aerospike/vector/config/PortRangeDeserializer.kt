/*
 * Turns a JSON port-range value into a PortRange. A text node is passed to portRange, and a number
 * becomes a range whose start and end are both that port. Any other node type, such as an object
 * or array, fails with the help message.
 */
package com.aerospike.vector.config

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.TextNode

class PortRangeDeserializer : StdDeserializer<PortRange>(Map::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): PortRange {
        val oc = p.codec
        val help = "port range should be of the form 'port' (3000) or 'start-port'-'end-port' (3001-3010) both inclusive."
        val node: JsonNode = oc.readTree(p)
        if (node is TextNode) {
            val rangeStr = node.textValue()!!
            return portRange(rangeStr)
        }
        // A plain number such as 3000 gives PortRange(3000, 3000), a range of one port.
        if (node is NumericNode) {
            return PortRange(node.intValue(), node.intValue())
        }
        // Reached for booleans, nulls, arrays or objects, which neither branch accepts.
        throw Exception(help)
    }
}
