/*
 * indexId builds an IndexId from a fresh builder; copy starts from the receiver's fields, so
 * setting only name in the block keeps the old namespace.
 */
@file:JvmName("IndexIdKtKt")
package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeindexId")
inline fun indexId(block: com.aerospike.vector.client.IndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexId =
  com.aerospike.vector.client.IndexIdKt.Dsl._create(com.aerospike.vector.client.IndexId.newBuilder()).apply { block() }._build()
inline fun IndexId.copy(block: com.aerospike.vector.client.IndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexId =
  com.aerospike.vector.client.IndexIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
