/*
 * Wraps an IndexDefinition builder so a Kotlin block can set the definition's fields, its labels
 * map and its params choice. Each property reads from and writes straight through to the one
 * builder, so a later read in a block sees earlier assignments. Most fields have clear and has
 * methods, but dimensions and field have only clear. Labels are edited through extension functions
 * on a DslMap that LabelsProxy tags.
 */
package com.aerospike.vector.client.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object IndexDefinitionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexDefinition.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexDefinition.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexDefinition = _builder.build()

    /**
     * Assigning replaces the whole IndexId message rather than merging into an existing one.
     */
    public var id: com.aerospike.vector.client.proto.IndexId
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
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
     * Enum view of type. A stored number with no matching constant reads back as UNRECOGNIZED,
     * which setType does not accept.
     */
    public var type: com.aerospike.vector.client.proto.IndexType
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * The raw number behind type. Use it to store or read values that have no enum constant.
     */
    public var typeValue: kotlin.Int
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    public fun clearType() {
      _builder.clearType()
    }
    /**
     * @return Whether the type field is set.
     */
    public fun hasType(): kotlin.Boolean {
      return _builder.hasType()
    }

    /**
     * There is no has method, so an unset dimensions reads as 0, the same as an explicit 0.
     */
    public var dimensions: kotlin.Int
      @JvmName("getDimensions")
      get() = _builder.getDimensions()
      @JvmName("setDimensions")
      set(value) {
        _builder.setDimensions(value)
      }
    public fun clearDimensions() {
      _builder.clearDimensions()
    }

    /**
     * Follows the same enum rules as type: unknown numbers read as UNRECOGNIZED and must be set
     * through vectorDistanceMetricValue.
     */
    public var vectorDistanceMetric: com.aerospike.vector.client.proto.VectorDistanceMetric
      @JvmName("getVectorDistanceMetric")
      get() = _builder.getVectorDistanceMetric()
      @JvmName("setVectorDistanceMetric")
      set(value) {
        _builder.setVectorDistanceMetric(value)
      }
    public var vectorDistanceMetricValue: kotlin.Int
      @JvmName("getVectorDistanceMetricValue")
      get() = _builder.getVectorDistanceMetricValue()
      @JvmName("setVectorDistanceMetricValue")
      set(value) {
        _builder.setVectorDistanceMetricValue(value)
      }
    public fun clearVectorDistanceMetric() {
      _builder.clearVectorDistanceMetric()
    }
    /**
     * @return Whether the vectorDistanceMetric field is set.
     */
    public fun hasVectorDistanceMetric(): kotlin.Boolean {
      return _builder.hasVectorDistanceMetric()
    }

    /**
     * There is no presence check, so an unset field cannot be told apart from one set to the
     * default.
     */
    public var field: kotlin.String
      @JvmName("getField")
      get() = _builder.getField()
      @JvmName("setField")
      set(value) {
        _builder.setField(value)
      }
    public fun clearField() {
      _builder.clearField()
    }

    /**
     * Unlike field, setFilter tracks presence, so hasSetFilter tells an unset filter from a filter
     * set to any value.
     */
    public var setFilter: kotlin.String
      @JvmName("getSetFilter")
      get() = _builder.getSetFilter()
      @JvmName("setSetFilter")
      set(value) {
        _builder.setSetFilter(value)
      }
    public fun clearSetFilter() {
      _builder.clearSetFilter()
    }
    /**
     * @return Whether the setFilter field is set.
     */
    public fun hasSetFilter(): kotlin.Boolean {
      return _builder.hasSetFilter()
    }

    /**
     * Assigning replaces the whole HnswParams. To change one nested value, read it, change it with
     * its own copy block, then assign the result.
     */
    public var hnswParams: com.aerospike.vector.client.proto.HnswParams
      @JvmName("getHnswParams")
      get() = _builder.getHnswParams()
      @JvmName("setHnswParams")
      set(value) {
        _builder.setHnswParams(value)
      }
    public fun clearHnswParams() {
      _builder.clearHnswParams()
    }
    /**
     * @return Whether the hnswParams field is set.
     */
    public fun hasHnswParams(): kotlin.Boolean {
      return _builder.hasHnswParams()
    }

    /**
     * Each read wraps the builder's current label map in a new DslMap. Changes go only through the
     * extension functions below, which call the builder directly.
     */
    public val labels: com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getLabelsMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getLabelsMap()
      )
    /**
     * If the key is already present, its value is replaced.
     */
    @JvmName("putLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.put(key: kotlin.String, value: kotlin.String) {
       _builder.putLabels(key, value)
     }
    /**
     * Lets a block write labels[key] = value, which is routed through put.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setLabels")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.set(key: kotlin.String, value: kotlin.String) {
       put(key, value)
     }
    /**
     * Removing a key that is absent leaves the labels unchanged.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("removeLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.remove(key: kotlin.String) {
       _builder.removeLabels(key)
     }
    /**
     * Copies every entry of map in, and keys already present take the incoming value.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
       _builder.putAllLabels(map)
     }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.clear() {
       _builder.clearLabels()
     }

    public var storage: com.aerospike.vector.client.proto.IndexStorage
      @JvmName("getStorage")
      get() = _builder.getStorage()
      @JvmName("setStorage")
      set(value) {
        _builder.setStorage(value)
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

    /**
     * A member extension with a Dsl receiver, so it resolves only inside a Dsl block. It returns
     * whatever the builder's storageOrNull gives.
     */
    @get:JvmSynthetic
    @get:JvmName("getStorageOrNull")
    public val com.aerospike.vector.client.proto.IndexDefinitionKt.Dsl.storageOrNull: com.aerospike.vector.client.proto.IndexStorage?
      get() = this._builder.storageOrNull

    /**
     * mode and modeValue follow the same enum and raw-number rules as type.
     */
    public var mode: com.aerospike.vector.client.proto.IndexMode
      @JvmName("getMode")
      get() = _builder.getMode()
      @JvmName("setMode")
      set(value) {
        _builder.setMode(value)
      }
    public var modeValue: kotlin.Int
      @JvmName("getModeValue")
      get() = _builder.getModeValue()
      @JvmName("setModeValue")
      set(value) {
        _builder.setModeValue(value)
      }
    public fun clearMode() {
      _builder.clearMode()
    }
    /**
     * @return Whether the mode field is set.
     */
    public fun hasMode(): kotlin.Boolean {
      return _builder.hasMode()
    }

    public var standaloneIndexParams: com.aerospike.vector.client.proto.StandaloneIndexParams
      @JvmName("getStandaloneIndexParams")
      get() = _builder.getStandaloneIndexParams()
      @JvmName("setStandaloneIndexParams")
      set(value) {
        _builder.setStandaloneIndexParams(value)
      }
    public fun clearStandaloneIndexParams() {
      _builder.clearStandaloneIndexParams()
    }
    /**
     * @return Whether the standaloneIndexParams field is set.
     */
    public fun hasStandaloneIndexParams(): kotlin.Boolean {
      return _builder.hasStandaloneIndexParams()
    }

    /**
     * Like storageOrNull, it is readable only inside a Dsl block, and its value comes from the
     * builder's standaloneIndexParamsOrNull.
     */
    @get:JvmSynthetic
    @get:JvmName("getStandaloneIndexParamsOrNull")
    public val com.aerospike.vector.client.proto.IndexDefinitionKt.Dsl.standaloneIndexParamsOrNull: com.aerospike.vector.client.proto.StandaloneIndexParams?
      get() = this._builder.standaloneIndexParamsOrNull

    /**
     * Tells which member of the params group the builder holds now. It is read-only and changes
     * only when a member is set or clearParams runs.
     */
    public val paramsCase: com.aerospike.vector.client.proto.IndexDefinition.ParamsCase
      @JvmName("getParamsCase")
      get() = _builder.getParamsCase()

    /**
     * Clears whichever params member is set and leaves paramsCase at its not-set value.
     */
    public fun clearParams() {
      _builder.clearParams()
    }
    /**
     * Never instantiated. It only types the labels DslMap, so the put, set, remove, putAll and
     * clear extensions apply to this map and no other.
     */
    public class LabelsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()  }
}
