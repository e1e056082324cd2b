/*
 * Entry points for the IndexMetrics DSL, plus OrNull properties that work on any
 * IndexMetricsOrBuilder, whether a built message or a builder.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexMetrics")
inline fun indexMetrics(block: IndexMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexMetrics =
  IndexMetricsKt.Dsl._create(com.aerospike.vector.index.IndexMetrics.newBuilder()).apply { block() }._build()
/**
 * copy starts from this message's builder, so fields the block leaves alone keep their values, and
 * the receiver itself is not modified.
 */
inline fun com.aerospike.vector.index.IndexMetrics.copy(block: IndexMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexMetrics =
  IndexMetricsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when internalIndexId is unset, where the plain getter would return a default
 * instance.
 */
val com.aerospike.vector.index.IndexMetricsOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null

val com.aerospike.vector.index.IndexMetricsOrBuilder.queryMetricsOrNull: com.aerospike.vector.index.RequestPerformanceMetrics?
  get() = if (hasQueryMetrics()) getQueryMetrics() else null

val com.aerospike.vector.index.IndexMetricsOrBuilder.updateMetricsOrNull: com.aerospike.vector.index.RequestPerformanceMetrics?
  get() = if (hasUpdateMetrics()) getUpdateMetrics() else null
