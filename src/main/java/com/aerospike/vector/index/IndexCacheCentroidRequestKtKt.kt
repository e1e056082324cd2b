/*
 * Entry points for IndexCacheCentroidRequest messages: a fresh one from newBuilder(), or a changed
 * copy from toBuilder() that leaves the original untouched, plus three properties that map each
 * unset message field to null.
 */
@file:JvmName("IndexCacheCentroidRequestKtKt")

package com.aerospike.vector.index

/**
 * The hyphenated JVM name is not a valid Java identifier, so only Kotlin code calls this inline
 * function.
 */
@kotlin.jvm.JvmName("-initializeindexCacheCentroidRequest")
public inline fun indexCacheCentroidRequest(block: IndexCacheCentroidRequestKt.Dsl.() -> Unit):
    IndexCacheCentroidRequest =
  IndexCacheCentroidRequestKt.Dsl._create(IndexCacheCentroidRequest.newBuilder()).apply { block() }._build()

public inline fun IndexCacheCentroidRequest.copy(block: IndexCacheCentroidRequestKt.Dsl.() -> Unit):
    IndexCacheCentroidRequest =
  IndexCacheCentroidRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val IndexCacheCentroidRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null

public val IndexCacheCentroidRequestOrBuilder.queryCentroidsOrNull: com.aerospike.vector.index.CentroidMap?
  get() = if (hasQueryCentroids()) getQueryCentroids() else null

public val IndexCacheCentroidRequestOrBuilder.indexUpdateCentroidsOrNull: com.aerospike.vector.index.CentroidMap?
  get() = if (hasIndexUpdateCentroids()) getIndexUpdateCentroids() else null
