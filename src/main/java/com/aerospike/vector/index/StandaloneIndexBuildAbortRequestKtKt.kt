/*
 * Top-level entry points for building StandaloneIndexBuildAbortRequest values. One starts from an
 * empty builder and copy starts from an existing message's builder. Both run the caller's block on
 * a Dsl before building, so the source message is left untouched.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializestandaloneIndexBuildAbortRequest")
public inline fun standaloneIndexBuildAbortRequest(block: com.aerospike.vector.index.StandaloneIndexBuildAbortRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildAbortRequest =
  com.aerospike.vector.index.StandaloneIndexBuildAbortRequestKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildAbortRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 * StandaloneIndexBuildAbortRequest is received by the abort endpoint.
 * ```
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.StandaloneIndexBuildAbortRequest.copy(block: com.aerospike.vector.index.StandaloneIndexBuildAbortRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildAbortRequest =
  com.aerospike.vector.index.StandaloneIndexBuildAbortRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when internalIndexId is unset, instead of the default instance the plain getter
 * returns; it works on both messages and builders.
 */
public val com.aerospike.vector.index.StandaloneIndexBuildAbortRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
