/*
 * Builds and edits NodeId protobuf messages, which wrap a single Long id, through a Dsl that
 * forwards every access to one protobuf builder.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializenodeId")
inline fun nodeId(block: NodeIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.NodeId =
  NodeIdKt.Dsl._create(com.aerospike.vector.client.NodeId.newBuilder()).apply { block() }._build()
object NodeIdKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.NodeId.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.NodeId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.NodeId = _builder.build()

    /**
     * The id has no presence check, so unset and 0 read the same, and clearId sets it back to 0.
     */
    var id: kotlin.Long
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    fun clearId() {
      _builder.clearId()
    }
  }
}
/**
 * Returns a new NodeId built from toBuilder with the block's edits applied, leaving the receiver
 * unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.NodeId.copy(block: com.aerospike.vector.client.NodeIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.NodeId =
  com.aerospike.vector.client.NodeIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
