/*
 * Rebuilds an IndexId protobuf message from a Jackson binary value, as the counterpart of
 * IndexIdSerializer: the bytes are collected in memory, then parsed.
 */
package com.aerospike.vector.index.serde

import com.aerospike.vector.client.proto.IndexId
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import org.apache.commons.io.output.ByteArrayOutputStream

class IndexIdDeserializer : StdDeserializer<IndexId>(IndexId::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): IndexId {
        val os = ByteArrayOutputStream()
        p.readBinaryValue(os)
        // Malformed bytes make parseFrom throw rather than return a partial message.
        return IndexId.parseFrom(os.toByteArray())
    }
}
