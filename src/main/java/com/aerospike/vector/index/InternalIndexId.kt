/*
 * Builds InternalIndexId messages from a Kotlin block, either fresh or as a modified copy, and
 * exposes its indexId only when it is set.
 */
@file:kotlin.jvm.JvmName("InternalIndexIdKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeinternalIndexId")
public inline fun internalIndexId(block: com.aerospike.vector.index.InternalIndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InternalIndexId =
  com.aerospike.vector.index.InternalIndexIdKt.Dsl._create(com.aerospike.vector.index.InternalIndexId.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.InternalIndexId.copy(block: com.aerospike.vector.index.InternalIndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InternalIndexId =
  com.aerospike.vector.index.InternalIndexIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Plain getIndexId returns a default IndexId when the field is unset; this returns null instead,
 * so callers can tell absence apart.
 */
public val com.aerospike.vector.index.InternalIndexIdOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
