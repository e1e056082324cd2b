/*
 * Wraps an IndexCacheCentroidRequest builder in a Kotlin DSL. _create binds a Dsl to a builder,
 * the property setters and clear functions write straight into that builder, and _build produces
 * the message. Nothing is buffered, so a read after a write sees the builder's current state.
 */
package com.aerospike.vector.index

public object IndexCacheCentroidRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalGeneratedApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexCacheCentroidRequest.Builder
  ) {
    public companion object {
      /**
       * This is published internal so that inline builder functions can reach it while other
       * Kotlin callers cannot.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexCacheCentroidRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexCacheCentroidRequest = _builder.build()

    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    public fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    public var indexDefinition: com.aerospike.vector.client.IndexDefinition
      @JvmName("getIndexDefinition")
      get() = _builder.getIndexDefinition()
      @JvmName("setIndexDefinition")
      set(value) {
        _builder.setIndexDefinition(value)
      }
    public fun clearIndexDefinition() {
      _builder.clearIndexDefinition()
    }
    /**
     * @return Whether the indexDefinition field is set.
     */
    public fun hasIndexDefinition(): kotlin.Boolean {
      // Message fields track presence. The indexDefinition getter returns a default instance when
      // the field is unset, so use this check to tell an unset field from an empty one.
      return _builder.hasIndexDefinition()
    }

    public var indexTimestamp: kotlin.Long
      @JvmName("getIndexTimestamp")
      get() = _builder.getIndexTimestamp()
      @JvmName("setIndexTimestamp")
      set(value) {
        _builder.setIndexTimestamp(value)
      }
    public fun clearIndexTimestamp() {
      // This is a plain long with no has-check. Clearing resets it to 0, which reads the same as a
      // field that was never set.
      _builder.clearIndexTimestamp()
    }

    public var centroids: com.aerospike.vector.index.CentroidMap
      @JvmName("getCentroids")
      get() = _builder.getCentroids()
      @JvmName("setCentroids")
      set(value) {
        _builder.setCentroids(value)
      }
    public fun clearCentroids() {
      _builder.clearCentroids()
    }
    /**
     * @return Whether the centroids field is set.
     */
    public fun hasCentroids(): kotlin.Boolean {
      // The centroids getter never returns null; this check is the only way to see whether a
      // CentroidMap was actually assigned.
      return _builder.hasCentroids()
    }
  }
}
