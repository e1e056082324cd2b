/*
 * Wraps a CentroidMapEntry builder in a Kotlin DSL whose properties read and write the builder
 * directly. To build a message, code creates a Dsl over a builder, runs a block on it, then calls
 * _build. The copy extension starts from toBuilder of an existing entry, so that entry stays
 * unchanged. The file-level names merge these top-level functions with the centroidMapEntry
 * builder function into one JVM class, CentroidMapEntryKtKt.
 */
@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("CentroidMapEntryKtKt")

package com.aerospike.vector.index

public object CentroidMapEntryKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalGeneratedApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.CentroidMapEntry.Builder
  ) {
    public companion object {
      /**
       * This is internal but published so that the public inline copy and centroidMapEntry
       * functions can call it from their inlined bodies.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.CentroidMapEntry.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.CentroidMapEntry = _builder.build()

    public var nodeId: kotlin.Long
      @JvmName("getNodeId")
      get() = _builder.getNodeId()
      @JvmName("setNodeId")
      set(value) {
        _builder.setNodeId(value)
      }
    public fun clearNodeId() {
      _builder.clearNodeId()
    }

    public var centroid: com.aerospike.vector.client.Vector
      @JvmName("getCentroid")
      get() = _builder.getCentroid()
      @JvmName("setCentroid")
      set(value) {
        _builder.setCentroid(value)
      }
    public fun clearCentroid() {
      _builder.clearCentroid()
    }
    /**
     * @return Whether the centroid field is set.
     */
    public fun hasCentroid(): kotlin.Boolean {
      return _builder.hasCentroid()
    }
  }
}
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.CentroidMapEntry.copy(block: com.aerospike.vector.index.CentroidMapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.CentroidMapEntry =
  com.aerospike.vector.index.CentroidMapEntryKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The check uses hasCentroid because getCentroid on an unset field returns the default Vector, not
 * null. For example, a fresh entry gives null here while nodeId reads 0.
 */
public val com.aerospike.vector.index.CentroidMapEntryOrBuilder.centroidOrNull: com.aerospike.vector.client.Vector?
  get() = if (hasCentroid()) getCentroid() else null
