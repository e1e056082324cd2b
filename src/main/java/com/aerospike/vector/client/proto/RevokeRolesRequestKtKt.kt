/*
 * Build RevokeRolesRequest messages by running a caller block on RevokeRolesRequestKt.Dsl, then
 * returning the result of _build.
 */
@file:kotlin.jvm.JvmName("RevokeRolesRequestKtKt")
package com.aerospike.vector.client.proto

/**
 * Starts from an empty builder, so a username or roles list the block never sets stays at its
 * default.
 */
@kotlin.jvm.JvmName("-initializerevokeRolesRequest")
inline fun revokeRolesRequest(block: com.aerospike.vector.client.proto.RevokeRolesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.RevokeRolesRequest =
  com.aerospike.vector.client.proto.RevokeRolesRequestKt.Dsl._create(com.aerospike.vector.client.proto.RevokeRolesRequest.newBuilder()).apply { block() }._build()
/**
 * Seeds the builder from toBuilder(), so every field the block leaves alone keeps the receiver's
 * value.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.RevokeRolesRequest.copy(block: com.aerospike.vector.client.proto.RevokeRolesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.RevokeRolesRequest =
  com.aerospike.vector.client.proto.RevokeRolesRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
