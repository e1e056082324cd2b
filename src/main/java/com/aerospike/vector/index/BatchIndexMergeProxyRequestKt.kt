/*
 * Wraps a BatchIndexMergeProxyRequest builder so that a block can set internalIndexId and
 * batchIndexId as properties and edit the repeated graphVertexIds field as a list. Property
 * accessors and list extensions all act on the one wrapped builder, and _build makes the immutable
 * message from its final state. Only internalIndexId, being a message field, offers a presence
 * check.
 */
package com.aerospike.vector.index

public object BatchIndexMergeProxyRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.BatchIndexMergeProxyRequest.Builder
  ) {
    /**
     * The private constructor leaves _create as the single way in, and the inline builders in this
     * package call it.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.BatchIndexMergeProxyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.BatchIndexMergeProxyRequest = _builder.build()

    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    public fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      // internalIndexId reads as a default instance when unset, so callers test presence here
      // rather than by comparing values.
      return _builder.hasInternalIndexId()
    }

    public var batchIndexId: kotlin.String
      @JvmName("getBatchIndexId")
      get() = _builder.getBatchIndexId()
      @JvmName("setBatchIndexId")
      set(value) {
        _builder.setBatchIndexId(value)
      }
    /**
     * Resets batchIndexId to its default. There is no has check for this field, so a cleared id
     * reads the same as one never set.
     */
    public fun clearBatchIndexId() {
      _builder.clearBatchIndexId()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class GraphVertexIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current ByteString list, and GraphVertexIdsProxy keeps the
      * mutating extensions below bound to this field.
      */
     public val graphVertexIds: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getGraphVertexIdsList()
      )
    /**
     * @param value The graphVertexIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addGraphVertexIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addGraphVertexIds(value)
    }
    /**
     * @param value The graphVertexIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignGraphVertexIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      add(value)
    }
    /**
     * @param values The graphVertexIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllGraphVertexIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>.addAll(values: Iterable<com.google.protobuf.ByteString>) {
      // Appends in iteration order: with ids [a, b] present, graphVertexIds += listOf(c, d) leaves
      // [a, b, c, d].
      _builder.addAllGraphVertexIds(values)
    }
    /**
     * @param values The graphVertexIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllGraphVertexIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>.plusAssign(values: Iterable<com.google.protobuf.ByteString>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The graphVertexIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setGraphVertexIds")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Overwrites one position: on [a, b], graphVertexIds[1] = c gives [a, c]. An index at or
      // past the size is out of range; set does not append.
      _builder.setGraphVertexIds(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearGraphVertexIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, GraphVertexIdsProxy>.clear() {
      // Drops every id, including any inherited by copy from the source message.
      _builder.clearGraphVertexIds()
    }


  }
}
