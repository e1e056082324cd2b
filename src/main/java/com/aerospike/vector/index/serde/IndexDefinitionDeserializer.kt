/*
 * Turns a Jackson binary value back into an IndexDefinition protobuf message, reading what
 * IndexDefinitionSerializer writes: the bytes are buffered in memory, then parsed as protobuf.
 */
package com.aerospike.vector.index.serde

import com.aerospike.vector.client.proto.IndexDefinition
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import org.apache.commons.io.output.ByteArrayOutputStream

class IndexDefinitionDeserializer : StdDeserializer<IndexDefinition>(IndexDefinition::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): IndexDefinition {
        val os = ByteArrayOutputStream()
        // With JSON input, the base64 text is decoded to raw bytes here, before parsing.
        p.readBinaryValue(os)
        return IndexDefinition.parseFrom(os.toByteArray())
    }
}
