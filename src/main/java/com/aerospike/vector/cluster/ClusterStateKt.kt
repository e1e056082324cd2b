/*
 * Wraps a ClusterState builder so its one field, the nested epoch, can be set, cleared or tested
 * from a builder block, with each member forwarding to the private builder.
 */
package com.aerospike.vector.cluster

public object ClusterStateKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.ClusterState.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.ClusterState.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.ClusterState = _builder.build()

    /**
     * <pre>
     * Tracks node memberhsip and metadata
     * </pre>
     */
    public var epoch: com.aerospike.vector.cluster.Cluster.ClusterEpoch
      /**
       * When unset, this returns the default ClusterEpoch, never null.
       */
      @JvmName("getEpoch")
      get() = _builder.getEpoch()
      @JvmName("setEpoch")
      set(value) {
        // Replaces the whole epoch, so to change one field inside it, assign epoch.copy { }
        // instead.
        _builder.setEpoch(value)
      }
    public fun clearEpoch() {
      _builder.clearEpoch()
    }
    /**
     * @return Whether the epoch field is set.
     */
    public fun hasEpoch(): kotlin.Boolean {
      return _builder.hasEpoch()
    }
  }
}
