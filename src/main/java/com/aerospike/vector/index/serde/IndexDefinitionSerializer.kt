/*
 * Writes an IndexDefinition as a single Jackson binary value holding its protobuf encoding, the
 * form that IndexDefinitionDeserializer reads back.
 */
package com.aerospike.vector.index.serde

import com.aerospike.vector.client.proto.IndexDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.io.ByteArrayOutputStream

class IndexDefinitionSerializer : StdSerializer<IndexDefinition>(IndexDefinition::class.java) {
    override fun serialize(value: IndexDefinition, gen: JsonGenerator, provider: SerializerProvider) {
        val os = ByteArrayOutputStream()
        value.writeTo(os)
        // JSON generators emit these bytes as a base64 string.
        gen.writeBinary(os.toByteArray())
    }
}
