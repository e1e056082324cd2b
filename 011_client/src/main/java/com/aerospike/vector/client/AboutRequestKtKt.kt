/*
 * Entry points that build an AboutRequest through the DSL scope, starting either from an empty
 * builder or from an existing message.
 */
@file:JvmName("AboutRequestKtKt")

package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeaboutRequest")
inline fun aboutRequest(block: AboutRequestKt.Dsl.() -> Unit): AboutRequest =
  AboutRequestKt.Dsl._create(AboutRequest.newBuilder()).apply { block() }._build()

/**
 * Works on this.toBuilder(), leaving the receiver unchanged.
 */
inline fun com.aerospike.vector.client.AboutRequest.copy(block: com.aerospike.vector.client.AboutRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.AboutRequest =
  com.aerospike.vector.client.AboutRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
