@file:kotlin.jvm.JvmName("ProjectionSpecKtKt")

package com.aerospike.vector.client.proto

/**
 * Building a [com.aerospike.vector.client.proto.ProjectionSpec] either by extension function or constructor is permitted.
 * ```
 * val projectionSpec = projectionSpec.copy { age = 18 }
 * val projectionSpec = com.aerospike.vector.client.proto.ProjectionSpec.newBuilder().apply { age = 18 }.build()
 * ```
 */
@kotlin.jvm.JvmName("-initializeprojectionSpec")
public inline fun projectionSpec(block: com.aerospike.vector.client.proto.ProjectionSpecKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.ProjectionSpec =
  com.aerospike.vector.client.proto.ProjectionSpecKt.Dsl._create(com.aerospike.vector.client.proto.ProjectionSpec.newBuilder()).apply { block() }._build()

/**
 * Extension function for `copy()` which provides a Kotlin builder DSL for building
 * [com.aerospike.vector.client.proto.ProjectionSpec] instances
 *
 * @return A copy of [com.aerospike.vector.client.proto.ProjectionSpec] with changed fields specified by
 * [block].
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.ProjectionSpec.copy(block: com.aerospike.vector.client.proto.ProjectionSpecKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.ProjectionSpec =
  com.aerospike.vector.client.proto.ProjectionSpecKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null when include is unset. The plain getter would return an empty default filter that cannot be
 * told apart from one set empty.
 */
public val com.aerospike.vector.client.proto.ProjectionSpecOrBuilder.includeOrNull: com.aerospike.vector.client.proto.ProjectionFilter?
  get() = if (hasInclude()) getInclude() else null

/**
 * Same rule for exclude. Through the OrBuilder interface it works on both messages and builders.
 */
public val com.aerospike.vector.client.proto.ProjectionSpecOrBuilder.excludeOrNull: com.aerospike.vector.client.proto.ProjectionFilter?
  get() = if (hasExclude()) getExclude() else null
