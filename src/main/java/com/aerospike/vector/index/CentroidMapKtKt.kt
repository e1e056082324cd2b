@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("CentroidMapKtKt")

package com.aerospike.vector.index

/**
 * Builds a [CentroidMap] by running [block] on a fresh DSL.
 */
@kotlin.jvm.JvmName("-initializecentroidMap")
public inline fun centroidMap(block: com.aerospike.vector.index.CentroidMapKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.CentroidMap =
  com.aerospike.vector.index.CentroidMapKt.Dsl._create(com.aerospike.vector.index.CentroidMap.newBuilder()).apply { block() }._build()
