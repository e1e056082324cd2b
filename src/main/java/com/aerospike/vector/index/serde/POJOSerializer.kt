/*
 * Bridges protobuf messages into Jackson output: each message is printed as protobuf JSON, parsed
 * back into a map, then written as a POJO.
 */
package com.aerospike.vector.index.serde

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.util.JsonFormat

object POJOSerializer {

    fun serialize(value: GeneratedMessageV3, gen: JsonGenerator) {
        // Default-valued fields are kept, so zero or empty fields still appear.
        jacksonObjectMapper()
            .readValue(
                JsonFormat.printer().includingDefaultValueFields().print(value),
                MutableMap::class.java
            ).run(gen::writePOJO)
    }
}
