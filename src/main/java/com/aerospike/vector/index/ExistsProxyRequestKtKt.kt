/*
 * Provides existsProxyRequest, which fills a fresh builder, and copy, which fills toBuilder of an
 * existing message. Each runs the block on a Dsl and builds a new ExistsProxyRequest, so copy
 * never changes its receiver.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `ExistsProxyRequest`
 */
@kotlin.jvm.JvmName("-initializeexistsProxyRequest")
inline fun existsProxyRequest(block: com.aerospike.vector.index.ExistsProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.ExistsProxyRequest =
  com.aerospike.vector.index.ExistsProxyRequestKt.Dsl._create(com.aerospike.vector.index.ExistsProxyRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `ExistsProxyRequest`
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.ExistsProxyRequest.copy(block: com.aerospike.vector.index.ExistsProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.ExistsProxyRequest =
  com.aerospike.vector.index.ExistsProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null for an unset request, since getRequest would otherwise return a default
 * ExistsRequest that is hard to tell from a real one.
 */
val com.aerospike.vector.index.ExistsProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.ExistsRequest?
  get() = if (hasRequest()) getRequest() else null
