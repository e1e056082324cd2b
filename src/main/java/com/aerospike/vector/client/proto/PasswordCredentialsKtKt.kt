@file:kotlin.jvm.JvmName("PasswordCredentialsKtKt")

package com.aerospike.vector.client.proto

/**
 * Building a [com.aerospike.vector.client.proto.PasswordCredentials] either by extension function or constructor is permitted.
 * ```
 * val passwordCredentials = passwordCredentials.copy { age = 18 }
 * val passwordCredentials = com.aerospike.vector.client.proto.PasswordCredentials.newBuilder().apply { age = 18 }.build()
 * ```
 */
@kotlin.jvm.JvmName("-initializepasswordCredentials")
public inline fun passwordCredentials(block: com.aerospike.vector.client.proto.PasswordCredentialsKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.PasswordCredentials =
  com.aerospike.vector.client.proto.PasswordCredentialsKt.Dsl._create(com.aerospike.vector.client.proto.PasswordCredentials.newBuilder()).apply { block() }._build()

/**
 * Extension function for `copy()` which provides a Kotlin builder DSL for building
 * [com.aerospike.vector.client.proto.PasswordCredentials] instances
 *
 * @return A copy of [com.aerospike.vector.client.proto.PasswordCredentials] with changed fields specified by
 * [block].
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.PasswordCredentials.copy(block: com.aerospike.vector.client.proto.PasswordCredentialsKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.PasswordCredentials =
  com.aerospike.vector.client.proto.PasswordCredentialsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
