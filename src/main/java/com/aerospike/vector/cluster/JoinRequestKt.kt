/*
 * Builds and copies cluster JoinRequest protobuf messages through a Kotlin builder block.
 * joinRequest starts from an empty builder, and copy starts from toBuilder() of an existing
 * message. Both run the block on a Dsl that wraps that builder, then call build(). The Dsl only
 * forwards its two Long fields to the underlying builder, so only what the block sets or clears
 * ends up in the result.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializejoinRequest")
inline fun joinRequest(block: JoinRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.JoinRequest =
  JoinRequestKt.Dsl._create(com.aerospike.vector.cluster.Cluster.JoinRequest.newBuilder()).apply { block() }._build()
object JoinRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.JoinRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.JoinRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.JoinRequest = _builder.build()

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
  }
}
/**
 * The receiver stays unchanged. The returned message differs only in the fields the block assigns
 * or clears.
 */
inline fun com.aerospike.vector.cluster.Cluster.JoinRequest.copy(block: JoinRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.JoinRequest =
  JoinRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
