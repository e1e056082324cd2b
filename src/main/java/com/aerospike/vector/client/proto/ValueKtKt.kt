/*
 * Holds the entry points for the Value DSL: value builds from an empty builder and copy from
 * toBuilder of an existing Value. The OrNull properties return a message member only when its has
 * check is true, and null otherwise, for both Value and its builder through ValueOrBuilder.
 */
@file:kotlin.jvm.JvmName("ValueKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializevalue")
public inline fun value(block: com.aerospike.vector.client.proto.ValueKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Value =
  com.aerospike.vector.client.proto.ValueKt.Dsl._create(com.aerospike.vector.client.proto.Value.newBuilder()).apply { block() }._build()
public inline fun com.aerospike.vector.client.proto.Value.copy(block: com.aerospike.vector.client.proto.ValueKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Value =
  com.aerospike.vector.client.proto.ValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * For example, a Value holding intValue gives null here, where getMapValue would give a default
 * Map.
 */
public val com.aerospike.vector.client.proto.ValueOrBuilder.mapValueOrNull: com.aerospike.vector.client.proto.Map?
  get() = if (hasMapValue()) getMapValue() else null
public val com.aerospike.vector.client.proto.ValueOrBuilder.listValueOrNull: com.aerospike.vector.client.proto.List?
  get() = if (hasListValue()) getListValue() else null
public val com.aerospike.vector.client.proto.ValueOrBuilder.vectorValueOrNull: com.aerospike.vector.client.proto.Vector?
  get() = if (hasVectorValue()) getVectorValue() else null
