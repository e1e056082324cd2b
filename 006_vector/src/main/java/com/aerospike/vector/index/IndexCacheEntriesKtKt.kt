@file:JvmName("IndexCacheEntriesKtKt")

package com.aerospike.vector.index

/**
 * Builds a new [IndexCacheEntries] by applying [block] to a fresh DSL builder.
 */
@JvmName("-initializeindexCacheEntries")
public inline fun indexCacheEntries(block: IndexCacheEntriesKt.Dsl.() -> Unit): IndexCacheEntries =
  IndexCacheEntriesKt.Dsl._create(IndexCacheEntries.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [IndexCacheEntries] with [block] applied to its builder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun IndexCacheEntries.copy(block: IndexCacheEntriesKt.Dsl.() -> Unit): IndexCacheEntries =
  IndexCacheEntriesKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when unset instead of the default IndexDefinition.
 */
public val IndexCacheEntriesOrBuilder.indexDefinitionOrNull: com.aerospike.vector.client.IndexDefinition?
  get() = if (hasIndexDefinition()) getIndexDefinition() else null
