/*
 * Builds an AboutResponse through the DSL scope, starting from a fresh builder or, for copy, from
 * the receiver's builder.
 */
@file:JvmName("AboutResponseKtKt")

package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeaboutResponse")
inline fun aboutResponse(block: AboutResponseKt.Dsl.() -> Unit): AboutResponse =
  AboutResponseKt.Dsl._create(AboutResponse.newBuilder()).apply { block() }._build()

/**
 * Fields the block leaves untouched keep the receiver's values.
 */
inline fun com.aerospike.vector.client.AboutResponse.copy(block: com.aerospike.vector.client.AboutResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.AboutResponse =
  com.aerospike.vector.client.AboutResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
