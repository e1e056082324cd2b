package com.aerospike.vector.client.proto

/**
 * Starts from an empty builder, so any field the block leaves alone keeps its protobuf default
 * when the message is built.
 */
@kotlin.jvm.JvmName("-initializeindexUpdateRequest")
public inline fun indexUpdateRequest(block: com.aerospike.vector.client.proto.IndexUpdateRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexUpdateRequest =
  com.aerospike.vector.client.proto.IndexUpdateRequestKt.Dsl._create(com.aerospike.vector.client.proto.IndexUpdateRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `IndexUpdateRequest`
 */
public object IndexUpdateRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexUpdateRequest.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexUpdateRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * The builder is consumed here; the Dsl should not be used after this call.
     */
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexUpdateRequest = _builder.build()

    /**
     * An IndexId that identifies an existing index
     */
     public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    /**
     * An IndexId that identifies an existing index
     */
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * An IndexId that identifies an existing index
     *
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

    /**
     * Marker type only, so these map extensions apply to the labels map and not to some other
     * DslMap.
     */
    public class LabelsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    
     /**
     * The labels of the index
     */
     public val labels: com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getLabelsMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getLabelsMap()
      )
    /**
     * The labels of the index
     */
     @JvmName("putLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .put(key: kotlin.String, value: kotlin.String) {
         /**
          * Writes go straight to the builder; the DslMap wrapper is only a view and is never
          * mutated itself.
          */
         _builder.putLabels(key, value)
       }
    /**
     * Lets callers write labels[key] = value, which does the same put.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setLabels")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .set(key: kotlin.String, value: kotlin.String) {
         put(key, value)
       }
    /**
     * The labels of the index
     */
     @JvmName("removeLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .remove(key: kotlin.String) {
         _builder.removeLabels(key)
       }
    /**
     * The labels of the index
     */
     @JvmName("putAllLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
         _builder.putAllLabels(map)
       }
     /**
      * The labels of the index
      */
      @JvmName("clearLabels")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>
       .clear() {
          _builder.clearLabels()
        }
    
    /**
     * ```
     * Update the hnsw parameters in the index.
     * ```
     */
     public var hnswIndexUpdate: com.aerospike.vector.client.proto.HnswIndexUpdate
      @JvmName("getHnswIndexUpdate")
      get() = _builder.getHnswIndexUpdate()
      @JvmName("setHnswIndexUpdate")
      set(value) {
        _builder.setHnswIndexUpdate(value)
      }
    /**
     * ```
     * Update the hnsw parameters in the index.
     * ```
     */
    public fun clearHnswIndexUpdate() {
      _builder.clearHnswIndexUpdate()
    }
    /**
     * ```
     * Update the hnsw parameters in the index.
     * ```
     *
     * @return Whether the hnswIndexUpdate field is set.
     */
    public fun hasHnswIndexUpdate(): kotlin.Boolean {
      return _builder.hasHnswIndexUpdate()
    }

    /**
     * ```
     * The mode of the index.
     * ```
     */
     public var mode: com.aerospike.vector.client.proto.IndexMode
      @JvmName("getMode")
      get() = _builder.getMode()
      @JvmName("setMode")
      set(value) {
        _builder.setMode(value)
      }
    /**
     * ```
     * The mode of the index, as its enum number.
     * ```
     */
    public var modeValue: kotlin.Int
      @JvmName("getModeValue")
      get() = _builder.getModeValue()
      @JvmName("setModeValue")
      set(value) {
        _builder.setModeValue(value)
      }
    /**
     * ```
     * The mode of the index.
     * ```
     */
    public fun clearMode() {
      _builder.clearMode()
    }
    /**
     * ```
     * The mode of the index.
     * ```
     *
     * @return Whether the mode field is set.
     */
    public fun hasMode(): kotlin.Boolean {
      return _builder.hasMode()
    }

    /**
     * Reports which member of the update oneof is set; setting hnswIndexUpdate selects it and
     * clearUpdate resets it to the not-set case.
     */
    public val updateCase: com.aerospike.vector.client.proto.IndexUpdateRequest.UpdateCase
      @JvmName("getUpdateCase")
      get() = _builder.getUpdateCase()

    public fun clearUpdate() {
      _builder.clearUpdate()
    }
  }
}
/**
 * Works on a builder copied from this message, so fields the block does not touch keep their
 * current values and the receiver itself is left unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.IndexUpdateRequest.copy(block: com.aerospike.vector.client.proto.IndexUpdateRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexUpdateRequest =
  com.aerospike.vector.client.proto.IndexUpdateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when indexId was never set, so an unset field can be told apart from a default
 * IndexId instance.
 */
public val com.aerospike.vector.client.proto.IndexUpdateRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null

/**
 * hnswIndexUpdate belongs to the update oneof; this is non-null only while that case is the one
 * selected.
 */
public val com.aerospike.vector.client.proto.IndexUpdateRequestOrBuilder.hnswIndexUpdateOrNull: com.aerospike.vector.client.proto.HnswIndexUpdate?
  get() = if (hasHnswIndexUpdate()) getHnswIndexUpdate() else null
