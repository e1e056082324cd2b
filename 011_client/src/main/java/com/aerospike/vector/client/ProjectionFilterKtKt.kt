/*
 * Wraps a ProjectionFilter builder in the Dsl, applies the caller's block, then builds; the two
 * functions differ only in the starting builder.
 */
package com.aerospike.vector.client

/**
 * Construct a [com.aerospike.vector.client.ProjectionFilter]
 */
@kotlin.jvm.JvmName("-initializeprojectionFilter")
inline fun projectionFilter(block: com.aerospike.vector.client.ProjectionFilterKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ProjectionFilter =
  com.aerospike.vector.client.ProjectionFilterKt.Dsl._create(com.aerospike.vector.client.ProjectionFilter.newBuilder()).apply { block() }._build()
/**
 * Seeds from toBuilder, so the block edits a copy of this filter's type and fields.
 */
inline fun com.aerospike.vector.client.ProjectionFilter.copy(block: com.aerospike.vector.client.ProjectionFilterKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ProjectionFilter =
  com.aerospike.vector.client.ProjectionFilterKt.Dsl._create(this.toBuilder()).apply { block() }._build()
