/*
 * Wraps a ClusterPayload builder so a Kotlin block can set its cluster state message and its
 * preferred principal. Entry functions wrap a builder with _create, run the block against these
 * properties, then call _build once.
 */
package com.aerospike.vector.heartbeat

public object ClusterPayloadKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline entry functions call this internal factory from inside
       * callers' code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload = _builder.build()

    /**
     * When unset, this reads the default ClusterState, not null; hasClusterState tells the two
     * cases apart.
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

    public var preferredPrincipal: kotlin.Long
      @JvmName("getPreferredPrincipal")
      get() = _builder.getPreferredPrincipal()
      @JvmName("setPreferredPrincipal")
      set(value) {
        _builder.setPreferredPrincipal(value)
      }
    /**
     * Resets preferredPrincipal to the field's default value.
     */
    public fun clearPreferredPrincipal() {
      _builder.clearPreferredPrincipal()
    }
  }
}
