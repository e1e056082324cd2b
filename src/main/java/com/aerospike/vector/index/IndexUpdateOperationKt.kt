package com.aerospike.vector.index

/**
 * Kotlin builder DSL for IndexUpdateOperation; every property and helper reads or writes the
 * wrapped protobuf builder directly, so nothing is cached here.
 */
public object IndexUpdateOperationKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexUpdateOperation.Builder
  ) {
    /**
     * Construction goes only through _create, which the inline top-level builders call;
     * PublishedApi keeps it reachable from inlined call sites.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexUpdateOperation.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder, so any later edits to that builder do not affect the
     * returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexUpdateOperation = _builder.build()

    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    public fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class LabelsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * An instance of a [kotlin.collections.Map] containing the builder's current entries
     * for the 'labels' field.
     */
    public
     /**
      * Each read wraps the builder's current map in a new view; edits go through the put, remove
      * and clear extensions below, not through the view itself.
      */
     val labelsMap: com.google.protobuf.kotlin.DslMap<
         kotlin.String,
         kotlin.String,
         LabelsProxy
       >
      @kotlin.jvm.JvmSynthetic
      @JvmName("getLabelsMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getLabelsMap()
      )    /**
     * Puts the instance of <code>kotlin.String</code> to 
     * the 'labels' field.
     */
    @kotlin.jvm.JvmName("setLabels")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.set(
      key: kotlin.String,
      value: kotlin.String
    ) {
       // Indexing assignment, as in labelsMap["k"] = "v", routes to put so the entry lands in the
       // builder.
       put(key, value)
    }     /**
     * Puts the instance of <code>kotlin.String</code> to 
     * the 'labels' field.
     */
    @kotlin.jvm.JvmName("putLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.put(
      key: kotlin.String,
      value: kotlin.String
    ) {
       // Putting an existing key replaces its value rather than adding a duplicate entry.
       _builder.putLabels(key, value)
    }    /**
     * Add all keys and values at once:
     * 
     * ```
     * myMap.putAll(otherMap)
     * ```
     */
    @kotlin.jvm.JvmName("putAllLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
      // Entries from map overwrite any labels already present under the same keys.
      _builder.putAllLabels(map)
    }
    /**
     * Removes the specified key/value entry with the corresponding key.
     */
    @kotlin.jvm.JvmName("removeLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.remove(
      key: kotlin.String
    ): kotlin.Unit {
      _builder.removeLabels(key)
    }
    /**
     * Removes all entries from the map.
     */
    @kotlin.jvm.JvmName("clearLabels")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, LabelsProxy>.clear(): kotlin.Unit {
      _builder.clearLabels()
    }

    /**
     * hnswIndexUpdate belongs to the update oneof; setting it selects that case, and clearing it
     * leaves no case set.
     */
    public var hnswIndexUpdate: com.aerospike.vector.client.proto.HnswIndexUpdate
      @JvmName("getHnswIndexUpdate")
      get() = _builder.getHnswIndexUpdate()
      @JvmName("setHnswIndexUpdate")
      set(value) {
        _builder.setHnswIndexUpdate(value)
      }
    public fun clearHnswIndexUpdate() {
      _builder.clearHnswIndexUpdate()
    }
    /**
     * @return Whether the hnswIndexUpdate field is set.
     */
    public fun hasHnswIndexUpdate(): kotlin.Boolean {
      return _builder.hasHnswIndexUpdate()    }

    /**
     * Setting mode stores the enum's number; modeValue exposes that number directly, which also
     * carries values not known to the enum.
     */
    public var mode: com.aerospike.vector.client.proto.IndexMode
      @JvmName("getMode")
      get() = _builder.getMode()
      @JvmName("setMode")
      set(value) {
        _builder.setMode(value)
      }
    /**
     * The raw enum number of the mode field.
     */
    public var modeValue: kotlin.Int
      @JvmName("getModeValue")
      get() = _builder.getModeValue()
      @JvmName("setModeValue")
      set(value) {
        _builder.setModeValue(value)
      }
    /**
     * After clearing, hasMode returns false and mode reads back the enum's zero-numbered value.
     */
    public fun clearMode() {
      _builder.clearMode()
    }
    /**
     * @return Whether the mode field is set.
     */
    public fun hasMode(): kotlin.Boolean {
      return _builder.hasMode()    }

     /**
      * Reports which member of the update oneof is set at the moment, or the not-set case when
      * none is.
      */
     val updateCase: com.aerospike.vector.index.IndexUpdateOperation.UpdateCase
      @JvmName("getUpdateCase")
      get() = _builder.getUpdateCase()
    /**
     * Clears whichever oneof member is set, so hasHnswIndexUpdate then returns false.
     */
    public fun clearUpdate() {
      _builder.clearUpdate()
    }  }
}
