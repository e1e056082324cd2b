/*
 * Creates UpdateCredentialsRequest messages: updateCredentialsRequest starts from an empty builder
 * and copy from this request's toBuilder. Both run the block and return a newly built request,
 * leaving the source request as it was.
 */
@file:kotlin.jvm.JvmName("UpdateCredentialsRequestKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializeupdateCredentialsRequest")
public inline fun updateCredentialsRequest(block: com.aerospike.vector.client.proto.UpdateCredentialsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.UpdateCredentialsRequest =
  com.aerospike.vector.client.proto.UpdateCredentialsRequestKt.Dsl._create(com.aerospike.vector.client.proto.UpdateCredentialsRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.UpdateCredentialsRequest.copy(block: com.aerospike.vector.client.proto.UpdateCredentialsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.UpdateCredentialsRequest =
  com.aerospike.vector.client.proto.UpdateCredentialsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Maps an unset credentials field to null and a set one to its value; because it is defined on the
 * OrBuilder interface, it works on both a built request and a builder still being filled.
 */
public val com.aerospike.vector.client.proto.UpdateCredentialsRequestOrBuilder.credentialsOrNull: com.aerospike.vector.client.proto.Credentials?
  get() = if (hasCredentials()) getCredentials() else null
