@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("CentroidMapEntryKtKt")

package com.aerospike.vector.index

/**
 * Builds a [CentroidMapEntry] by running [block] on a fresh DSL.
 */
@kotlin.jvm.JvmName("-initializecentroidMapEntry")
public inline fun centroidMapEntry(block: com.aerospike.vector.index.CentroidMapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.CentroidMapEntry =
  com.aerospike.vector.index.CentroidMapEntryKt.Dsl._create(com.aerospike.vector.index.CentroidMapEntry.newBuilder()).apply { block() }._build()
