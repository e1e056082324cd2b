/*
 * Creates StandaloneIndexParams messages: standaloneIndexParams runs the block against a new
 * builder, while copy runs it against toBuilder of this message, so fields the block does not
 * touch keep their existing values in the result.
 */
@file:kotlin.jvm.JvmName("StandaloneIndexParamsKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializestandaloneIndexParams")
public inline fun standaloneIndexParams(block: com.aerospike.vector.client.proto.StandaloneIndexParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.StandaloneIndexParams =
  com.aerospike.vector.client.proto.StandaloneIndexParamsKt.Dsl._create(com.aerospike.vector.client.proto.StandaloneIndexParams.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.StandaloneIndexParams.copy(block: com.aerospike.vector.client.proto.StandaloneIndexParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.StandaloneIndexParams =
  com.aerospike.vector.client.proto.StandaloneIndexParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
