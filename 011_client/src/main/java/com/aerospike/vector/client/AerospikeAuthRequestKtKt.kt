/*
 * Builds an AerospikeAuthRequest through the DSL scope, whose block can set username and password;
 * the scope wraps a fresh builder or the receiver's builder, and the message is built once the
 * block finishes.
 */
@file:JvmName("AerospikeAuthRequestKtKt")

package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeaerospikeAuthRequest")
inline fun aerospikeAuthRequest(block: AerospikeAuthRequestKt.Dsl.() -> Unit): AerospikeAuthRequest =
  AerospikeAuthRequestKt.Dsl._create(AerospikeAuthRequest.newBuilder()).apply { block() }._build()

inline fun com.aerospike.vector.client.AerospikeAuthRequest.copy(block: com.aerospike.vector.client.AerospikeAuthRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.AerospikeAuthRequest =
  com.aerospike.vector.client.AerospikeAuthRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
