/*
 * hnswCachingParams starts from an empty builder and copy from this.toBuilder(). Both apply the
 * block and then build, so copy { expiry = 60 } gives expiry 60 and keeps the receiver's
 * maxEntries.
 */
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializehnswCachingParams")
@kotlin.jvm.JvmSynthetic
public inline fun hnswCachingParams(block: com.aerospike.vector.client.proto.HnswCachingParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswCachingParams =
  com.aerospike.vector.client.proto.HnswCachingParamsKt.Dsl._create(com.aerospike.vector.client.proto.HnswCachingParams.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.HnswCachingParams.copy(block: com.aerospike.vector.client.proto.HnswCachingParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswCachingParams =
  com.aerospike.vector.client.proto.HnswCachingParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
