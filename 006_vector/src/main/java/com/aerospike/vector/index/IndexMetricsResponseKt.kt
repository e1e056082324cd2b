/*
 * Builds IndexMetricsResponse messages with a Kotlin DSL. A Dsl wraps one mutable
 * IndexMetricsResponse.Builder, and every property, clear call and list extension below reads or
 * writes that builder directly. Callers get a Dsl only from _create, run their configuration block
 * on it, then call _build to produce the immutable message, so every edit has to happen before
 * _build. The repeated indexMetrics field is exposed as a DslList tagged with IndexMetricsProxy,
 * which ties the add, set and clear extensions to this field only.
 */
package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode
object IndexMetricsResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    @kotlin.jvm.JvmField private val _builder: com.aerospike.vector.index.IndexMetricsResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexMetricsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexMetricsResponse = _builder.build()

    var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    /**
     * Resets srcNodeId in the builder to the field's default value.
     */
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * This class is never instantiated because its constructor is private. It exists only as a
     * type tag, so these extensions match the indexMetrics list and no other DslList.
     */
    class IndexMetricsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list. Additions and replacements go through the
      * extension functions below, which call the builder, not through the list object.
      */
     val indexMetrics: com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getIndexMetricsList()
      )
    /**
     * @param value The index_metrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.add(value: com.aerospike.vector.index.IndexMetrics) {
      _builder.addIndexMetrics(value)
    }
    /**
     * @param value The index_metrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignIndexMetrics")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.plusAssign(value: com.aerospike.vector.index.IndexMetrics) {
      add(value)
    }
    /**
     * @param values The index_metrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexMetrics>) {
      _builder.addAllIndexMetrics(values)
    }
    /**
     * @param values The index_metrics to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllIndexMetrics")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexMetrics>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The index_metrics to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setIndexMetrics")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.index.IndexMetrics) {
      _builder.setIndexMetrics(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearIndexMetrics")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexMetrics, IndexMetricsProxy>.clear() {
      _builder.clearIndexMetrics()
    }
  }
}
