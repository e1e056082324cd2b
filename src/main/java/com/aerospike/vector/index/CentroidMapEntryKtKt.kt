/*
 * Gives Kotlin entry points for making CentroidMapEntry messages. centroidMapEntry starts from a
 * fresh builder, and copy starts from toBuilder of an existing message. Both run the block on a
 * Dsl and then build, so copy returns a new message and leaves the receiver unchanged.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `CentroidMapEntry`
 */
@kotlin.jvm.JvmName("-initializecentroidMapEntry")
inline fun centroidMapEntry(block: com.aerospike.vector.index.CentroidMapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.CentroidMapEntry =
  com.aerospike.vector.index.CentroidMapEntryKt.Dsl._create(com.aerospike.vector.index.CentroidMapEntry.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `CentroidMapEntry`
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.CentroidMapEntry.copy(block: com.aerospike.vector.index.CentroidMapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.CentroidMapEntry =
  com.aerospike.vector.index.CentroidMapEntryKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when no centroid is set, because getCentroid on an unset field returns a default
 * Vector instead of null.
 */
val com.aerospike.vector.index.CentroidMapEntryOrBuilder.centroidOrNull: com.aerospike.vector.client.proto.Vector?
  get() = if (hasCentroid()) getCentroid() else null
