package com.aerospike.vector.index

/**
 * Protobuf type `io.grpc.proxy.HealCycleFinalizationRequest`
 */
public object HealCycleFinalizationRequestKt {
  /**
   * DSL over a HealCycleFinalizationRequest builder, covering scalar, message and repeated fields.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.HealCycleFinalizationRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.HealCycleFinalizationRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Snapshots all five fields, including the current contents of the repeated list.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.HealCycleFinalizationRequest = _builder.build()

    /**
     * `uint64 src_node_id = 1;`
     */
    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        // Stored signed; uint64 values above Long.MAX_VALUE appear negative.
        _builder.setSrcNodeId(value)
      }
    /**
     * `uint64 src_node_id = 1;`
     */
    public fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * `uint64 cycle_hlc_timestamp = 2;`
     */
    public var cycleHlcTimestamp: kotlin.Long
      @JvmName("getCycleHlcTimestamp")
      get() = _builder.getCycleHlcTimestamp()
      @JvmName("setCycleHlcTimestamp")
      set(value) {
        // Clearing or never setting this leaves 0, the same as an explicit zero.
        _builder.setCycleHlcTimestamp(value)
      }
    /**
     * `uint64 cycle_hlc_timestamp = 2;`
     */
    public fun clearCycleHlcTimestamp() {
      _builder.clearCycleHlcTimestamp()
    }

    /**
     * ```
     * The Index Id
     * ```
     *
     * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
     */
    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        // Setting any InternalIndexId, even an empty one, makes hasInternalIndexId() true.
        _builder.setInternalIndexId(value)
      }
    /**
     * ```
     * The Index Id
     * ```
     *
     * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
     */
    public fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * ```
     * The Index Id
     * ```
     *
     * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      // Presence check; getInternalIndexId() returns a default instance when this is false.
      return _builder.hasInternalIndexId()
    }

    /**
     * `.io.grpc.proxy.InvalidVertices invalid_vertices = 4;`
     */
    public var invalidVertices: com.aerospike.vector.index.InvalidVertices
      @JvmName("getInvalidVertices")
      get() = _builder.getInvalidVertices()
      @JvmName("setInvalidVertices")
      set(value) {
        // Replaces the whole InvalidVertices message rather than merging it into an existing one.
        _builder.setInvalidVertices(value)
      }
    /**
     * `.io.grpc.proxy.InvalidVertices invalid_vertices = 4;`
     */
    public fun clearInvalidVertices() {
      _builder.clearInvalidVertices()
    }
    /**
     * `.io.grpc.proxy.InvalidVertices invalid_vertices = 4;`
     */
    public fun hasInvalidVertices(): kotlin.Boolean {
      // Tells an absent invalid_vertices apart from one set to its default value.
      return _builder.hasInvalidVertices()
    }

    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     */
     public val highestIndexedLayerCount: com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>
      /**
       * Each get makes a fresh read-only DslList view over the builder's current list; changes go
       * through the extension functions below.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getHighestIndexedLayerCountList()
      )
    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     * @param value The highestIndexedLayerCount to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addHighestIndexedLayerCount")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>.add(value: kotlin.Long) {
      // Appends to the end, so list position follows call order, and position stands for the
      // layer.
      _builder.addHighestIndexedLayerCount(value)
    }
    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     * @param value The highestIndexedLayerCount to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignHighestIndexedLayerCount")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>.plusAssign(value: kotlin.Long) {
      // Lets `highestIndexedLayerCount += n` append one value; it just delegates to add.
      add(value)
    }
    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     * @param values The highestIndexedLayerCount to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllHighestIndexedLayerCount")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Long>) {
      // Appends in iteration order after any existing entries; it does not replace the list.
      _builder.addAllHighestIndexedLayerCount(values)
    }
    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     * @param values The highestIndexedLayerCount to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllHighestIndexedLayerCount")
     @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Long>) {
      // Iterable overload of +=, so `list += listOf(a, b)` appends a then b.
      addAll(values)
    }
    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     * @param index The index to set the value at.
     * @param value The highestIndexedLayerCount to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setHighestIndexedLayerCount")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>.set(index: kotlin.Int, value: kotlin.Long) {
      // Overwrites an existing slot only: the index must be below the current size, and a set
      // cannot grow the list.
      _builder.setHighestIndexedLayerCount(index, value)
    }
    /**
     * ```
     * The transmitting nodes highest indexed layer count at each layer
     * ```
     *
     * `repeated uint64 highest_indexed_layer_count = 5;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearHighestIndexedLayerCount")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, HighestIndexedLayerCountProxy>.clear() {
      // Empties the repeated field; an empty list and an unset field are identical on the wire.
      _builder.clearHighestIndexedLayerCount()
    }

    /**
     * Type tag only; it ties these extension functions to this field's DslList so they cannot
     * apply to other Long lists.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class HighestIndexedLayerCountProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
