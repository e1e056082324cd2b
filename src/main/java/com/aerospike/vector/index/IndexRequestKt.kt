package com.aerospike.vector.index

import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Holds the builder DSL for IndexRequest.
 */
object IndexRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @ProtoDslMarker
  class Dsl private constructor(
    private val _builder: IndexRequest.Builder
  ) {
    /**
     * Published factory used by the indexRequest and copy helpers.
     */
    companion object {
      @JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: IndexRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): IndexRequest = _builder.build()

    /**
     * <code>uint64 src_node_id = 1;</code>
     */
    var srcNodeId: kotlin.Long
      /**
       * The uint64 is read as a signed Long; reinterpret it as unsigned when comparing large ids.
       */
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    /**
     * <code>uint64 src_node_id = 1;</code>
     */
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * <code>.internal_index_id internal_index_id = 2;</code>
     */
    var internalIndexId: com.aerospike.vector.index.InternalIndexId
      /**
       * Returns a default InternalIndexId when unset; use hasInternalIndexId or
       * internalIndexIdOrNull to detect absence.
       */
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    /**
     * <code>.internal_index_id internal_index_id = 2;</code>
     */
    fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * <code>.internal_index_id internal_index_id = 2;</code>
     * @return Whether the internalIndexId field is set.
     */
    fun hasInternalIndexId(): Boolean {
      return _builder.hasInternalIndexId()
    }

    /**
     * Marker type for the vector_record_serialized_id field in DslList generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class VectorRecordSerializedIdProxy private constructor() : DslProxy()
    /**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     */
     val vectorRecordSerializedId: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>
      /**
       * A read view over the repeated bytes field, where each ByteString is one serialized record
       * id and order is kept.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getVectorRecordSerializedIdList()
      )
    /**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     * @param value The vectorRecordSerializedId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addVectorRecordSerializedId")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>.add(value: com.google.protobuf.ByteString) {
      /**
       * ByteString is immutable, so an appended id cannot be changed afterwards through the
       * caller's reference.
       */
      _builder.addVectorRecordSerializedId(value)
    }
    /**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     * @param value The vectorRecordSerializedId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignVectorRecordSerializedId")
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      add(value)
    }/**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     * @param values The vectorRecordSerializedId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllVectorRecordSerializedId")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      _builder.addAllVectorRecordSerializedId(values)
    }
    /**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     * @param values The vectorRecordSerializedId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllVectorRecordSerializedId")
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      addAll(values)
    }/**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     * @param index The index to set the value at.
     * @param value The vectorRecordSerializedId to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setVectorRecordSerializedId")
    operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Replaces the id at an existing index; it does not append.
      _builder.setVectorRecordSerializedId(index, value)
    }
    /**
     * <code>repeated bytes vector_record_serialized_id = 3;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearVectorRecordSerializedId")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VectorRecordSerializedIdProxy>.clear() {
      _builder.clearVectorRecordSerializedId()
    }

    /**
     * <code>.vector vector = 4;</code>
     */
    var vector: com.aerospike.vector.client.proto.Vector
      /**
       * Unset reads as a default Vector instance, not null.
       */
      @JvmName("getVector")
      get() = _builder.getVector()
      @JvmName("setVector")
      set(value) {
        _builder.setVector(value)
      }
    /**
     * <code>.vector vector = 4;</code>
     */
    fun clearVector() {
      _builder.clearVector()
    }
    /**
     * <code>.vector vector = 4;</code>
     * @return Whether the vector field is set.
     */
    fun hasVector(): Boolean {
      return _builder.hasVector()
    }

    /**
     * <code>optional uint64 highest_graph_layer = 5;</code>
     */
    var highestGraphLayer: kotlin.Long
      /**
       * Marked optional, so this uint64 has presence: hasHighestGraphLayer tells unset apart from
       * an explicit 0.
       */
      @JvmName("getHighestGraphLayer")
      get() = _builder.getHighestGraphLayer()
      @JvmName("setHighestGraphLayer")
      set(value) {
        _builder.setHighestGraphLayer(value)
      }
    /**
     * <code>optional uint64 highest_graph_layer = 5;</code>
     */
    fun clearHighestGraphLayer() {
      // Clearing removes presence as well as the value, so hasHighestGraphLayer then returns
      // false.
      _builder.clearHighestGraphLayer()
    }
    /**
     * <code>optional uint64 highest_graph_layer = 5;</code>
     * @return Whether the highestGraphLayer field is set.
     */
    fun hasHighestGraphLayer(): Boolean {
      return _builder.hasHighestGraphLayer()
    }

    /**
     * <code>bool is_reindex = 6;</code>
     */
    var isReindex: kotlin.Boolean
      /**
       * A plain proto3 bool, so false and unset cannot be told apart.
       */
      @JvmName("getIsReindex")
      get() = _builder.getIsReindex()
      @JvmName("setIsReindex")
      set(value) {
        _builder.setIsReindex(value)
      }
    /**
     * <code>bool is_reindex = 6;</code>
     */
    fun clearIsReindex() {
      _builder.clearIsReindex()
    }
  }
}
