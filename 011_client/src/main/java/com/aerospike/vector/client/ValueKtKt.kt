/*
 * Entry points for building and editing Value messages through ValueKt.Dsl. It also gives readers
 * that return null, rather than a default instance, when a message-typed member is not the current
 * case.
 */
@file:kotlin.jvm.JvmName("ValueKtKt")
package com.aerospike.vector.client

/**
 * The hyphenated JVM name is not a legal Java identifier, so only Kotlin calls this.
 */
@kotlin.jvm.JvmName("-initializevalue")
public inline fun value(block: com.aerospike.vector.client.ValueKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Value =
  com.aerospike.vector.client.ValueKt.Dsl._create(com.aerospike.vector.client.Value.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's fields, so only what the block assigns changes. The receiver itself
 * is left as it was.
 */
public inline fun com.aerospike.vector.client.Value.copy(block: com.aerospike.vector.client.ValueKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Value =
  com.aerospike.vector.client.ValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val com.aerospike.vector.client.ValueOrBuilder.mapValueOrNull: com.aerospike.vector.client.Map?
  get() = if (hasMapValue()) getMapValue() else null

public val com.aerospike.vector.client.ValueOrBuilder.listValueOrNull: com.aerospike.vector.client.List?
  get() = if (hasListValue()) getListValue() else null

public val com.aerospike.vector.client.ValueOrBuilder.vectorValueOrNull: com.aerospike.vector.client.Vector?
  get() = if (hasVectorValue()) getVectorValue() else null
