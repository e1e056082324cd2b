/*
 * Wraps a BatchIndexMergeRequest builder in a Kotlin receiver so that a block can assign
 * srcNodeId, epoch, hlcTimestamp, index and batchIndexId as plain properties. Every property read
 * and write goes straight to the one wrapped builder, so a block sees its own earlier assignments.
 * _build then turns the builder's final state into an immutable message. Only epoch and index, the
 * message-typed fields, also offer presence checks; the scalar and string fields do not.
 */
package com.aerospike.vector.index

public object BatchIndexMergeRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.BatchIndexMergeRequest.Builder
  ) {
    /**
     * Since the constructor is private, this is the only way to get a Dsl; the PublishedApi
     * marking lets public inline builders call it.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.BatchIndexMergeRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build on the wrapped builder. Later assignments through this Dsl still change the
     * builder, but not a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.BatchIndexMergeRequest = _builder.build()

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

    public var epoch: com.aerospike.vector.cluster.Cluster.ClusterEpoch
      @JvmName("getEpoch")
      get() = _builder.getEpoch()
      @JvmName("setEpoch")
      set(value) {
        _builder.setEpoch(value)
      }
    public fun clearEpoch() {
      _builder.clearEpoch()
    }
    /**
     * @return Whether the epoch field is set.
     */
    public fun hasEpoch(): kotlin.Boolean {
      // An unset message field still reads back as its default instance through epoch, so this is
      // the only way to tell unset from set.
      return _builder.hasEpoch()
    }

    public var hlcTimestamp: kotlin.Long
      @JvmName("getHlcTimestamp")
      get() = _builder.getHlcTimestamp()
      @JvmName("setHlcTimestamp")
      set(value) {
        _builder.setHlcTimestamp(value)
      }
    public fun clearHlcTimestamp() {
      _builder.clearHlcTimestamp()
    }

    public var index: com.aerospike.vector.client.IndexDefinition
      @JvmName("getIndex")
      get() = _builder.getIndex()
      @JvmName("setIndex")
      set(value) {
        _builder.setIndex(value)
      }
    public fun clearIndex() {
      _builder.clearIndex()
    }
    /**
     * @return Whether the index field is set.
     */
    public fun hasIndex(): kotlin.Boolean {
      return _builder.hasIndex()
    }

    public var batchIndexId: kotlin.String
      @JvmName("getBatchIndexId")
      get() = _builder.getBatchIndexId()
      @JvmName("setBatchIndexId")
      set(value) {
        _builder.setBatchIndexId(value)
      }
    public fun clearBatchIndexId() {
      _builder.clearBatchIndexId()
    }
  }
}
