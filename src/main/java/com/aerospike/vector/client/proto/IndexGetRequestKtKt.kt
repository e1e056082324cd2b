/*
 * Provides top-level functions that create or copy an IndexGetRequest through the DSL, plus a
 * nullable view of its indexId.
 */
package com.aerospike.vector.client.proto

/**
 * Starts from an empty builder, so neither indexId nor applyDefaults is present unless the block
 * sets it.
 */
@kotlin.jvm.JvmName("-initializeindexGetRequest")
inline fun indexGetRequest(block: com.aerospike.vector.client.proto.IndexGetRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexGetRequest =
  com.aerospike.vector.client.proto.IndexGetRequestKt.Dsl._create(com.aerospike.vector.client.proto.IndexGetRequest.newBuilder()).apply { block() }._build()
/**
 * Keeps both fields of this request unless the block sets or clears them.
 */
inline fun com.aerospike.vector.client.proto.IndexGetRequest.copy(block: com.aerospike.vector.client.proto.IndexGetRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexGetRequest =
  com.aerospike.vector.client.proto.IndexGetRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when indexId is not present.
 */
val com.aerospike.vector.client.proto.IndexGetRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
