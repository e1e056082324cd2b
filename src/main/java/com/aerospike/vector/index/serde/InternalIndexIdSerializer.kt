package com.aerospike.vector.index.serde

import com.aerospike.vector.index.InternalIndexId
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

/**
 * Writes a [InternalIndexId] as its protobuf JSON form, as a plain object.
 */
class InternalIndexIdSerializer : StdSerializer<InternalIndexId>(InternalIndexId::class.java) {
    override fun serialize(value: InternalIndexId, gen: JsonGenerator, provider: SerializerProvider) {
        // Unlike IndexIdSerializer, this output is a readable object, not a base64 binary value.
        POJOSerializer.serialize(value, gen)
    }
}
