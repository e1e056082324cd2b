/*
 * Builds and copies MergeMoveMessage protobuf messages by running a Kotlin block on a Dsl that
 * wraps the message builder. mergeMoveMessage starts from an empty builder, and copy starts from
 * toBuilder() of an existing message. The three Long fields forward straight to the builder and
 * have no presence check, so an unset value reads as 0. The ClusterState field does track
 * presence, which is exposed through hasCurrentClusterState and currentClusterStateOrNull.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializemergeMoveMessage")
inline fun mergeMoveMessage(block: MergeMoveMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.MergeMoveMessage =
  MergeMoveMessageKt.Dsl._create(com.aerospike.vector.cluster.Cluster.MergeMoveMessage.newBuilder()).apply { block() }._build()
object MergeMoveMessageKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.MergeMoveMessage.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.MergeMoveMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.MergeMoveMessage = _builder.build()

    var src: kotlin.Long
      @JvmName("getSrc")
      get() = _builder.getSrc()
      @JvmName("setSrc")
      set(value) {
        _builder.setSrc(value)
      }
    fun clearSrc() {
      _builder.clearSrc()
    }

    var hlcTimestamp: kotlin.Long
      @JvmName("getHlcTimestamp")
      get() = _builder.getHlcTimestamp()
      @JvmName("setHlcTimestamp")
      set(value) {
        _builder.setHlcTimestamp(value)
      }
    fun clearHlcTimestamp() {
      _builder.clearHlcTimestamp()
    }

    /**
     * As with src and hlcTimestamp, reading this after clearProposedPrincipal gives 0, so a stored
     * 0 cannot be told apart from an unset value.
     */
    var proposedPrincipal: kotlin.Long
      @JvmName("getProposedPrincipal")
      get() = _builder.getProposedPrincipal()
      @JvmName("setProposedPrincipal")
      set(value) {
        _builder.setProposedPrincipal(value)
      }
    fun clearProposedPrincipal() {
      _builder.clearProposedPrincipal()
    }

    var currentClusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getCurrentClusterState")
      get() = _builder.getCurrentClusterState()
      @JvmName("setCurrentClusterState")
      set(value) {
        _builder.setCurrentClusterState(value)
      }
    fun clearCurrentClusterState() {
      _builder.clearCurrentClusterState()
    }
    /**
     * Reports presence. When this is false, the getter above returns a default ClusterState rather
     * than null.
     */
    fun hasCurrentClusterState(): kotlin.Boolean {
      return _builder.hasCurrentClusterState()
    }
  }
}
inline fun com.aerospike.vector.cluster.Cluster.MergeMoveMessage.copy(block: MergeMoveMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.MergeMoveMessage =
  MergeMoveMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when the field is unset, so callers can branch with ?: instead of calling
 * hasCurrentClusterState first.
 */
val com.aerospike.vector.cluster.Cluster.MergeMoveMessageOrBuilder.currentClusterStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasCurrentClusterState()) getCurrentClusterState() else null
