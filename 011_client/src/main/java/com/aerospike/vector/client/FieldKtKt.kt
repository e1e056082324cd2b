/*
 * Builds a Field from a DSL block on a fresh builder, and exposes value as null when it is unset.
 */
@file:kotlin.jvm.JvmName("FieldKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

/**
 * The hyphen in the JVM name keeps this function from being called by name from Java.
 */
@kotlin.jvm.JvmName("-initializefield")
public inline fun field(block: com.aerospike.vector.client.FieldKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Field =
  com.aerospike.vector.client.FieldKt.Dsl._create(com.aerospike.vector.client.Field.newBuilder()).apply { block() }._build()

public val com.aerospike.vector.client.FieldOrBuilder.valueOrNull: com.aerospike.vector.client.Value?
  get() = if (hasValue()) getValue() else null
