/*
 * Builds VectorSearchProxyResponse messages through a Kotlin DSL backed by one private builder,
 * whose only exposed field is neighbor. The block runs between Dsl._create and _build. copy seeds
 * that builder from the existing response, so fields the block leaves untouched keep their values.
 * neighborOrNull is declared on the OrBuilder interface, so it works on finished messages and on
 * builders alike.
 */
package com.aerospike.vector.index

/**
 * Builds a `VectorSearchProxyResponse` by applying [block] to a fresh builder DSL.
 */
@kotlin.jvm.JvmName("-initializevectorSearchProxyResponse")
inline fun vectorSearchProxyResponse(block: VectorSearchProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.VectorSearchProxyResponse =
  VectorSearchProxyResponseKt.Dsl._create(com.aerospike.vector.index.VectorSearchProxyResponse.newBuilder()).apply { block() }._build()
object VectorSearchProxyResponseKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.VectorSearchProxyResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.VectorSearchProxyResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.VectorSearchProxyResponse = _builder.build()

    var neighbor: com.aerospike.vector.client.proto.Neighbor
      @JvmName("getNeighbor")
      get() = _builder.getNeighbor()
      @JvmName("setNeighbor")
      set(value) {
        // Setting stores the given message; clearNeighbor drops it again, after which hasNeighbor
        // returns false.
        _builder.setNeighbor(value)
      }
    fun clearNeighbor() {
      _builder.clearNeighbor()
    }
    /**
     * @return Whether the neighbor field is set.
     */
    fun hasNeighbor(): kotlin.Boolean {
      return _builder.hasNeighbor()
    }
  }
}
/**
 * Returns a copy of this response with [block] applied to its builder DSL.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.VectorSearchProxyResponse.copy(block: com.aerospike.vector.index.VectorSearchProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.VectorSearchProxyResponse =
  com.aerospike.vector.index.VectorSearchProxyResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Example: after vectorSearchProxyResponse {} this returns null, whereas getNeighbor would return
 * the default Neighbor.
 */
val com.aerospike.vector.index.VectorSearchProxyResponseOrBuilder.neighborOrNull: com.aerospike.vector.client.proto.Neighbor?
  get() = if (hasNeighbor()) getNeighbor() else null
