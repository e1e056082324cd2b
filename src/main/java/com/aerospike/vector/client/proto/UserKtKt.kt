/*
 * Holds the top-level entry points for the User DSL. user starts from an empty builder, while copy
 * starts from toBuilder of an existing User, so the original stays unchanged and only the fields
 * touched in the block differ.
 */
@file:kotlin.jvm.JvmName("UserKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializeuser")
public inline fun user(block: com.aerospike.vector.client.proto.UserKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.User =
  com.aerospike.vector.client.proto.UserKt.Dsl._create(com.aerospike.vector.client.proto.User.newBuilder()).apply { block() }._build()
public inline fun com.aerospike.vector.client.proto.User.copy(block: com.aerospike.vector.client.proto.UserKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.User =
  com.aerospike.vector.client.proto.UserKt.Dsl._create(this.toBuilder()).apply { block() }._build()
