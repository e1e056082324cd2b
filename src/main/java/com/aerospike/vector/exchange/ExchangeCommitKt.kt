/*
 * Builds and copies ExchangeCommit values, which carry a source id and an optional target
 * ClusterState. exchangeCommit and copy each wrap a builder in a Dsl, run the caller's block on
 * it, and build once at the end. targetClusterStateOrNull lets callers check for an absent target
 * state without calling hasTargetClusterState themselves.
 */
package com.aerospike.vector.exchange

@kotlin.jvm.JvmName("-initializeexchangeCommit")
public inline fun exchangeCommit(block: com.aerospike.vector.exchange.ExchangeCommitKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.exchange.Exchange.ExchangeCommit =
  com.aerospike.vector.exchange.ExchangeCommitKt.Dsl._create(com.aerospike.vector.exchange.Exchange.ExchangeCommit.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `com.aerospike.vector.exchange.ExchangeCommit`
 */
public object ExchangeCommitKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.exchange.Exchange.ExchangeCommit.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.exchange.Exchange.ExchangeCommit.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.exchange.Exchange.ExchangeCommit = _builder.build()

    /**
     * The source is a proto scalar, so it reads 0 when never assigned and after clearSource.
     */
    public var source: kotlin.Long
      @JvmName("getSource")
      get() = _builder.getSource()
      @JvmName("setSource")
      set(value) {
        _builder.setSource(value)
      }
    public fun clearSource() {
      _builder.clearSource()
    }

    /**
     * An unset field reads as the ClusterState default instance rather than null;
     * hasTargetClusterState is the only way inside the block to tell whether it was assigned.
     */
    public var targetClusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getTargetClusterState")
      get() = _builder.getTargetClusterState()
      @JvmName("setTargetClusterState")
      set(value) {
        _builder.setTargetClusterState(value)
      }
    public fun clearTargetClusterState() {
      _builder.clearTargetClusterState()
    }
    /**
     * @return Whether the targetClusterState field is set.
     */
    public fun hasTargetClusterState(): kotlin.Boolean {
      return _builder.hasTargetClusterState()
    }
  }
}
/**
 * The block edits a builder seeded from this commit, so a target state already present remains
 * unless the block clears or replaces it.
 */
public inline fun Exchange.ExchangeCommit.copy(block: com.aerospike.vector.exchange.ExchangeCommitKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.exchange.Exchange.ExchangeCommit =
  com.aerospike.vector.exchange.ExchangeCommitKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both a message and a builder: yields null when hasTargetClusterState is false,
 * otherwise the stored state.
 */
public val Exchange.ExchangeCommitOrBuilder.targetClusterStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasTargetClusterState()) getTargetClusterState() else null
