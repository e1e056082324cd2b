package com.aerospike.vector.client

/**
 * Kotlin DSL over IndexDefinition.Builder. Every property and function forwards to the one wrapped
 * builder, so all state lives in _builder.
 */
object IndexDefinitionKt {
  /**
   * The DSL marker stops a nested block from implicitly reaching an outer block's receiver, so a
   * field set inside hnswParams cannot land on this definition.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IndexDefinition.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets the public inline builders in IndexDefinitionKtKt call this.
       * JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IndexDefinition.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IndexDefinition = _builder.build()

    var id: com.aerospike.vector.client.IndexId
      @JvmName("getId")
      get() = _builder.id
      @JvmName("setId")
      set(value) {
        _builder.id = value
      }
    public fun clearId() {
      _builder.clearId()
    }
    /**
     * @return Whether the id field is set.
     */
    public fun hasId(): kotlin.Boolean {
      return _builder.hasId()
    }

    /**
     * There is no hasDim, so a cleared dim and a dim set to 0 read the same.
     */
    var dim: kotlin.Int
      @JvmName("getDim")
      get() = _builder.dim
      @JvmName("setDim")
      set(value) {
        _builder.dim = value
      }
    public fun clearDim() {
      _builder.clearDim()
    }

    /**
     * After clearing, the getter returns the enum value numbered 0, not null.
     */
    var vectorDistanceMetric: com.aerospike.vector.client.VectorDistanceMetric
      @JvmName("getVectorDistanceMetric")
      get() = _builder.vectorDistanceMetric
      @JvmName("setVectorDistanceMetric")
      set(value) {
        _builder.vectorDistanceMetric = value
      }
    public fun clearVectorDistanceMetric() {
      _builder.clearVectorDistanceMetric()
    }

    /**
     * Reading an unset message field returns its default instance, not null. Use hasHnswParams or
     * hnswParamsOrNull to tell the two apart.
     */
    var hnswParams: com.aerospike.vector.client.HnswParams
      @JvmName("getHnswParams")
      get() = _builder.hnswParams
      @JvmName("setHnswParams")
      set(value) {
        _builder.hnswParams = value
      }
    /**
     * After this, hasHnswParams returns false.
     */
    public fun clearHnswParams() {
      _builder.clearHnswParams()
    }
    /**
     * @return Whether the hnswParams field is set.
     */
    public fun hasHnswParams(): kotlin.Boolean {
      return _builder.hasHnswParams()
    }

    var sourceVectorFieldId: kotlin.Int
      @JvmName("getSourceVectorFieldId")
      get() = _builder.sourceVectorFieldId
      @JvmName("setSourceVectorFieldId")
      set(value) {
        _builder.sourceVectorFieldId = value
      }
    public fun clearSourceVectorFieldId() {
      _builder.clearSourceVectorFieldId()
    }

    var storage: com.aerospike.vector.client.IndexStorage
      @JvmName("getStorage")
      get() = _builder.storage
      @JvmName("setStorage")
      set(value) {
        _builder.storage = value
      }
    public fun clearStorage() {
      _builder.clearStorage()
    }
    /**
     * @return Whether the storage field is set.
     */
    public fun hasStorage(): kotlin.Boolean {
      return _builder.hasStorage()
    }
  }
}
