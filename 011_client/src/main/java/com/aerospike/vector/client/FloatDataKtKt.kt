/*
 * Provides floatData, which starts from an empty FloatData builder, runs the DSL block to fill the
 * repeated floats, then builds the message.
 */
@file:kotlin.jvm.JvmName("FloatDataKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializefloatData")
public inline fun floatData(block: com.aerospike.vector.client.FloatDataKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.FloatData =
  com.aerospike.vector.client.FloatDataKt.Dsl._create(com.aerospike.vector.client.FloatData.newBuilder()).apply { block() }._build()
