/*
 * Provides Kotlin entry points for building and reading IndexDefinition messages. A block runs
 * against a builder, either a fresh one or one copied from a message, wrapped in the Dsl, and the
 * result is then built. Nullable getters expose the optional sub-messages.
 */
package com.aerospike.vector.client.proto

/**
 * Starts from an empty builder, so any field the block leaves unset keeps its protobuf default.
 */
@kotlin.jvm.JvmName("-initializeindexDefinition")
inline fun indexDefinition(block: com.aerospike.vector.client.proto.IndexDefinitionKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexDefinition =
  com.aerospike.vector.client.proto.IndexDefinitionKt.Dsl._create(com.aerospike.vector.client.proto.IndexDefinition.newBuilder()).apply { block() }._build()
/**
 * Seeds the builder from this message, so fields the block does not touch keep their current
 * values. The receiver message itself is not changed.
 */
inline fun com.aerospike.vector.client.proto.IndexDefinition.copy(block: com.aerospike.vector.client.proto.IndexDefinitionKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexDefinition =
  com.aerospike.vector.client.proto.IndexDefinitionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null instead of a default IndexId when the field is absent, so callers can tell unset
 * from empty.
 */
val com.aerospike.vector.client.proto.IndexDefinitionOrBuilder.idOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasId()) getId() else null

/**
 * Uses the same presence check as idOrNull, here for hnswParams.
 */
val com.aerospike.vector.client.proto.IndexDefinitionOrBuilder.hnswParamsOrNull: com.aerospike.vector.client.proto.HnswParams?
  get() = if (hasHnswParams()) getHnswParams() else null

/**
 * Returns null when no storage sub-message is present.
 */
val com.aerospike.vector.client.proto.IndexDefinitionOrBuilder.storageOrNull: com.aerospike.vector.client.proto.IndexStorage?
  get() = if (hasStorage()) getStorage() else null

/**
 * Returns null when standaloneIndexParams is absent, rather than its default instance.
 */
val com.aerospike.vector.client.proto.IndexDefinitionOrBuilder.standaloneIndexParamsOrNull: com.aerospike.vector.client.proto.StandaloneIndexParams?
  get() = if (hasStandaloneIndexParams()) getStandaloneIndexParams() else null
