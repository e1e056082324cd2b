/*
 * Builds JoinReject messages, which carry two longs, src and hlcTimestamp, through a Kotlin DSL.
 * joinReject and copy both hand the block a Dsl over a builder, empty for joinReject and seeded
 * from the receiver for copy. Each returns the result of _build once the block ends.
 */
package com.aerospike.vector.cluster

/**
 * The hyphen in this JVM name keeps Java code from calling this Kotlin-only entry point.
 */
@kotlin.jvm.JvmName("-initializejoinReject")
public inline fun joinReject(block: JoinRejectKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.JoinReject =
  JoinRejectKt.Dsl._create(com.aerospike.vector.cluster.Cluster.JoinReject.newBuilder())
    .apply { block() }
    ._build()
public object JoinRejectKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.JoinReject.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.JoinReject.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.JoinReject = _builder.build()

    /**
     * Neither field has a presence check, and clearSrc and clearHlcTimestamp return each to its
     * default.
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
  }
}
inline fun com.aerospike.vector.cluster.Cluster.JoinReject.copy(block: JoinRejectKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.JoinReject =
  JoinRejectKt.Dsl._create(this.toBuilder()).apply { block() }._build()
