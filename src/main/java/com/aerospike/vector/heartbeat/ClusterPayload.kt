/*
 * Wraps a ClusterPayload builder in a Kotlin DSL. Each property getter and setter, and each clear
 * function, reads or writes the private builder directly. _build then turns whatever the builder
 * holds into a message. Because the constructor is private, _create is the only way to obtain a
 * Dsl.
 */
package com.aerospike.vector.heartbeat

public object ClusterPayloadKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory despite the private
       * constructor.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload.Builder): Dsl = Dsl(builder)
    }

    /**
     * Every call builds from the same builder, so setters applied afterwards affect only later
     * builds.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.heartbeat.Heartbeat.ClusterPayload = _builder.build()

    public var clusterName: kotlin.String
      @JvmName("getClusterName")
      get() = _builder.getClusterName()
      @JvmName("setClusterName")
      set(value) {
        _builder.setClusterName(value)
      }
    public fun clearClusterName() {
      _builder.clearClusterName()
    }

    public var clusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getClusterState")
      get() = _builder.getClusterState()
      @JvmName("setClusterState")
      set(value) {
        _builder.setClusterState(value)
      }
    /**
     * clusterState is a message field with presence tracking, so after clearing it hasClusterState
     * reports false.
     */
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
    public fun clearPreferredPrincipal() {
      _builder.clearPreferredPrincipal()
    }
  }
}
