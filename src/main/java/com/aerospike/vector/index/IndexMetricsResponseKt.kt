package com.aerospike.vector.index

import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Holds the builder DSL for IndexMetricsResponse, which carries two repeated metric lists next to
 * the source node id.
 */
object IndexMetricsResponseKt {
  /**
   * The opt-in is needed because DslProxy is marked as meant only for generated proto code.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @ProtoDslMarker
  class Dsl private constructor(
    private val _builder: IndexMetricsResponse.Builder
  ) {
    /**
     * Inline builder functions need a published entry point while the constructor stays private.
     */
    companion object {
      @JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: IndexMetricsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): IndexMetricsResponse = _builder.build()

    /**
     * <code>uint64 src_node_id = 1;</code>
     */
    var srcNodeId: kotlin.Long
      /**
       * The uint64 node id is read as a signed Long, so ids with the top bit set appear negative.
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
     * Marker type for the index_metrics field in DslList generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class IndexMetricsProxy private constructor() : DslProxy()
    /**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     */
     val indexMetrics: com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>
      /**
       * Each read wraps the builder's current list in a new view, so use the add, addAll, set and
       * clear extensions below to change it, not a stored copy.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getIndexMetricsList()
      )
    /**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     * @param value The indexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.add(value: com.aerospike.vector.index.IndexMetrics) {
      /**
       * The extensions are typed on the IndexMetricsProxy marker, so they only apply to this
       * field's list and cannot be confused with the standalone list.
       */
      _builder.addIndexMetrics(value)
    }
    /**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     * @param value The indexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignIndexMetrics")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.plusAssign(value: com.aerospike.vector.index.IndexMetrics) {
      // Inline operator, so "indexMetrics += x" inside the DSL block compiles to a single append
      // to the builder.
      add(value)
    }/**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     * @param values The indexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexMetrics>) {
      // The builder adds the elements in iteration order, after any already present.
      _builder.addAllIndexMetrics(values)
    }
    /**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     * @param values The indexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllIndexMetrics")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexMetrics>) {
      // Chooses the Iterable overload, so "+= listOf(a, b)" appends each element separately
      // instead of adding the list as one value.
      addAll(values)
    }/**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     * @param index The index to set the value at.
     * @param value The indexMetrics to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setIndexMetrics")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.index.IndexMetrics) {
      // The index must already exist in the list; this replaces an element and never grows the
      // list.
      _builder.setIndexMetrics(index, value)
    }
    /**
     * <code>repeated .index_metrics index_metrics = 2;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.clear() {
      // Removes every element of this repeated field; the standalone list is not changed.
      _builder.clearIndexMetrics()
    }

    /**
     * Marker type for the standalone_index_metrics field in DslList generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class StandaloneIndexMetricsProxy private constructor() : DslProxy()
    /**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     */
     val standaloneIndexMetrics: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>
      /**
       * Same view pattern as indexMetrics, but keyed by StandaloneIndexMetricsProxy so the two
       * lists' extensions never overlap.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getStandaloneIndexMetricsList()
      )
    /**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     * @param value The standaloneIndexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addStandaloneIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>.add(value: com.aerospike.vector.client.proto.StandaloneIndexMetrics) {
      /**
       * Appends through the builder, so the new element shows up in the next read of
       * standaloneIndexMetrics.
       */
      _builder.addStandaloneIndexMetrics(value)
    }
    /**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     * @param value The standaloneIndexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignStandaloneIndexMetrics")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>.plusAssign(value: com.aerospike.vector.client.proto.StandaloneIndexMetrics) {
      add(value)
    }/**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     * @param values The standaloneIndexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllStandaloneIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.StandaloneIndexMetrics>) {
      // Bulk append that keeps iteration order.
      _builder.addAllStandaloneIndexMetrics(values)
    }
    /**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     * @param values The standaloneIndexMetrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllStandaloneIndexMetrics")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.StandaloneIndexMetrics>) {
      addAll(values)
    }/**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     * @param index The index to set the value at.
     * @param value The standaloneIndexMetrics to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setStandaloneIndexMetrics")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.StandaloneIndexMetrics) {
      // Replaces the element at an existing position only; an out-of-range index is not added.
      _builder.setStandaloneIndexMetrics(index, value)
    }
    /**
     * <code>repeated .standalone_index_metrics standalone_index_metrics = 3;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearStandaloneIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.StandaloneIndexMetrics, StandaloneIndexMetricsProxy>.clear() {
      // Clears only the standalone list; indexMetrics is left as it is.
      _builder.clearStandaloneIndexMetrics()
    }
  }
}
