/*
 * Builds and copies NodeCacheStatus messages, which pair a node id with an index id, a centroid
 * vector and cache metrics. nodeCacheStatus starts from an empty builder, and copy starts from
 * toBuilder of an existing message. In both, the block sets fields through Dsl, which forwards
 * each access to that one builder, and build runs last. The three OrNull extensions turn an unset
 * message field into null instead of the default value its getter returns.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializenodeCacheStatus")
inline fun nodeCacheStatus(block: com.aerospike.vector.index.NodeCacheStatusKt.Dsl.() -> kotlin.Unit): NodeCacheStatus =
  com.aerospike.vector.index.NodeCacheStatusKt.Dsl._create(NodeCacheStatus.newBuilder()).apply { block() }._build()
object NodeCacheStatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: NodeCacheStatus.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: NodeCacheStatus.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): NodeCacheStatus = _builder.build()

     var nodeId: kotlin.Long
      @JvmName("getNodeId")
      get() = _builder.getNodeId()
      @JvmName("setNodeId")
      set(value) {
        _builder.setNodeId(value)
      }
    /**
     * nodeId has no has method, so clearing it only resets it to its default, and an unset id
     * reads the same as a cleared one.
     */
    fun clearNodeId() {
      _builder.clearNodeId()
    }

     var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

     /**
      * When hasCentroid is false, reading this gives a default Vector rather than null. Use
      * hasCentroid or centroidOrNull to tell an unset centroid apart.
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

     var metrics: com.aerospike.vector.index.NodeCacheMetrics
      @JvmName("getMetrics")
      get() = _builder.getMetrics()
      @JvmName("setMetrics")
      set(value) {
        _builder.setMetrics(value)
      }
    fun clearMetrics() {
      _builder.clearMetrics()
    }
    /**
     * @return Whether the metrics field is set.
     */
    fun hasMetrics(): kotlin.Boolean {
      return _builder.hasMetrics()
    }
  }
}
/**
 * The block edits a builder taken from toBuilder, so the receiver keeps its values and only the
 * returned message carries the changes.
 */
@kotlin.jvm.JvmSynthetic
inline fun NodeCacheStatus.copy(block: com.aerospike.vector.index.NodeCacheStatusKt.Dsl.() -> kotlin.Unit): NodeCacheStatus =
  com.aerospike.vector.index.NodeCacheStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val NodeCacheStatusOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null

val NodeCacheStatusOrBuilder.centroidOrNull: com.aerospike.vector.client.proto.Vector?
  get() = if (hasCentroid()) getCentroid() else null

val NodeCacheStatusOrBuilder.metricsOrNull: com.aerospike.vector.index.NodeCacheMetrics?
  get() = if (hasMetrics()) getMetrics() else null
