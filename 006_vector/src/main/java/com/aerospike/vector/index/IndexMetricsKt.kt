/*
 * Wraps an IndexMetrics builder in a Kotlin DSL that indexMetrics and copy in IndexMetricsKtKt
 * create through _create and finish with _build. Each property forwards to that one builder. The
 * message-typed fields have has functions because their getters return a default instance when
 * unset. The Int and Double fields only have clear functions, which reset them to zero.
 */
package com.aerospike.vector.index

/**
 * Kotlin DSL for building [IndexMetrics] messages.
 */
object IndexMetricsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalProtoDslApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexMetrics.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexMetrics.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexMetrics = _builder.build()

    var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }

    var inMemoryIndexingQueueSize: kotlin.Int
      @JvmName("getInMemoryIndexingQueueSize")
      get() = _builder.getInMemoryIndexingQueueSize()
      @JvmName("setInMemoryIndexingQueueSize")
      set(value) {
        _builder.setInMemoryIndexingQueueSize(value)
      }
    fun clearInMemoryIndexingQueueSize() {
      _builder.clearInMemoryIndexingQueueSize()
    }

    /**
     * queryMetrics and updateMetrics share the RequestPerformanceMetrics type but are separate
     * fields, so setting or clearing one leaves the other as it was.
     */
    var queryMetrics: com.aerospike.vector.index.RequestPerformanceMetrics
      @JvmName("getQueryMetrics")
      get() = _builder.getQueryMetrics()
      @JvmName("setQueryMetrics")
      set(value) {
        _builder.setQueryMetrics(value)
      }
    fun clearQueryMetrics() {
      _builder.clearQueryMetrics()
    }
    /**
     * @return Whether the queryMetrics field is set.
     */
    fun hasQueryMetrics(): kotlin.Boolean {
      return _builder.hasQueryMetrics()
    }

    var updateMetrics: com.aerospike.vector.index.RequestPerformanceMetrics
      @JvmName("getUpdateMetrics")
      get() = _builder.getUpdateMetrics()
      @JvmName("setUpdateMetrics")
      set(value) {
        _builder.setUpdateMetrics(value)
      }
    fun clearUpdateMetrics() {
      _builder.clearUpdateMetrics()
    }
    /**
     * @return Whether the updateMetrics field is set.
     */
    fun hasUpdateMetrics(): kotlin.Boolean {
      return _builder.hasUpdateMetrics()
    }

    /**
     * Plain Double with no presence flag: a cleared value and an explicit 0.0 read the same.
     */
    var batchMergeLatency: kotlin.Double
      @JvmName("getBatchMergeLatency")
      get() = _builder.getBatchMergeLatency()
      @JvmName("setBatchMergeLatency")
      set(value) {
        _builder.setBatchMergeLatency(value)
      }
    fun clearBatchMergeLatency() {
      _builder.clearBatchMergeLatency()
    }
  }
}
