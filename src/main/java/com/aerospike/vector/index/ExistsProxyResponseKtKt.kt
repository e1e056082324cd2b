/*
 * Provides existsProxyResponse, which fills a fresh builder, and copy, which fills toBuilder of an
 * existing message. Each runs the block on a Dsl and builds a new ExistsProxyResponse, so copy
 * never changes its receiver.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `ExistsProxyResponse`
 */
@kotlin.jvm.JvmName("-initializeexistsProxyResponse")
inline fun existsProxyResponse(block: com.aerospike.vector.index.ExistsProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.ExistsProxyResponse =
  com.aerospike.vector.index.ExistsProxyResponseKt.Dsl._create(com.aerospike.vector.index.ExistsProxyResponse.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `ExistsProxyResponse`
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.ExistsProxyResponse.copy(block: com.aerospike.vector.index.ExistsProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.ExistsProxyResponse =
  com.aerospike.vector.index.ExistsProxyResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Yields null when exists is unset and otherwise the Boolean message itself, not a Kotlin true or
 * false, so callers must still read the value from it.
 */
val com.aerospike.vector.index.ExistsProxyResponseOrBuilder.existsOrNull: com.aerospike.vector.client.proto.Boolean?
  get() = if (hasExists()) getExists() else null
