/*
 * Builds or copies a MarkCachedVerticesInvalidRequest by running a caller's block on a Dsl scope
 * that wraps a builder, then building the result.
 */
@file:JvmName("MarkCachedVerticesInvalidRequestKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName(name = "-initializemarkCachedVerticesInvalidRequest")
public inline fun markCachedVerticesInvalidRequest(block: com.aerospike.vector.index.MarkCachedVerticesInvalidRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.MarkCachedVerticesInvalidRequest =
  com.aerospike.vector.index.MarkCachedVerticesInvalidRequestKt.Dsl._create(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest.newBuilder()).apply { block() }._build()
/**
 * The copy begins from this request's own builder, so untouched fields keep their values and the
 * original request is left as it was.
 */
public inline fun com.aerospike.vector.index.MarkCachedVerticesInvalidRequest.copy(block: com.aerospike.vector.index.MarkCachedVerticesInvalidRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.MarkCachedVerticesInvalidRequest =
  com.aerospike.vector.index.MarkCachedVerticesInvalidRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
