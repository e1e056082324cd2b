@file:kotlin.jvm.JvmName("ProjectionFilterKtKt")

package com.aerospike.vector.client.proto

/**
 * Building a [com.aerospike.vector.client.proto.ProjectionFilter] either by extension function or constructor is permitted.
 * ```
 * val projectionFilter = projectionFilter.copy { age = 18 }
 * val projectionFilter = com.aerospike.vector.client.proto.ProjectionFilter.newBuilder().apply { age = 18 }.build()
 * ```
 */
@kotlin.jvm.JvmName("-initializeprojectionFilter")
public inline fun projectionFilter(block: com.aerospike.vector.client.proto.ProjectionFilterKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.ProjectionFilter =
  com.aerospike.vector.client.proto.ProjectionFilterKt.Dsl._create(com.aerospike.vector.client.proto.ProjectionFilter.newBuilder()).apply { block() }._build()

/**
 * Extension function for `copy()` which provides a Kotlin builder DSL for building
 * [com.aerospike.vector.client.proto.ProjectionFilter] instances
 *
 * @return A copy of [com.aerospike.vector.client.proto.ProjectionFilter] with changed fields specified by
 * [block].
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.ProjectionFilter.copy(block: com.aerospike.vector.client.proto.ProjectionFilterKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.ProjectionFilter =
  com.aerospike.vector.client.proto.ProjectionFilterKt.Dsl._create(this.toBuilder()).apply { block() }._build()
