package com.aerospike.vector.index

/**
 * Builds from an empty builder, so an unset status stays at its number 0 rather than at a chosen
 * outcome.
 */
@kotlin.jvm.JvmName("-initializestandaloneIndexBuildCompletedRequest")
public inline fun standaloneIndexBuildCompletedRequest(block: com.aerospike.vector.index.StandaloneIndexBuildCompletedRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest =
  com.aerospike.vector.index.StandaloneIndexBuildCompletedRequestKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 * StandaloneIndexBuildCompletedRequest is received by the endpoint notifying
 * the destination server that the index build has completed. If the
 * status reports success, the node is free to load the index in
 * memory and start serving traffic for the index. Otherwise, it should
 * cleanup the data for the index.
 * ```
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest.copy(block: com.aerospike.vector.index.StandaloneIndexBuildCompletedRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest =
  com.aerospike.vector.index.StandaloneIndexBuildCompletedRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when the field is absent instead of the default instance the getter gives.
 */
public val com.aerospike.vector.index.StandaloneIndexBuildCompletedRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
