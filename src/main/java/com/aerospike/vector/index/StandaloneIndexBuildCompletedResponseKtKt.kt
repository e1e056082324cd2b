/*
 * Entry points for StandaloneIndexBuildCompletedResponse. Both wrap a builder in a Dsl, run the
 * block, then build; the fresh-builder form gives an empty response, while copy starts from
 * toBuilder() and, since the Dsl has no fields to change, returns a message equal to the original.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializestandaloneIndexBuildCompletedResponse")
public inline fun standaloneIndexBuildCompletedResponse(block: com.aerospike.vector.index.StandaloneIndexBuildCompletedResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse =
  com.aerospike.vector.index.StandaloneIndexBuildCompletedResponseKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * The response to StandaloneIndexBuildCompletedRequest.
 * ```
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse.copy(block: com.aerospike.vector.index.StandaloneIndexBuildCompletedResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse =
  com.aerospike.vector.index.StandaloneIndexBuildCompletedResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
