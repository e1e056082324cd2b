/*
 * Adds a copy extension that returns a modified DeleteRequest by applying a DSL block to a builder
 * seeded from the receiver.
 */
@file:kotlin.jvm.JvmName("DeleteRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.DeleteRequest.copy(block: com.aerospike.vector.client.DeleteRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.DeleteRequest =
  com.aerospike.vector.client.DeleteRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
