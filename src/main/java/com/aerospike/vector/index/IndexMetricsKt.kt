/*
 * Lets Kotlin code fill an IndexMetrics message through a scoped builder. Dsl wraps one
 * IndexMetrics.Builder, and each property, clear or has call reads or changes that builder
 * directly. Callers get a Dsl only through _create, apply their changes, then call _build to
 * obtain the immutable message. Message-typed fields offer presence checks, while scalar fields
 * offer only get, set and clear.
 */
package com.aerospike.vector.index

import com.google.protobuf.kotlin.ProtoDslMarker

object IndexMetricsKt {
  /**
   * All state lives in _builder and the Dsl keeps no copy, so changes made here are visible to
   * anything else holding that same builder.
   */
  @ProtoDslMarker
  class Dsl private constructor(
    private val _builder: IndexMetrics.Builder
  ) {
    companion object {
      /**
       * The constructor is private, so this is the one entry point; PublishedApi lets public
       * inline builder functions call it.
       */
      @JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: IndexMetrics.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build() on the wrapped builder each time, so a second call after further changes
     * returns a new message that reflects them.
     */
    @kotlin.PublishedApi
    internal fun _build(): IndexMetrics = _builder.build()

    /**
     * <code>.internal_index_id internal_index_id = 1;</code>
     */
    var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        // Reading an unset message field returns its default instance, not null, so use
        // hasInternalIndexId to tell unset from empty.
        _builder.setInternalIndexId(value)
      }
    /**
     * <code>.internal_index_id internal_index_id = 1;</code>
     */
    fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * <code>.internal_index_id internal_index_id = 1;</code>
     * @return Whether the internalIndexId field is set.
     */
    fun hasInternalIndexId(): Boolean {
      return _builder.hasInternalIndexId()
    }

    /**
     * <code>int32 in_memory_indexing_queue_size = 2;</code>
     */
    var inMemoryIndexingQueueSize: kotlin.Int
      /**
       * A plain proto3 int32 has no presence bit, so 0 and never-set read the same, which is why
       * no has-method exists.
       */
      @JvmName("getInMemoryIndexingQueueSize")
      get() = _builder.getInMemoryIndexingQueueSize()
      @JvmName("setInMemoryIndexingQueueSize")
      set(value) {
        _builder.setInMemoryIndexingQueueSize(value)
      }
    /**
     * <code>int32 in_memory_indexing_queue_size = 2;</code>
     */
    fun clearInMemoryIndexingQueueSize() {
      _builder.clearInMemoryIndexingQueueSize()
    }

    /**
     * <code>.request_performance_metrics query_metrics = 3;</code>
     */
    var queryMetrics: com.aerospike.vector.index.RequestPerformanceMetrics
      @JvmName("getQueryMetrics")
      get() = _builder.getQueryMetrics()
      @JvmName("setQueryMetrics")
      set(value) {
        _builder.setQueryMetrics(value)
      }
    /**
     * <code>.request_performance_metrics query_metrics = 3;</code>
     */
    fun clearQueryMetrics() {
      // Afterwards hasQueryMetrics returns false and the getter yields the default instance.
      _builder.clearQueryMetrics()
    }
    /**
     * <code>.request_performance_metrics query_metrics = 3;</code>
     * @return Whether the queryMetrics field is set.
     */
    fun hasQueryMetrics(): Boolean {
      return _builder.hasQueryMetrics()
    }

    /**
     * <code>.request_performance_metrics update_metrics = 4;</code>
     */
    var updateMetrics: com.aerospike.vector.index.RequestPerformanceMetrics
      @JvmName("getUpdateMetrics")
      get() = _builder.getUpdateMetrics()
      @JvmName("setUpdateMetrics")
      set(value) {
        _builder.setUpdateMetrics(value)
      }
    /**
     * <code>.request_performance_metrics update_metrics = 4;</code>
     */
    fun clearUpdateMetrics() {
      _builder.clearUpdateMetrics()
    }
    /**
     * <code>.request_performance_metrics update_metrics = 4;</code>
     * @return Whether the updateMetrics field is set.
     */
    fun hasUpdateMetrics(): Boolean {
      return _builder.hasUpdateMetrics()
    }

    /**
     * <code>double batch_merge_latency = 5;</code>
     */
    var batchMergeLatency: kotlin.Double
      @JvmName("getBatchMergeLatency")
      get() = _builder.getBatchMergeLatency()
      @JvmName("setBatchMergeLatency")
      set(value) {
        _builder.setBatchMergeLatency(value)
      }
    /**
     * <code>double batch_merge_latency = 5;</code>
     */
    fun clearBatchMergeLatency() {
      _builder.clearBatchMergeLatency()
    }

    /**
     * <code>uint64 indexed_vector_records = 6;</code>
     */
    var indexedVectorRecords: kotlin.Long
      /**
       * Unsigned 64-bit values travel in a signed Long, so counts above Long.MAX_VALUE read back
       * negative; for example, 2^63 appears as Long.MIN_VALUE.
       */
      @JvmName("getIndexedVectorRecords")
      get() = _builder.getIndexedVectorRecords()
      @JvmName("setIndexedVectorRecords")
      set(value) {
        _builder.setIndexedVectorRecords(value)
      }
    /**
     * <code>uint64 indexed_vector_records = 6;</code>
     */
    fun clearIndexedVectorRecords() {
      _builder.clearIndexedVectorRecords()
    }

    /**
     * <code>uint64 vertices_valid = 7;</code>
     */
    var verticesValid: kotlin.Long
      @JvmName("getVerticesValid")
      get() = _builder.getVerticesValid()
      @JvmName("setVerticesValid")
      set(value) {
        _builder.setVerticesValid(value)
      }
    /**
     * <code>uint64 vertices_valid = 7;</code>
     */
    fun clearVerticesValid() {
      _builder.clearVerticesValid()
    }
  }
}
