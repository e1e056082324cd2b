/*
 * Turns a plain value into a gRPC Value message, recursing into list elements and map values so
 * nested collections become nested messages. A value that is already a Value is returned
 * unchanged. Each other branch yields a builder, and one build() call at the end finishes
 * whichever branch ran. A byte array that starts with the marker short is parsed as a Vector, and
 * falls back to raw bytes if parsing fails.
 */
package com.aerospike.vector

import com.aerospike.vector.client.MapEntry
import com.aerospike.vector.client.Value
import com.aerospike.vector.client.Vector
import com.google.protobuf.ByteString
import java.io.ByteArrayInputStream
import java.io.DataInputStream

object GrpcValueBuilder {
    fun build(value: Any?): Value {
        if (value is Value) {
            return value
        }
        return when (value) {
            is String -> Value.newBuilder().setStringValue(value)
            is ByteArray -> {
                // An array shorter than two bytes has no marker and is kept as plain bytes.
                val dataInputStream = DataInputStream(ByteArrayInputStream(value))
                // A leading marker short means the rest of the bytes is a serialized Vector.
                if (value.size >= 2 && dataInputStream.readShort().toInt() == -3715) {
                    // Parsing reads from the stream after the two marker bytes. If it throws, the
                    // whole array, marker included, is stored as bytes.
                    try {
                        Value.newBuilder().setVectorValue(Vector.parseFrom(dataInputStream))
                    } catch (e: Exception) {
                        Value.newBuilder().setBytesValue(ByteString.copyFrom(value))
                    }
                } else {
                    // Also reached for arrays shorter than two bytes: the && stops before
                    // readShort, which would otherwise run past the end of the stream.
                    Value.newBuilder().setBytesValue(ByteString.copyFrom(value))
                }
            }
            is Int -> Value.newBuilder().setIntValue(value)
            is Long -> Value.newBuilder().setLongValue(value)
            is Float -> Value.newBuilder().setFloatValue(value)
            is Double -> Value.newBuilder().setDoubleValue(value)
            is Boolean -> Value.newBuilder().setBooleanValue(value)
            is List<*> -> {
                // Null elements are dropped, so [1, null, 2] gives a list of two entries.
                val entries = value
                    .filterNotNull()
                    .map(::build)
                Value.newBuilder().setListValue(com.aerospike.vector.client.List.newBuilder().addAllEntries(entries).build())
            }
            is Map<*, *> -> {
                // Unlike list elements, a null map value is passed on to build and throws, so the
                // whole call fails.
                val entries = value
                    .map { (k, v) ->
                        MapEntry
                            .newBuilder()
                            .setKey(k.toMapKey())
                            .setValue(build(v))
                            .build()
                    }
                Value.newBuilder().setMapValue(com.aerospike.vector.client.Map.newBuilder().addAllEntries(entries).build())
            }
            null -> throw Exception("unsupported type null")
            is Vector -> Value.newBuilder().setVectorValue(value)
            else -> throw Exception("unsupported type ${value.javaClass}")
        }.build()
    }
}
