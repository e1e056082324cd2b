package com.aerospike.vector.client

/**
 * Kotlin builder DSL for IndexDefinition. Fields without a has method, such as type, dimensions,
 * vectorDistanceMetric and field, have no presence tracking, so their default values cannot be
 * told apart from unset.
 */
public object IndexDefinitionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IndexDefinition.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IndexDefinition.Builder): Dsl = Dsl(builder)
    }

    /**
     * Invoked only after the caller's block, from the inline factory or copy functions.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IndexDefinition = _builder.build()

    /**
     * <pre>
     * ID of the index.
     * </pre>
     */
    public var id: com.aerospike.vector.client.IndexId
      /**
       * When id is unset, the getter returns the default IndexId instance, not null. Check hasId
       * before relying on it.
       */
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * <pre>
     * ID of the index.
     * </pre>
     */
    public fun clearId() {
      _builder.clearId()
    }
    /**
     * <pre>
     * ID of the index.
     * </pre>
     *
     * @return Whether the id field is set.
     */
    public fun hasId(): kotlin.Boolean {
      return _builder.hasId()
    }

    /**
     * <pre>
     * Index algorithm.
     * </pre>
     */
    public var type: com.aerospike.vector.client.IndexType
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * <pre>
     * Index algorithm.
     * </pre>
     */
    public var typeValue: kotlin.Int
      /**
       * The raw enum number. It can hold values that type cannot map to a known constant, which
       * makes it the way to round-trip values from other schema versions.
       */
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      /**
       * Writes the same field as type, so whichever of the two is assigned last wins.
       */
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    /**
     * <pre>
     * Index algorithm.
     * </pre>
     */
    public fun clearType() {
      _builder.clearType()
    }

    /**
     * <pre>
     * Data point's dimension count.
     * </pre>
     */
    public var dimensions: kotlin.Int
      @JvmName("getDimensions")
      get() = _builder.getDimensions()
      @JvmName("setDimensions")
      set(value) {
        _builder.setDimensions(value)
      }
    /**
     * <pre>
     * Data point's dimension count.
     * </pre>
     */
    public fun clearDimensions() {
      _builder.clearDimensions()
    }

    /**
     * <pre>
     * Vector distance metric.
     * </pre>
     */
    public var vectorDistanceMetric: com.aerospike.vector.client.VectorDistanceMetric
      @JvmName("getVectorDistanceMetric")
      get() = _builder.getVectorDistanceMetric()
      @JvmName("setVectorDistanceMetric")
      set(value) {
        _builder.setVectorDistanceMetric(value)
      }
    /**
     * <pre>
     * Vector distance metric.
     * </pre>
     */
    public var vectorDistanceMetricValue: kotlin.Int
      @JvmName("getVectorDistanceMetricValue")
      get() = _builder.getVectorDistanceMetricValue()
      @JvmName("setVectorDistanceMetricValue")
      set(value) {
        _builder.setVectorDistanceMetricValue(value)
      }
    /**
     * <pre>
     * Vector distance metric.
     * </pre>
     */
    public fun clearVectorDistanceMetric() {
      _builder.clearVectorDistanceMetric()
    }

    /**
     * <pre>
     * Field on which to build the index.
     * </pre>
     */
    public var field: kotlin.String
      /**
       * When unset, this returns the empty string rather than null. Without a has method, an empty
       * field looks the same as a cleared one.
       */
      @JvmName("getField")
      get() = _builder.getField()
      @JvmName("setField")
      set(value) {
        _builder.setField(value)
      }
    /**
     * <pre>
     * Field on which to build the index.
     * </pre>
     */
    public fun clearField() {
      _builder.clearField()
    }

    /**
     * <pre>
     * Set of data points to update the index with.
     * </pre>
     */
    public var setFilter: kotlin.String
      /**
       * setFilter tracks presence, so an explicitly set empty string still reports hasSetFilter as
       * true.
       */
      @JvmName("getSetFilter")
      get() = _builder.getSetFilter()
      @JvmName("setSetFilter")
      set(value) {
        _builder.setSetFilter(value)
      }
    /**
     * <pre>
     * Set of data points to update the index with.
     * </pre>
     */
    public fun clearSetFilter() {
      _builder.clearSetFilter()
    }
    /**
     * <pre>
     * Set of data points to update the index with.
     * </pre>
     *
     * @return Whether the setFilter field is set.
     */
    public fun hasSetFilter(): kotlin.Boolean {
      return _builder.hasSetFilter()
    }

    /**
     * <pre>
     * HNSW specific parameters.
     * </pre>
     */
    public var hnswParams: com.aerospike.vector.client.HnswParams
      @JvmName("getHnswParams")
      get() = _builder.getHnswParams()
      @JvmName("setHnswParams")
      set(value) {
        _builder.setHnswParams(value)
      }
    /**
     * <pre>
     * HNSW specific parameters.
     * </pre>
     */
    public fun clearHnswParams() {
      _builder.clearHnswParams()
    }
    /**
     * <pre>
     * HNSW specific parameters.
     * </pre>
     *
     * @return Whether the hnswParams field is set.
     */
    public fun hasHnswParams(): kotlin.Boolean {
      return _builder.hasHnswParams()
    }

    /**
     * A marker type only. It ties the DslMap extensions below to the labels map so they do not
     * apply to other maps.
     */
    public class LabelsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * User defined labels.
     * </pre>
     */
    public 
    /**
     * Each read wraps the builder's current map. Changes must go through put, set, remove, putAll
     * or clear, which write to the builder.
     */
    val labels: com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getLabelsMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getLabelsMap()
      )
    /**
     * <pre>
     * User defined labels.
     * </pre>
     */
    @JvmName("putLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .put(key: kotlin.String, value: kotlin.String) {
         // Putting a key that already exists replaces its value.
         _builder.putLabels(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setLabels")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .set(key: kotlin.String, value: kotlin.String) {
         // Makes labels["k"] = "v" in the DSL the same as put.
         put(key, value)
       }
    /**
     * <pre>
     * User defined labels.
     * </pre>
     */
    @JvmName("removeLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .remove(key: kotlin.String) {
         _builder.removeLabels(key)
       }
    /**
     * <pre>
     * User defined labels.
     * </pre>
     */
    @JvmName("putAllLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
         _builder.putAllLabels(map)
       }
    /**
     * <pre>
     * User defined labels.
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .clear() {
         _builder.clearLabels()
       }


    /**
     * <pre>
     * Storage engine specific parameters.
     * </pre>
     */
    public var storage: com.aerospike.vector.client.IndexStorage
      @JvmName("getStorage")
      get() = _builder.getStorage()
      @JvmName("setStorage")
      set(value) {
        _builder.setStorage(value)
      }
    /**
     * <pre>
     * Storage engine specific parameters.
     * </pre>
     */
    public fun clearStorage() {
      _builder.clearStorage()
    }
    /**
     * <pre>
     * Storage engine specific parameters.
     * </pre>
     *
     * @return Whether the storage field is set.
     */
    public fun hasStorage(): kotlin.Boolean {
      return _builder.hasStorage()
    }
    /**
     * <pre>
     * Storage engine specific parameters.
     * </pre>
     */
    public 
    /**
     * Null when storage is unset, unlike the storage getter, which returns the default instance.
     */
    val Dsl.storageOrNull: com.aerospike.vector.client.IndexStorage?
      get() = _builder.storageOrNull

    /**
     * Reports which member of the params oneof is populated. Setting hnswParams selects that
     * member.
     */
    public val paramsCase: com.aerospike.vector.client.IndexDefinition.ParamsCase
      @JvmName("getParamsCase")
      get() = _builder.getParamsCase()

    /**
     * Clears whichever params member is set, which includes hnswParams.
     */
    public fun clearParams() {
      _builder.clearParams()
    }}
}
