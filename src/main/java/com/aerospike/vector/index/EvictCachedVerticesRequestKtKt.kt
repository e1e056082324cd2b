@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("EvictCachedVerticesRequestKtKt")

package com.aerospike.vector.index

/**
 * Builds an [EvictCachedVerticesRequest] by running [block] on a fresh DSL.
 */
@kotlin.jvm.JvmName("-initializeevictCachedVerticesRequest")
public inline fun evictCachedVerticesRequest(block: com.aerospike.vector.index.EvictCachedVerticesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.EvictCachedVerticesRequest =
  com.aerospike.vector.index.EvictCachedVerticesRequestKt.Dsl._create(com.aerospike.vector.index.EvictCachedVerticesRequest.newBuilder()).apply { block() }._build()
