/*
 * Builds ByteArrayList messages through ByteArrayListKt.Dsl: each function hands a builder to the
 * Dsl, runs the caller's block on it, then calls build.
 */
@file:JvmName("ByteArrayListKtKt")

package com.aerospike.vector

import kotlin.jvm.JvmName

/**
 * Starts from an empty builder, so unset fields keep their defaults.
 */
@kotlin.jvm.JvmSynthetic
@JvmName("-initializebyteArrayList")
public inline fun byteArrayList(block: com.aerospike.vector.ByteArrayListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.ByteArrayList =
  com.aerospike.vector.ByteArrayListKt.Dsl._create(com.aerospike.vector.ByteArrayList.newBuilder()).apply { block() }._build()
/**
 * ```
 *List<ByteString>
 * ```
 *
 * Protobuf type `ByteArrayList`
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.ByteArrayList.copy(block: com.aerospike.vector.ByteArrayListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.ByteArrayList =
  com.aerospike.vector.ByteArrayListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
