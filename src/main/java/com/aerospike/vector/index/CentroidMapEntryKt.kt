/*
 * Builds CentroidMapEntry messages through a Kotlin DSL whose node id and centroid properties read
 * and write a wrapped CentroidMapEntry.Builder. Every getter, setter, clear and has call forwards
 * straight to that builder, so the builder holds all state. _create must wrap a builder before a
 * block runs, and _build ends the block by producing an immutable message from whatever the block
 * left in the builder.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `CentroidMapEntry`
 */
object CentroidMapEntryKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.CentroidMapEntry.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory, because
       * their bodies are inlined into callers in other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.CentroidMapEntry.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.CentroidMapEntry = _builder.build()

    /**
     * ```
     * *Node id for the current centroid
     * ```
     */
    var nodeId: kotlin.Long
      @JvmName("getNodeId")
      get() = _builder.getNodeId()
      @JvmName("setNodeId")
      set(value) {
        _builder.setNodeId(value)
      }
    /**
     * ```
     * *Node id for the current centroid
     * ```
     */
    fun clearNodeId() {
      _builder.clearNodeId()
    }

    /**
     * centroid is a message field: assigning replaces the whole Vector, and clearCentroid unsets
     * it so that hasCentroid returns false. nodeId has no has-check, so clearing it only restores
     * its default value.
     */
    var centroid: com.aerospike.vector.client.proto.Vector
      @JvmName("getCentroid")
      get() = _builder.getCentroid()
      @JvmName("setCentroid")
      set(value) {
        _builder.setCentroid(value)
      }
    fun clearCentroid() {
      _builder.clearCentroid()
    }
    /**
     * @return Whether the centroid field is set.
     */
    fun hasCentroid(): kotlin.Boolean {
      return _builder.hasCentroid()
    }
  }
}
