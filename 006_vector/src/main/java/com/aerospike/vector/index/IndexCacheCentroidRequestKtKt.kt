@file:JvmName("IndexCacheCentroidRequestKtKt")

package com.aerospike.vector.index

/**
 * Builds a new [IndexCacheCentroidRequest] by applying [block] to a fresh DSL builder.
 */
@JvmName("-initializeindexCacheCentroidRequest")
public inline fun indexCacheCentroidRequest(block: IndexCacheCentroidRequestKt.Dsl.() -> Unit): IndexCacheCentroidRequest =
  IndexCacheCentroidRequestKt.Dsl._create(IndexCacheCentroidRequest.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [IndexCacheCentroidRequest] with [block] applied to its builder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun IndexCacheCentroidRequest.copy(block: IndexCacheCentroidRequestKt.Dsl.() -> Unit): IndexCacheCentroidRequest =
  IndexCacheCentroidRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null rather than the default instance when the field is unset, so callers can tell an
 * absent definition from an empty one.
 */
public val IndexCacheCentroidRequestOrBuilder.indexDefinitionOrNull: com.aerospike.vector.client.IndexDefinition?
  get() = if (hasIndexDefinition()) getIndexDefinition() else null

/**
 * Same presence check as above: an unset centroids field reads as null, not as an empty
 * CentroidMap.
 */
public val IndexCacheCentroidRequestOrBuilder.centroidsOrNull: com.aerospike.vector.index.CentroidMap?
  get() = if (hasCentroids()) getCentroids() else null
