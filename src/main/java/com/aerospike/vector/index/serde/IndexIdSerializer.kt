/*
 * Stores an IndexId as one Jackson binary value containing its protobuf wire bytes, which is what
 * IndexIdDeserializer expects.
 */
package com.aerospike.vector.index.serde

import com.aerospike.vector.client.proto.IndexId
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.io.ByteArrayOutputStream

class IndexIdSerializer : StdSerializer<IndexId>(IndexId::class.java) {
    override fun serialize(value: IndexId, gen: JsonGenerator, provider: SerializerProvider) {
        val os = ByteArrayOutputStream()
        // The whole message is encoded into the buffer before anything reaches the generator.
        value.writeTo(os)
        gen.writeBinary(os.toByteArray())
    }
}
