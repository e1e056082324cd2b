package com.aerospike.vector.index

/**
 * Protobuf type `DeleteProxyResponse`
 */
@kotlin.jvm.JvmName("-initializedeleteProxyResponse")
inline fun deleteProxyResponse(block: com.aerospike.vector.index.DeleteProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.DeleteProxyResponse =
  com.aerospike.vector.index.DeleteProxyResponseKt.Dsl._create(com.aerospike.vector.index.DeleteProxyResponse.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `DeleteProxyResponse`
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.DeleteProxyResponse.copy(block: com.aerospike.vector.index.DeleteProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.DeleteProxyResponse =
  com.aerospike.vector.index.DeleteProxyResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
