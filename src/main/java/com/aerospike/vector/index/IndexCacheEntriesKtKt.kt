/*
 * Kotlin entry points for IndexCacheEntries messages: build one from an empty builder, copy one
 * with edits through its builder, and read the definition field as null when it is unset.
 */
@file:JvmName("IndexCacheEntriesKtKt")

package com.aerospike.vector.index

import com.aerospike.vector.client.proto.IndexDefinition

@kotlin.jvm.JvmName("-initializeindexCacheEntries")
public inline fun indexCacheEntries(block: IndexCacheEntriesKt.Dsl.() -> Unit): IndexCacheEntries =
  IndexCacheEntriesKt.Dsl._create(IndexCacheEntries.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun IndexCacheEntries.copy(block: IndexCacheEntriesKt.Dsl.() -> Unit): IndexCacheEntries =
  IndexCacheEntriesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * When definition is unset, getDefinition would return a default instance, so null here is the
 * only sign that the field is missing.
 */
public val IndexCacheEntriesOrBuilder.definitionOrNull: IndexDefinition?
  get() = if (hasDefinition()) getDefinition() else null
