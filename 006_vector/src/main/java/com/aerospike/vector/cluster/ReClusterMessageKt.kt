/*
 * Builds and copies ReClusterMessage values through a Kotlin builder block. reClusterMessage
 * starts from a fresh builder and copy starts from an existing message's toBuilder(). Both wrap
 * that builder in a Dsl, run the caller's block on it, and call _build once at the end.
 */
package com.aerospike.vector.cluster

/**
 * The leading hyphen in the JVM name is not a legal Java identifier, so Java code cannot call this
 * function; a newclusterId the block leaves unset builds as 0.
 */
@kotlin.jvm.JvmName("-initializereClusterMessage")
public inline fun reClusterMessage(block: com.aerospike.vector.cluster.ReClusterMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ReClusterMessage =
  com.aerospike.vector.cluster.ReClusterMessageKt.Dsl._create(com.aerospike.vector.cluster.Cluster.ReClusterMessage.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `com.aerospike.vector.cluster.ReClusterMessage`
 */
public object ReClusterMessageKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.ReClusterMessage.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.ReClusterMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.ReClusterMessage = _builder.build()

    /**
     * Reads and writes go straight to the wrapped builder; clearNewclusterId puts back the
     * protobuf default of 0, so a cleared id and one never set cannot be told apart.
     */
    public var newclusterId: kotlin.Long
      @JvmName("getNewclusterId")
      get() = _builder.getNewclusterId()
      @JvmName("setNewclusterId")
      set(value) {
        _builder.setNewclusterId(value)
      }
    public fun clearNewclusterId() {
      _builder.clearNewclusterId()
    }
  }
}
/**
 * Fields the block leaves alone keep this message's values, e.g. newclusterId 5 stays 5 unless
 * reassigned; the receiver is not changed, since protobuf messages are immutable.
 */
public inline fun Cluster.ReClusterMessage.copy(block: com.aerospike.vector.cluster.ReClusterMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ReClusterMessage =
  com.aerospike.vector.cluster.ReClusterMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
