/*
 * Creates or copies a GrantRolesRequest by running a block against the Dsl wrapped around a new or
 * copied builder and then calling _build.
 */
@file:kotlin.jvm.JvmName("GrantRolesRequestKtKt")
package com.aerospike.vector.client.proto

/**
 * Grant roles to a user.
 */
@kotlin.jvm.JvmName("-initializegrantRolesRequest")
public inline fun grantRolesRequest(block: com.aerospike.vector.client.proto.GrantRolesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GrantRolesRequest =
  com.aerospike.vector.client.proto.GrantRolesRequestKt.Dsl._create(com.aerospike.vector.client.proto.GrantRolesRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so roles already in the receiver are kept, and add calls in the block
 * append after them.
 */
public inline fun com.aerospike.vector.client.proto.GrantRolesRequest.copy(block: com.aerospike.vector.client.proto.GrantRolesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GrantRolesRequest =
  com.aerospike.vector.client.proto.GrantRolesRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
