/*
 * Builds and edits ExchangeReadyToCommit protobuf messages through a Kotlin DSL. Each entry point
 * wraps a message builder in Dsl, runs the caller's block against it, then builds the result. The
 * source and targetClusterState properties read and write that shared builder directly.
 */
package com.aerospike.vector.exchange

/**
 * Starts from a fresh builder, so any field the block leaves alone keeps its protobuf default.
 */
@kotlin.jvm.JvmName("-initializeexchangeReadyToCommit")
inline fun exchangeReadyToCommit(block: com.aerospike.vector.exchange.ExchangeReadyToCommitKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit =
  com.aerospike.vector.exchange.ExchangeReadyToCommitKt.Dsl._create(com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit.newBuilder()).apply { block() }._build()
object ExchangeReadyToCommitKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit.Builder
  ) {
    companion object {
      /**
       * Stores the given builder itself, so every Dsl call mutates that builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from whatever state the block left in the builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit = _builder.build()

    var source: kotlin.Long
      @JvmName("getSource")
      get() = _builder.getSource()
      @JvmName("setSource")
      set(value) {
        _builder.setSource(value)
      }
    fun clearSource() {
      _builder.clearSource()
    }

    /**
     * Reading this while unset gives the default ClusterState rather than null, so use
     * hasTargetClusterState to tell the cases apart.
     */
    var targetClusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getTargetClusterState")
      get() = _builder.getTargetClusterState()
      @JvmName("setTargetClusterState")
      set(value) {
        _builder.setTargetClusterState(value)
      }
    fun clearTargetClusterState() {
      _builder.clearTargetClusterState()
    }
    /**
     * @return Whether the targetClusterState field is set.
     */
    fun hasTargetClusterState(): kotlin.Boolean {
      return _builder.hasTargetClusterState()
    }
  }
}
/**
 * Starts from the receiver's values, so only fields the block sets or clears differ, and the
 * receiver stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit.copy(block: com.aerospike.vector.exchange.ExchangeReadyToCommitKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit =
  com.aerospike.vector.exchange.ExchangeReadyToCommitKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Yields null instead of the default instance when the field was never set.
 */
val com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommitOrBuilder.targetClusterStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasTargetClusterState()) getTargetClusterState() else null
