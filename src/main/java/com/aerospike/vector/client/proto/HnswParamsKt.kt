/*
 * Wraps an HnswParams.Builder in a Kotlin DSL scope, so m, efConstruction, ef and the nested
 * batching, caching, healer and merge settings can be set as properties inside a lambda. A Dsl is
 * made only through _create around an existing builder. The caller's block changes that builder
 * through the forwarding properties, and _build turns the result into an immutable HnswParams.
 * Every scalar field here has a has method, so setting a value, even 0 or false, is distinct from
 * leaving it unset.
 */
package com.aerospike.vector.client.proto

object HnswParamsKt {
  /**
   * Unlike HnswIndexUpdateKt.Dsl, this scope has a null-returning reader only for
   * recordCachingParams; check the other message fields with their has methods.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.HnswParams.Builder
  ) {
    companion object {
      /**
       * Stores the given builder without copying it, so changes made through the Dsl show up in
       * that builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.HnswParams.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build on the shared builder. PublishedApi keeps it reachable from inline callers, and
     * JvmSynthetic hides it from Java.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.HnswParams = _builder.build()

     /**
      * An unset m reads as 0, so a read of 0 does not show whether the caller chose that value;
      * check hasM.
      */
     var m: kotlin.Int
      @JvmName("getM")
      get() = _builder.getM()
      @JvmName("setM")
      set(value) {
        _builder.setM(value)
      }
    /**
     * Returns m to the unset state, after which hasM is false and m reads as 0.
     */
    fun clearM() {
      _builder.clearM()
    }
    /**
     * @return Whether the m field is set.
     */
    fun hasM(): kotlin.Boolean {
      return _builder.hasM()
    }

     var efConstruction: kotlin.Int
      @JvmName("getEfConstruction")
      get() = _builder.getEfConstruction()
      @JvmName("setEfConstruction")
      set(value) {
        _builder.setEfConstruction(value)
      }
    fun clearEfConstruction() {
      _builder.clearEfConstruction()
    }
    /**
     * @return Whether the efConstruction field is set.
     */
    fun hasEfConstruction(): kotlin.Boolean {
      return _builder.hasEfConstruction()
    }

     var ef: kotlin.Int
      @JvmName("getEf")
      get() = _builder.getEf()
      @JvmName("setEf")
      set(value) {
        _builder.setEf(value)
      }
    fun clearEf() {
      _builder.clearEf()
    }
    /**
     * @return Whether the ef field is set.
     */
    fun hasEf(): kotlin.Boolean {
      return _builder.hasEf()
    }

     /**
      * Reading an unset batchingParams returns the default instance, never null. This scope has no
      * batchingParamsOrNull, so call hasBatchingParams before relying on the value.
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
      * Setting maxMemQueueSize = 0 still marks the field present, so hasMaxMemQueueSize becomes
      * true.
      */
     var maxMemQueueSize: kotlin.Int
      @JvmName("getMaxMemQueueSize")
      get() = _builder.getMaxMemQueueSize()
      @JvmName("setMaxMemQueueSize")
      set(value) {
        _builder.setMaxMemQueueSize(value)
      }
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

     /**
      * Assigning replaces the whole nested message. To change one inner field, read mergeParams,
      * build a modified copy and assign it back.
      */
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

    /**
     * <pre>
     * Enable data integrity check on vectors for hnsw operations.
     * </pre>
     */
     var enableVectorIntegrityCheck: kotlin.Boolean
      /**
       * Unset and false both read as false, so hasEnableVectorIntegrityCheck is the only way to
       * tell them apart.
       */
      @JvmName("getEnableVectorIntegrityCheck")
      get() = _builder.getEnableVectorIntegrityCheck()
      @JvmName("setEnableVectorIntegrityCheck")
      set(value) {
        _builder.setEnableVectorIntegrityCheck(value)
      }
    /**
     * <pre>
     * Enable data integrity check on vectors for hnsw operations.
     * </pre>
     */
    fun clearEnableVectorIntegrityCheck() {
      _builder.clearEnableVectorIntegrityCheck()
    }
    /**
     * <pre>
     * Enable data integrity check on vectors for hnsw operations.
     * </pre>
     *
     * @return Whether the enableVectorIntegrityCheck field is set.
     */
    fun hasEnableVectorIntegrityCheck(): kotlin.Boolean {
      return _builder.hasEnableVectorIntegrityCheck()
    }

     /**
      * Has the same HnswCachingParams type as indexCachingParams but is a separate field; setting
      * one leaves the other untouched.
      */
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
    /**
     * Resolves only with a Dsl receiver, as inside a builder block, and returns null rather than
     * the default instance when recordCachingParams is unset.
     */
    public val com.aerospike.vector.client.proto.HnswParamsKt.Dsl.recordCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
      get() = _builder.recordCachingParamsOrNull
  }
}
