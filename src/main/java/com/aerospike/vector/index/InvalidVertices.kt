/*
 * Creates InvalidVertices messages through a Kotlin builder block, starting from either an empty
 * builder or an existing message whose record ids the block can extend.
 */
@file:kotlin.jvm.JvmName("InvalidVerticesKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeinvalidVertices")
public inline fun invalidVertices(block: com.aerospike.vector.index.InvalidVerticesKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InvalidVertices =
  com.aerospike.vector.index.InvalidVerticesKt.Dsl._create(com.aerospike.vector.index.InvalidVertices.newBuilder()).apply { block() }._build()
/**
 * The receiver is left unchanged; only the returned message carries the edits.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.InvalidVertices.copy(block: com.aerospike.vector.index.InvalidVerticesKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InvalidVertices =
  com.aerospike.vector.index.InvalidVerticesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
