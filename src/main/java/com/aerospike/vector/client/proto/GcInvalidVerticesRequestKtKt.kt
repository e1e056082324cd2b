/*
 * Builds GcInvalidVerticesRequest messages from a Kotlin lambda. A fresh builder is wrapped in the
 * Dsl, the block sets fields on it, and _build turns it into the message. The indexIdOrNull
 * extension tells an unset index id apart from one that was set.
 */
@file:kotlin.jvm.JvmName("GcInvalidVerticesRequestKtKt")
package com.aerospike.vector.client.proto

/**
 * Garbage collect the invalid vertices from the specified index.
 */
@kotlin.jvm.JvmName("-initializegcInvalidVerticesRequest")
public inline fun gcInvalidVerticesRequest(block: com.aerospike.vector.client.proto.GcInvalidVerticesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GcInvalidVerticesRequest =
  com.aerospike.vector.client.proto.GcInvalidVerticesRequestKt.Dsl._create(com.aerospike.vector.client.proto.GcInvalidVerticesRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder() of the receiver, so the block edits a builder and the receiver message
 * keeps its values; fields the block leaves alone are carried over.
 */
public inline fun com.aerospike.vector.client.proto.GcInvalidVerticesRequest.copy(block: com.aerospike.vector.client.proto.GcInvalidVerticesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GcInvalidVerticesRequest =
  com.aerospike.vector.client.proto.GcInvalidVerticesRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when the index id is unset, instead of the default instance the plain getter would
 * return.
 */
public val com.aerospike.vector.client.proto.GcInvalidVerticesRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
