/*
 * Wraps a ClusterStateAppliedMessage builder so a block can set src, hlcTimestamp and the nested
 * clusterState. Each property forwards to the builder the Dsl holds privately, which _create
 * supplies and _build turns into the message after the block has run.
 */
package com.aerospike.vector.cluster

public object ClusterStateAppliedMessageKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage = _builder.build()

    /**
     * src and hlcTimestamp are plain longs with no presence check.
     */
    public var src: kotlin.Long
      @JvmName("getSrc")
      get() = _builder.getSrc()
      @JvmName("setSrc")
      set(value) {
        _builder.setSrc(value)
      }
    public fun clearSrc() {
      _builder.clearSrc()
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

    /**
     * When unset, this reads as the default ClusterState rather than null, so check
     * hasClusterState when absence matters. Assigning replaces any earlier state whole.
     */
    public var clusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getClusterState")
      get() = _builder.getClusterState()
      @JvmName("setClusterState")
      set(value) {
        _builder.setClusterState(value)
      }
    public fun clearClusterState() {
      _builder.clearClusterState()
    }
    /**
     * @return Whether the clusterState field is set.
     */
    public fun hasClusterState(): kotlin.Boolean {
      return _builder.hasClusterState()
    }
  }
}
