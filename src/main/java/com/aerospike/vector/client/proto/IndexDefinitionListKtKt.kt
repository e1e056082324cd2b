/*
 * Provides top-level entry points that create or copy an IndexDefinitionList by running a DSL
 * block against a builder and building the result.
 */
package com.aerospike.vector.client.proto

/**
 * Begins with an empty list, so only the entries added in the block appear.
 */
@kotlin.jvm.JvmName("-initializeindexDefinitionList")
inline fun indexDefinitionList(block: com.aerospike.vector.client.proto.IndexDefinitionListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexDefinitionList =
  com.aerospike.vector.client.proto.IndexDefinitionListKt.Dsl._create(com.aerospike.vector.client.proto.IndexDefinitionList.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's entries, so indices += x appends after the existing ones.
 */
inline fun com.aerospike.vector.client.proto.IndexDefinitionList.copy(block: com.aerospike.vector.client.proto.IndexDefinitionListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexDefinitionList =
  com.aerospike.vector.client.proto.IndexDefinitionListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
