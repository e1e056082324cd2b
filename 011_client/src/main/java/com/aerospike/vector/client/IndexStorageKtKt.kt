/*
 * indexStorage builds from an empty builder, so both has checks start false; copy starts from
 * toBuilder, so values and presence the receiver already has carry over unless the block clears
 * them.
 */
@file:JvmName("IndexStorageKtKt")
package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeindexStorage")
inline fun indexStorage(block: com.aerospike.vector.client.IndexStorageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexStorage =
  com.aerospike.vector.client.IndexStorageKt.Dsl._create(com.aerospike.vector.client.IndexStorage.newBuilder()).apply { block() }._build()
inline fun IndexStorage.copy(block: com.aerospike.vector.client.IndexStorageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexStorage =
  com.aerospike.vector.client.IndexStorageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
