/*
 * Provides top-level functions that create or copy an IndexDropRequest through the DSL, plus a
 * nullable view of its indexId.
 */
package com.aerospike.vector.client.proto

/**
 * Starts empty, so a request built without setting indexId reports hasIndexId false.
 */
@kotlin.jvm.JvmName("-initializeindexDropRequest")
inline fun indexDropRequest(block: com.aerospike.vector.client.proto.IndexDropRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexDropRequest =
  com.aerospike.vector.client.proto.IndexDropRequestKt.Dsl._create(com.aerospike.vector.client.proto.IndexDropRequest.newBuilder()).apply { block() }._build()
/**
 * Copies this request into a builder, so the block only overrides what it sets.
 */
inline fun com.aerospike.vector.client.proto.IndexDropRequest.copy(block: com.aerospike.vector.client.proto.IndexDropRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexDropRequest =
  com.aerospike.vector.client.proto.IndexDropRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when indexId is absent instead of the default instance.
 */
val com.aerospike.vector.client.proto.IndexDropRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
