/*
 * Converts plain Kotlin values into protobuf Value messages for the gRPC client. build dispatches
 * on runtime type, recursing into list elements and map values, and returns an existing Value
 * unchanged. Byte arrays that start with a marker short are parsed as a serialized Vector, falling
 * back to raw bytes. Unsupported types, including null, raise an exception.
 */
package com.aerospike.vector

import com.aerospike.vector.client.proto.MapEntry
import com.aerospike.vector.client.proto.Value
import com.aerospike.vector.client.proto.Vector
import com.google.protobuf.ByteString
import java.io.ByteArrayInputStream
import java.io.DataInputStream

object GrpcValueBuilder {
    fun build(value: Any?): Value {
        if (value is Value) {
            return value
        }
        val protobufValue = when (value) {
            is String -> Value.newBuilder()
                .setStringValue(value)

            is ByteArray -> {
                val dataInputStream = DataInputStream(ByteArrayInputStream(value))
                // A leading marker short indicates a serialized Vector follows.
                val maybeMagic = if (value.size >= 2) dataInputStream.readShort().toInt() else 0
                // Arrays shorter than two bytes yield 0 and go straight to raw bytes; otherwise
                // the first two bytes are read big-endian, so only the bytes after them reach
                // Vector.parseFrom.
                if (maybeMagic == -3715) {
                    try {
                        Value.newBuilder().setVectorValue(Vector.parseFrom(dataInputStream))
                    } catch (e: Exception) {
                        // If the rest does not parse as a Vector, the whole array, marker
                        // included, is stored as bytes.
                        Value.newBuilder()
                            .setBytesValue(ByteString.copyFrom(value))
                    }
                } else {
                    Value.newBuilder()
                        .setBytesValue(ByteString.copyFrom(value))
                }
            }

            is Int -> Value.newBuilder()
                .setIntValue(value)

            is Long -> Value.newBuilder()
                .setLongValue(value)

            is Float -> Value.newBuilder()
                .setFloatValue(value)

            is Double -> Value.newBuilder()
                .setDoubleValue(value)

            is Boolean -> Value.newBuilder()
                .setBooleanValue(value)

            is List<*> -> Value.newBuilder()
                .setListValue(
                    com.aerospike.vector.client.proto.List.newBuilder()
                        .addAllEntries(value.filterNotNull().map { build(it) })
                        .build()
                )

            is Map<*, *> -> Value.newBuilder()
                .setMapValue(
                    com.aerospike.vector.client.proto.Map.newBuilder()
                        .addAllEntries(value.entries.map {
                            // Unlike list elements, where nulls are dropped, a null map value
                            // reaches build and throws; keys go through toMapKey instead of build.
                            MapEntry.newBuilder()
                                .setKey(it.key.toMapKey())
                                .setValue(build(it.value))
                                .build()
                        })
                        .build()
                )

            is Vector -> Value.newBuilder()
                .setVectorValue(value)

            else -> throw Exception("unsupported type ${value?.javaClass}")
        }.build()
        return protobufValue
    }
}
