package com.aerospike.vector.index.serde

import com.aerospike.vector.index.IndexLogEntryList
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

/**
 * Writes a [IndexLogEntryList] as its protobuf JSON form, as a plain object.
 */
class IndexLogEntryListSerializer : StdSerializer<IndexLogEntryList>(IndexLogEntryList::class.java) {
    override fun serialize(value: IndexLogEntryList, gen: JsonGenerator, provider: SerializerProvider) {
        // Writes straight to gen through POJOSerializer; provider is not consulted.
        POJOSerializer.serialize(value, gen)
    }
}
