package com.aerospike.vector.index

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Kotlin DSL for building [BatchIndexStatusResponse] messages.
 */
object BatchIndexStatusResponseKt {
  /**
   * The DSL marker stops an inner DSL block from implicitly calling outer-scope setters.
   */
  @ProtoDslMarker
  class Dsl private constructor(
    private val _builder: BatchIndexStatusResponse.Builder
  ) {
    companion object {
      @JvmSynthetic
      @PublishedApi
      internal fun _create(builder: BatchIndexStatusResponse.Builder): Dsl = Dsl(builder)
    }

    @JvmSynthetic
    @PublishedApi
    internal fun _build(): BatchIndexStatusResponse = _builder.build()

    /**
     * The `srcNodeId` field.
     */
    var srcNodeId: kotlin.Long
      /**
       * An unset srcNodeId reads as zero, the same as an explicit zero, because the field has no
       * has method here.
       */
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    /**
     * Clears the `srcNodeId` field.
     */
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * The repeated `batchStatus` field.
     */
    val batchStatus: com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>
      /**
       * Each read wraps the builder's current list in a new DslList; changes go through the
       * extension functions below, which call the builder, not through the wrapper.
       */
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getBatchStatusList()
      )
    /**
     * The repeated `batchStatus` field.
     * @param value The batchStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addBatchStatus")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>.add(value: com.aerospike.vector.index.BatchIndexMergeStatus) {
      // The value is appended at the end, so list order follows call order.
      _builder.addBatchStatus(value)
    }
    /**
     * The repeated `batchStatus` field.
     * @param value The batchStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignBatchStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>.plusAssign(value: com.aerospike.vector.index.BatchIndexMergeStatus) {
      // Delegates to add, so batchStatus += x behaves the same as batchStatus.add(x).
      add(value)
    }
    /**
     * The repeated `batchStatus` field.
     * @param values The batchStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllBatchStatus")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.index.BatchIndexMergeStatus>) {
      // Appends every element of values in iteration order; an empty iterable leaves the list
      // unchanged.
      _builder.addAllBatchStatus(values)
    }
    /**
     * The repeated `batchStatus` field.
     * @param values The batchStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllBatchStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.index.BatchIndexMergeStatus>) {
      addAll(values)
    }
    /**
     * The repeated `batchStatus` field.
     * @param index The index to set the value at.
     * @param value The batchStatus to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setBatchStatus")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>.set(index: kotlin.Int, value: com.aerospike.vector.index.BatchIndexMergeStatus) {
      // Replaces the element at index; the index must already exist in the list, because this does
      // not append.
      _builder.setBatchStatus(index, value)
    }
    /**
     * Clears the repeated `batchStatus` field.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearBatchStatus")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.BatchIndexMergeStatus, BatchStatusProxy>.clear() {
      // Empties only this repeated field; other fields are left as they are.
      _builder.clearBatchStatus()
    }


    /**
     * Type marker for the repeated `batchStatus` field in generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class BatchStatusProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
