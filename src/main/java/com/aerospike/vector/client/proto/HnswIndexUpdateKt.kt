/*
 * Wraps a mutable HnswIndexUpdate.Builder in a Kotlin DSL scope so an HnswIndexUpdate can be
 * assembled by assigning properties inside a lambda. The functions in HnswIndexUpdateKtKt create a
 * Dsl around a fresh or copied builder through _create, run the caller's block against it, and
 * finish with _build. Every property, clear and has member forwards to that one builder, so all
 * reads and writes in a block act on the same state. If a field is written twice, the last write
 * wins.
 */
package com.aerospike.vector.client.proto

object HnswIndexUpdateKt {
  /**
   * Holds the only reference to its builder, and the private constructor means instances come only
   * from _create. The DSL marker stops an outer DSL receiver from being used implicitly inside
   * nested blocks.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.HnswIndexUpdate.Builder
  ) {
    companion object {
      /**
       * Marked PublishedApi so the public inline functions hnswIndexUpdate and copy can call it
       * after inlining, and JvmSynthetic so Java callers do not see it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.HnswIndexUpdate.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns an immutable message holding the builder's current fields; later changes to the
     * builder do not alter a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.HnswIndexUpdate = _builder.build()

     /**
      * Reading an unset message field returns its default instance, not null, so use
      * hasBatchingParams or batchingParamsOrNull to tell an unset field from an empty one.
      */
     var batchingParams: com.aerospike.vector.client.proto.HnswBatchingParams
      @JvmName("getBatchingParams")
      get() = _builder.getBatchingParams()
      @JvmName("setBatchingParams")
      set(value) {
        _builder.setBatchingParams(value)
      }
    fun clearBatchingParams() {
      _builder.clearBatchingParams()
    }
    /**
     * @return Whether the batchingParams field is set.
     */
    fun hasBatchingParams(): kotlin.Boolean {
      return _builder.hasBatchingParams()
    }
    /**
     * Declared as a member extension, so it resolves only where a Dsl is the receiver, such as
     * inside the block passed to hnswIndexUpdate or copy, and it yields null when the field is
     * unset.
     */
    public val com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl.batchingParamsOrNull: com.aerospike.vector.client.proto.HnswBatchingParams?
      get() = _builder.batchingParamsOrNull

     /**
      * Tracks presence: assigning 0 still makes hasMaxMemQueueSize return true, while an unset
      * field also reads as 0.
      */
     var maxMemQueueSize: kotlin.Int
      @JvmName("getMaxMemQueueSize")
      get() = _builder.getMaxMemQueueSize()
      @JvmName("setMaxMemQueueSize")
      set(value) {
        _builder.setMaxMemQueueSize(value)
      }
    /**
     * After clearing, hasMaxMemQueueSize is false and the getter falls back to 0.
     */
    fun clearMaxMemQueueSize() {
      _builder.clearMaxMemQueueSize()
    }
    /**
     * @return Whether the maxMemQueueSize field is set.
     */
    fun hasMaxMemQueueSize(): kotlin.Boolean {
      return _builder.hasMaxMemQueueSize()
    }

     var indexCachingParams: com.aerospike.vector.client.proto.HnswCachingParams
      @JvmName("getIndexCachingParams")
      get() = _builder.getIndexCachingParams()
      @JvmName("setIndexCachingParams")
      set(value) {
        _builder.setIndexCachingParams(value)
      }
    fun clearIndexCachingParams() {
      _builder.clearIndexCachingParams()
    }
    /**
     * @return Whether the indexCachingParams field is set.
     */
    fun hasIndexCachingParams(): kotlin.Boolean {
      return _builder.hasIndexCachingParams()
    }
    public val com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl.indexCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
      get() = _builder.indexCachingParamsOrNull

     var healerParams: com.aerospike.vector.client.proto.HnswHealerParams
      @JvmName("getHealerParams")
      get() = _builder.getHealerParams()
      @JvmName("setHealerParams")
      set(value) {
        _builder.setHealerParams(value)
      }
    fun clearHealerParams() {
      _builder.clearHealerParams()
    }
    /**
     * @return Whether the healerParams field is set.
     */
    fun hasHealerParams(): kotlin.Boolean {
      return _builder.hasHealerParams()
    }
    public val com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl.healerParamsOrNull: com.aerospike.vector.client.proto.HnswHealerParams?
      get() = _builder.healerParamsOrNull

     var mergeParams: com.aerospike.vector.client.proto.HnswIndexMergeParams
      @JvmName("getMergeParams")
      get() = _builder.getMergeParams()
      @JvmName("setMergeParams")
      set(value) {
        _builder.setMergeParams(value)
      }
    fun clearMergeParams() {
      _builder.clearMergeParams()
    }
    /**
     * @return Whether the mergeParams field is set.
     */
    fun hasMergeParams(): kotlin.Boolean {
      return _builder.hasMergeParams()
    }
    public val com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl.mergeParamsOrNull: com.aerospike.vector.client.proto.HnswIndexMergeParams?
      get() = _builder.mergeParamsOrNull

     /**
      * Unset and false both read as false here; only hasEnableVectorIntegrityCheck tells them
      * apart.
      */
     var enableVectorIntegrityCheck: kotlin.Boolean
      @JvmName("getEnableVectorIntegrityCheck")
      get() = _builder.getEnableVectorIntegrityCheck()
      @JvmName("setEnableVectorIntegrityCheck")
      set(value) {
        _builder.setEnableVectorIntegrityCheck(value)
      }
    fun clearEnableVectorIntegrityCheck() {
      _builder.clearEnableVectorIntegrityCheck()
    }
    /**
     * @return Whether the enableVectorIntegrityCheck field is set.
     */
    fun hasEnableVectorIntegrityCheck(): kotlin.Boolean {
      return _builder.hasEnableVectorIntegrityCheck()
    }

     var recordCachingParams: com.aerospike.vector.client.proto.HnswCachingParams
      @JvmName("getRecordCachingParams")
      get() = _builder.getRecordCachingParams()
      @JvmName("setRecordCachingParams")
      set(value) {
        _builder.setRecordCachingParams(value)
      }
    fun clearRecordCachingParams() {
      _builder.clearRecordCachingParams()
    }
    /**
     * @return Whether the recordCachingParams field is set.
     */
    fun hasRecordCachingParams(): kotlin.Boolean {
      return _builder.hasRecordCachingParams()
    }
    public val com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl.recordCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
      get() = _builder.recordCachingParamsOrNull
  }
}
