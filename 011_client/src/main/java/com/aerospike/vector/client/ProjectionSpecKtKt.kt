/*
 * Builds and copies ProjectionSpec messages through a DSL block, and exposes the include and
 * exclude filters as null when they are unset.
 */
package com.aerospike.vector.client

/**
 * Construct a [com.aerospike.vector.client.ProjectionSpec]
 */
@kotlin.jvm.JvmName("-initializeprojectionSpec")
inline fun projectionSpec(block: com.aerospike.vector.client.ProjectionSpecKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ProjectionSpec =
  com.aerospike.vector.client.ProjectionSpecKt.Dsl._create(com.aerospike.vector.client.ProjectionSpec.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so filters the block leaves alone carry over.
 */
inline fun com.aerospike.vector.client.ProjectionSpec.copy(block: com.aerospike.vector.client.ProjectionSpecKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ProjectionSpec =
  com.aerospike.vector.client.ProjectionSpecKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * hasInclude is checked because getInclude on an unset field returns a default filter, not null.
 */
val com.aerospike.vector.client.ProjectionSpecOrBuilder.includeOrNull: com.aerospike.vector.client.ProjectionFilter? get() = if (hasInclude()) getInclude() else null
/**
 * Same null mapping, for the exclude filter.
 */
val com.aerospike.vector.client.ProjectionSpecOrBuilder.excludeOrNull: com.aerospike.vector.client.ProjectionFilter? get() = if (hasExclude()) getExclude() else null
