/*
 * Converts values between local Kotlin types and the generated protobuf Value, MapKey and Field
 * messages. Outgoing maps become Field lists whose values GrpcValueBuilder builds, while keys pass
 * through toMapKey. Incoming messages are unpacked by testing which variant is set, recursing into
 * nested maps and lists. An unknown variant or unsupported type throws a plain Exception.
 */
package com.aerospike.vector

import com.aerospike.vector.client.proto.Field
import com.aerospike.vector.client.proto.MapKey
import com.aerospike.vector.client.proto.Value
import com.google.protobuf.ByteString

/**
 * Magic marker value for vector data.
 */
internal const val VECTOR_MAGIC: Short = 0xF17D.toShort()

fun Boolean.toGrpc(): com.aerospike.vector.client.proto.Boolean = com.aerospike.vector.client.proto.Boolean.newBuilder().setValue(this).build()

/**
 * Dispatch is by runtime type, so a null receiver or a Short or Boolean key reaches the else
 * branch and throws; a ByteArray is copied into a ByteString.
 */
fun Any?.toMapKey(): MapKey = (when (this) {
    is String -> MapKey.newBuilder().setStringValue(this)
    is ByteArray -> MapKey.newBuilder().setBytesValue(ByteString.copyFrom(this))
    is Int -> MapKey.newBuilder().setIntValue(this)
    is Long -> MapKey.newBuilder().setLongValue(this)
    is Float -> MapKey.newBuilder().setFloatValue(this)
    is Double -> MapKey.newBuilder().setDoubleValue(this)
    else -> throw Exception("unsupported ${MapKey::class.java} type ${this?.javaClass}")
}).build()

fun Value.toLocal(): Any = when {
    this.hasStringValue() -> this.stringValue
    this.hasBytesValue() -> this.bytesValue.toByteArray()
    this.hasIntValue() -> this.intValue
    this.hasLongValue() -> this.longValue
    this.hasFloatValue() -> this.floatValue
    this.hasDoubleValue() -> this.doubleValue
    // Keys are converted by MapKey.toLocal and values recurse; with duplicate keys, associate
    // keeps the later entry.
    this.hasMapValue() -> this.mapValue.entriesList.associate {
        it.key.toLocal() to it.value.toLocal()
    }
    this.hasListValue() -> this.listValue.entriesList.map { it.toLocal() }
    // The vector variant is returned as the protobuf message itself, not converted to a local
    // type.
    this.hasVectorValue() -> this.vectorValue
    this.hasBooleanValue() -> this.booleanValue
    else -> throw Exception("unknown data type $this")
}

fun MapKey.toLocal(): Any = when {
    this.hasStringValue() -> this.stringValue
    this.hasBytesValue() -> this.bytesValue.toByteArray()
    this.hasIntValue() -> this.intValue
    this.hasLongValue() -> this.longValue
    this.hasFloatValue() -> this.floatValue
    this.hasDoubleValue() -> this.doubleValue
    else -> throw Exception("unknown ${MapKey::class.java} type $this")
}

fun Map<String, Any?>.toGrpcFields(): List<Field> = this.map { entry ->
    Field.newBuilder().setName(entry.key).setValue(GrpcValueBuilder.build(entry.value)).build()
}

/**
 * If two fields share a name, the later field's value wins.
 */
fun List<Field>.toLocal(): Map<String, Any> = this.associate { it.name to it.value.toLocal() }
