/*
 * Provides deleteProxyRequest, which fills a fresh builder, and copy, which fills toBuilder of an
 * existing message. Each runs the block on a Dsl and builds a new DeleteProxyRequest, so copy
 * never changes its receiver.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `DeleteProxyRequest`
 */
@kotlin.jvm.JvmName("-initializedeleteProxyRequest")
inline fun deleteProxyRequest(block: com.aerospike.vector.index.DeleteProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.DeleteProxyRequest =
  com.aerospike.vector.index.DeleteProxyRequestKt.Dsl._create(com.aerospike.vector.index.DeleteProxyRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `DeleteProxyRequest`
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.DeleteProxyRequest.copy(block: com.aerospike.vector.index.DeleteProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.DeleteProxyRequest =
  com.aerospike.vector.index.DeleteProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null for an unset request, since getRequest would otherwise return a default
 * DeleteRequest that is hard to tell from a real one.
 */
val com.aerospike.vector.index.DeleteProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.DeleteRequest?
  get() = if (hasRequest()) getRequest() else null
