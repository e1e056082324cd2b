/*
 * indexStatusResponse applies the block to a new builder and builds once; copy applies it to the
 * receiver's builder, so copy { unmergedRecordCount += 5 } on a response holding 10 gives one
 * holding 15 while the receiver keeps 10.
 */
@file:JvmName("IndexStatusResponseKtKt")
package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeindexStatusResponse")
inline fun indexStatusResponse(block: com.aerospike.vector.client.IndexStatusResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexStatusResponse =
  com.aerospike.vector.client.IndexStatusResponseKt.Dsl._create(com.aerospike.vector.client.IndexStatusResponse.newBuilder()).apply { block() }._build()
inline fun IndexStatusResponse.copy(block: com.aerospike.vector.client.IndexStatusResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexStatusResponse =
  com.aerospike.vector.client.IndexStatusResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
