package com.aerospike.vector.index

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Kotlin DSL for building [BatchIndexMergeStatus] messages.
 */
object BatchIndexMergeStatusKt {
  /**
   * Wraps a single builder; every property and method below reads or writes that builder directly,
   * so the DSL holds no state of its own.
   */
  @ProtoDslMarker
  class Dsl private constructor(
    private val _builder: BatchIndexMergeStatus.Builder
  ) {
    companion object {
      /**
       * Published so the inline top-level builders can call it across modules; synthetic so Java
       * callers never see it.
       */
      @JvmSynthetic
      @PublishedApi
      internal fun _create(builder: BatchIndexMergeStatus.Builder): Dsl = Dsl(builder)
    }

    @JvmSynthetic
    @PublishedApi
    internal fun _build(): BatchIndexMergeStatus = _builder.build()

    /**
     * The `internalIndexId` field.
     */
    var internalIndexId: com.aerospike.vector.index.InternalIndexId
      /**
       * Reading an unset message field returns the default instance, not null; use
       * hasInternalIndexId to tell the two apart.
       */
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    /**
     * Clears the `internalIndexId` field.
     */
    fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * The `internalIndexId` field.
     * @return Whether the internalIndexId field is set.
     */
    fun hasInternalIndexId(): Boolean {
      return _builder.hasInternalIndexId()
    }

    /**
     * The `batchIndexId` field.
     */
    var batchIndexId: kotlin.String
      /**
       * Reading an unset string field returns an empty string, never null.
       */
      @JvmName("getBatchIndexId")
      get() = _builder.getBatchIndexId()
      @JvmName("setBatchIndexId")
      set(value) {
        _builder.setBatchIndexId(value)
      }
    /**
     * Clears the `batchIndexId` field.
     */
    fun clearBatchIndexId() {
      _builder.clearBatchIndexId()
    }
  }
}
