package com.aerospike.vector.client.proto

/**
 * Kotlin DSL for building Record messages; each Dsl instance wraps one protobuf builder, and every
 * accessor reads or writes that builder directly.
 */
object RecordKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.Record.Builder
  ) {
    companion object {
      /**
       * Public only so the inline record() and copy() helpers can call it; the Dsl then owns the
       * builder it is given and mutates it in place.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.Record.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds the message from the builder's current state, so anything set inside the DSL block
     * before this call is included.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.Record = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class FieldsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     */
     val fields: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>
      /**
       * Each read wraps the builder's current field list in a new DslList view; changes go through
       * the extension functions below, not through the list itself.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFieldsList()
      )
    /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.add(value: com.aerospike.vector.client.proto.Field) {
      // Appends to the end of the repeated field, so order of add calls is the order of fields in
      // the built Record.
      _builder.addFields(value)
    }
    /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFields")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.plusAssign(value: com.aerospike.vector.client.proto.Field) {
      // Same effect as add, so "fields += f" appends exactly one element.
      add(value)
    }
    /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Field>) {
      // Appends every element in iteration order; an empty iterable leaves the list unchanged.
      _builder.addAllFields(values)
    }
    /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFields")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Field>) {
      addAll(values)
    }
    /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     * @param index The index to set the value at.
     * @param value The fields to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFields")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.Field) {
      // Replaces an existing element; the index must already be within the list, as set does not
      // grow it.
      _builder.setFields(index, value)
    }  
    /**
     * <pre>
     * List of bin fields. All keys must be field objects of AerospikeRecord.
     * </pre>
     *
     * <code>repeated .aerospike.proto.client.Field fields = 1;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.clear() {
      // Empties the repeated field, so fields added before this call do not reach the built
      // Record.
      _builder.clearFields()
    }


    /**
     * <pre>
     * Metadata that pertains to an Aerospike record
     * </pre>
     *
     * <code>.aerospike.proto.client.AerospikeRecordMetadata aerospike_metadata = 2;</code>
     */
    var aerospikeMetadata: com.aerospike.vector.client.proto.AerospikeRecordMetadata
      /**
       * When the field is unset, the getter returns the default AerospikeRecordMetadata instance
       * rather than null; use hasAerospikeMetadata to tell the two apart.
       */
      @JvmName("getAerospikeMetadata")
      get() = _builder.getAerospikeMetadata()
      @JvmName("setAerospikeMetadata")
      set(value) {
        // Setting this field also selects it as the active metadata case.
        _builder.setAerospikeMetadata(value)
      }
    /**
     * <pre>
     * Metadata that pertains to an Aerospike record
     * </pre>
     *
     * <code>.aerospike.proto.client.AerospikeRecordMetadata aerospike_metadata = 2;</code>
     */
    fun clearAerospikeMetadata() {
      // Clears only this field; clearMetadata resets the whole metadata case.
      _builder.clearAerospikeMetadata()
    }
    /**
     * <pre>
     * Metadata that pertains to an Aerospike record
     * </pre>
     *
     * <code>.aerospike.proto.client.AerospikeRecordMetadata aerospike_metadata = 2;</code>
     * @return Whether the aerospikeMetadata field is set.
     */
    fun hasAerospikeMetadata(): kotlin.Boolean {
      return _builder.hasAerospikeMetadata()
    }
    /**
     * Reports which member of the metadata group is set; aerospike_metadata is the only member
     * shown here.
     */
    val metadataCase: com.aerospike.vector.client.proto.Record.MetadataCase
      @JvmName("getMetadataCase")
      get() = _builder.getMetadataCase()

    /**
     * <code>.aerospike.proto.client.AerospikeRecordMetadata aerospike_metadata = 2;</code>
     */
    fun clearMetadata() {
      // Unsets whichever metadata member is active, leaving the case unset.
      _builder.clearMetadata()
    }
  }
}
