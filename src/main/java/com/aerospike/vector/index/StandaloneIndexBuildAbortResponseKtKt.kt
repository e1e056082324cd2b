/*
 * Entry points for StandaloneIndexBuildAbortResponse. The builder function wraps a new builder in
 * a Dsl, and copy wraps this message's toBuilder(); each then runs the block and builds. With no
 * accessors on the Dsl, the first yields an empty message and copy yields an equal one.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializestandaloneIndexBuildAbortResponse")
public inline fun standaloneIndexBuildAbortResponse(block: com.aerospike.vector.index.StandaloneIndexBuildAbortResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildAbortResponse =
  com.aerospike.vector.index.StandaloneIndexBuildAbortResponseKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildAbortResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * StandaloneIndexBuildAbortResponse is returned by the abort endpoint.
 * ```
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.StandaloneIndexBuildAbortResponse.copy(block: com.aerospike.vector.index.StandaloneIndexBuildAbortResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildAbortResponse =
  com.aerospike.vector.index.StandaloneIndexBuildAbortResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
