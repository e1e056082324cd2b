package com.aerospike.vector

/**
 * Protobuf type `SerializedAerospikeStorageRecordIdList`
 */
public object SerializedAerospikeStorageRecordIdListKt {
  /**
   * Wraps one list builder; ids holds nested record id messages in insertion order.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.SerializedAerospikeStorageRecordIdList.Builder
  ) {
    public companion object {
      /**
       * Needed by the public inline builder functions, whose bodies are copied into callers
       * outside this module.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.SerializedAerospikeStorageRecordIdList.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds the immutable list once the caller's block has finished.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.SerializedAerospikeStorageRecordIdList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    public class IdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     */
     public val ids: com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>
      /**
       * Read view of the builder's ids; mutate only through add, addAll, set and clear below.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getIdsList()
      )
    /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     * @param value The ids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addIds")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>.add(value: com.aerospike.vector.SerializedAerospikeStorageRecordId) {
      // Appends one id message at the end; duplicates are kept as separate entries.
      _builder.addIds(value)
    }
    /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     * @param value The ids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>.plusAssign(value: com.aerospike.vector.SerializedAerospikeStorageRecordId) {
      // Inline so `ids += id` is the same single append as add.
      add(value)
    }
    /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     * @param values The ids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllIds")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.SerializedAerospikeStorageRecordId>) {
      // Appends each id in iteration order; an empty iterable adds nothing.
      _builder.addAllIds(values)
    }
    /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     * @param values The ids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.SerializedAerospikeStorageRecordId>) {
      // Chosen over the single-value overload when the right side is an Iterable.
      addAll(values)
    }
    /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     * @param index The index to set the value at.
     * @param value The ids to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setIds")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.SerializedAerospikeStorageRecordId) {
      // Overwrites the id at an existing position; the index must be below the current count.
      _builder.setIds(index, value)
    }    /**
     * `repeated SerializedAerospikeStorageRecordId ids;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearIds")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.SerializedAerospikeStorageRecordId, IdsProxy>.clear() {
      // Empties the whole ids field in the wrapped builder.
      _builder.clearIds()
    }
  }
}
