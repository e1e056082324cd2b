/*
 * Lets callers fill a NodeCacheStatus builder by property assignment inside a scoped block. Each
 * property reads and writes straight through to one private builder. _create wraps a builder, the
 * caller's block changes it, and _build turns it into the message.
 */
package com.aerospike.vector.index

public object NodeCacheStatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.NodeCacheStatus.Builder
  ) {
    public companion object {
      /**
       * It is internal but published, so the public inline builder functions can reach it while
       * the constructor stays private.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.NodeCacheStatus.Builder): Dsl = Dsl(builder)
    }

    /**
     * Later writes through this wrapper do not alter a message that has already been returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.NodeCacheStatus = _builder.build()

    /**
     * This scalar has no presence check, so it reads as 0 when unset or cleared.
     */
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

    public var indexId: com.aerospike.vector.client.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * Message fields need has checks, because their getters return a default instance rather than
     * null when unset.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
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
    public fun hasCentroid(): kotlin.Boolean {
      return _builder.hasCentroid()
    }

    public var metrics: com.aerospike.vector.index.NodeCacheMetrics
      @JvmName("getMetrics")
      get() = _builder.getMetrics()
      @JvmName("setMetrics")
      set(value) {
        _builder.setMetrics(value)
      }
    public fun clearMetrics() {
      _builder.clearMetrics()
    }
    public fun hasMetrics(): kotlin.Boolean {
      return _builder.hasMetrics()
    }
  }
}
