@file:kotlin.jvm.JvmName("RoleKtKt")
package com.aerospike.vector.client.proto

/**
 * Role represents a named set of permissions
 */
@kotlin.jvm.JvmName("-initializerole")
inline fun role(block: com.aerospike.vector.client.proto.RoleKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Role =
  com.aerospike.vector.client.proto.RoleKt.Dsl._create(com.aerospike.vector.client.proto.Role.newBuilder()).apply { block() }._build()
/**
 * ```
 * Role represents a named set of permissions
 * ```
 *
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.Role.copy(block: com.aerospike.vector.client.proto.RoleKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Role =
  com.aerospike.vector.client.proto.RoleKt.Dsl._create(this.toBuilder()).apply { block() }._build()
