/*
 * Builds and copies IndexDefinition messages through a receiver block, and reads its three message
 * fields as nullable values. copy starts from toBuilder of the receiver, so fields the block
 * leaves alone keep their values and the receiver itself stays unchanged.
 */
@file:JvmName("IndexDefinitionKtKt")
package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeindexDefinition")
inline fun indexDefinition(block: com.aerospike.vector.client.IndexDefinitionKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexDefinition =
  com.aerospike.vector.client.IndexDefinitionKt.Dsl._create(com.aerospike.vector.client.IndexDefinition.newBuilder()).apply { block() }._build()
inline fun IndexDefinition.copy(block: com.aerospike.vector.client.IndexDefinitionKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexDefinition =
  com.aerospike.vector.client.IndexDefinitionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * hasId is checked first because getId on an unset field returns a default instance, never null;
 * the two properties below follow the same pattern.
 */
inline val com.aerospike.vector.client.IndexDefinitionOrBuilder.idOrNull: com.aerospike.vector.client.IndexId?
  get() = if (hasId()) getId() else null

inline val com.aerospike.vector.client.IndexDefinitionOrBuilder.hnswParamsOrNull: com.aerospike.vector.client.HnswParams?
  get() = if (hasHnswParams()) getHnswParams() else null

inline val com.aerospike.vector.client.IndexDefinitionOrBuilder.storageOrNull: com.aerospike.vector.client.IndexStorage?
  get() = if (hasStorage()) getStorage() else null
