/*
 * Creates or copies a GetUserRequest by running a block against the Dsl wrapped around a builder
 * and then building it.
 */
@file:kotlin.jvm.JvmName("GetUserRequestKtKt")
package com.aerospike.vector.client.proto

/**
 * Get user details.
 */
@kotlin.jvm.JvmName("-initializegetUserRequest")
public inline fun getUserRequest(block: com.aerospike.vector.client.proto.GetUserRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GetUserRequest =
  com.aerospike.vector.client.proto.GetUserRequestKt.Dsl._create(com.aerospike.vector.client.proto.GetUserRequest.newBuilder()).apply { block() }._build()
/**
 * Uses toBuilder(), so only the returned message reflects the block's changes.
 */
public inline fun com.aerospike.vector.client.proto.GetUserRequest.copy(block: com.aerospike.vector.client.proto.GetUserRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GetUserRequest =
  com.aerospike.vector.client.proto.GetUserRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
