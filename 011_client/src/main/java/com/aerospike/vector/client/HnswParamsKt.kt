package com.aerospike.vector.client

/**
 * Kotlin builder DSL for HnswParams. m, efConstruction, ef and batchingParams all track presence,
 * so each has a has and clear pair.
 */
public object HnswParamsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.HnswParams.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.HnswParams.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called by hnswParams and copy after the caller's block has finished. The returned message
     * does not change when the builder is modified later.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.HnswParams = _builder.build()

    /**
     * <pre>
     * Maximum number of bi-directional links between the indexed data points.
     * </pre>
     */
    public var m: kotlin.Int
      @JvmName("getM")
      get() = _builder.getM()
      @JvmName("setM")
      set(value) {
        // Setting an explicit 0 marks the field present. hasM returns true afterwards even though
        // the value equals the default.
        _builder.setM(value)
      }
    /**
     * <pre>
     * Maximum number of bi-directional links between the indexed data points.
     * </pre>
     */
    public fun clearM() {
      _builder.clearM()
    }
    /**
     * <pre>
     * Maximum number of bi-directional links between the indexed data points.
     * </pre>
     *
     * @return Whether the m field is set.
     */
    public fun hasM(): kotlin.Boolean {
      return _builder.hasM()
    }

    /**
     * <pre>
     * The maximum number of nearest neighbour candidates used during the graph building phase.
     * </pre>
     */
    public var efConstruction: kotlin.Int
      @JvmName("getEfConstruction")
      get() = _builder.getEfConstruction()
      @JvmName("setEfConstruction")
      set(value) {
        _builder.setEfConstruction(value)
      }
    /**
     * <pre>
     * The maximum number of nearest neighbour candidates used during the graph building phase.
     * </pre>
     */
    public fun clearEfConstruction() {
      _builder.clearEfConstruction()
    }
    /**
     * <pre>
     * The maximum number of nearest neighbour candidates used during the graph building phase.
     * </pre>
     *
     * @return Whether the efConstruction field is set.
     */
    public fun hasEfConstruction(): kotlin.Boolean {
      return _builder.hasEfConstruction()
    }

    /**
     * <pre>
     * The maximum number of nearest neighbour candidates used during the search.
     * </pre>
     */
    public var ef: kotlin.Int
      @JvmName("getEf")
      get() = _builder.getEf()
      @JvmName("setEf")
      set(value) {
        _builder.setEf(value)
      }
    /**
     * <pre>
     * The maximum number of nearest neighbour candidates used during the search.
     * </pre>
     */
    public fun clearEf() {
      _builder.clearEf()
    }
    /**
     * <pre>
     * The maximum number of nearest neighbour candidates used during the search.
     * </pre>
     *
     * @return Whether the ef field is set.
     */
    public fun hasEf(): kotlin.Boolean {
      return _builder.hasEf()
    }

    /**
     * <pre>
     * Batching parameters.
     * </pre>
     */
    public var batchingParams: com.aerospike.vector.client.HnswBatchingParams
      /**
       * When batchingParams is unset, the getter returns the default HnswBatchingParams instance,
       * not null. Use hasBatchingParams or batchingParamsOrNull to detect absence.
       */
      @JvmName("getBatchingParams")
      get() = _builder.getBatchingParams()
      @JvmName("setBatchingParams")
      set(value) {
        // Replaces the whole nested message. To change one nested field, read this value and use
        // its copy function, then assign the result back.
        _builder.setBatchingParams(value)
      }
    /**
     * <pre>
     * Batching parameters.
     * </pre>
     */
    public fun clearBatchingParams() {
      _builder.clearBatchingParams()
    }
    /**
     * <pre>
     * Batching parameters.
     * </pre>
     *
     * @return Whether the batchingParams field is set.
     */
    public fun hasBatchingParams(): kotlin.Boolean {
      return _builder.hasBatchingParams()
    }
  }
}
