/*
 * Provides top-level functions that create an IndexId from a DSL block or copy an existing one
 * with changes.
 */
package com.aerospike.vector.client.proto

/**
 * Builds from an empty builder, so namespace or name stays at its default when not assigned.
 */
@kotlin.jvm.JvmName("-initializeindexId")
inline fun indexId(block: com.aerospike.vector.client.proto.IndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexId =
  com.aerospike.vector.client.proto.IndexIdKt.Dsl._create(com.aerospike.vector.client.proto.IndexId.newBuilder()).apply { block() }._build()
/**
 * Keeps this id's namespace and name unless the block reassigns them.
 */
inline fun com.aerospike.vector.client.proto.IndexId.copy(block: com.aerospike.vector.client.proto.IndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexId =
  com.aerospike.vector.client.proto.IndexIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
