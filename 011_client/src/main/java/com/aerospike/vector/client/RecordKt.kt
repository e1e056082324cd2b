/*
 * Wraps a Record.Builder in a Kotlin DSL: every property and function here reads or writes that
 * single builder, and _build turns it into the immutable Record. The repeated fields list is
 * edited through extension functions on a typed DslList. aerospikeMetadata belongs to the
 * 'metadata' oneof, so setting it also changes metadataCase.
 */
package com.aerospike.vector.client

object RecordKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Record.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets the public inline record and copy functions call this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Record.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Record = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class FieldsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list, and that wrapper serves as the receiver that
      * selects the extensions below.
      */
     val fields: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFieldsList()
      )
    /**
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.add(value: com.aerospike.vector.client.Field) {
      // The receiver list is ignored and the element is appended straight to the builder, so
      // fields.add(x) and fields += x do the same thing.
      _builder.addFields(value)
    }
    /**
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFields")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.plusAssign(value: com.aerospike.vector.client.Field) {
      add(value)
    }
    /**
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.Field>) {
      _builder.addAllFields(values)
    }
    /**
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFields")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.Field>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The fields to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFields")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.Field) {
      // index must name an existing element; this replaces that element and does not grow the
      // list.
      _builder.setFields(index, value)
    }
    /**
     * JvmName keeps the JVM names of these extensions apart, since the generic receiver erases to
     * plain DslList.
     */
    @kotlin.jvm.JvmName("clearFields")
     fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.clear() {
      _builder.clearFields()
    }


     /**
      * When unset, reading returns the default instance rather than null, so use
      * hasAerospikeMetadata or aerospikeMetadataOrNull to tell absence apart.
      */
     var aerospikeMetadata: com.aerospike.vector.client.AerospikeRecordMetadata
      @JvmName("getAerospikeMetadata")
      get() = _builder.getAerospikeMetadata()
      @JvmName("setAerospikeMetadata")
      set(value) {
        _builder.setAerospikeMetadata(value)
      }
     /**
      * Clears only this member, while clearMetadata below clears whichever oneof member is set.
      */
     fun clearAerospikeMetadata() {
      _builder.clearAerospikeMetadata()
    }
    /**
     * @return Whether the aerospikeMetadata field is set.
     */
     fun hasAerospikeMetadata(): kotlin.Boolean {
      return _builder.hasAerospikeMetadata()
    }
    /**
     * Reports which member of the 'metadata' oneof is set, or its not-set value after
     * clearMetadata.
     */
    val metadataCase: com.aerospike.vector.client.Record.MetadataCase
      @JvmName("getMetadataCase")
      get() = _builder.metadataCase
    /**
     * Clears the value of the 'metadata' oneof.
     */
    fun clearMetadata() {
      _builder.clearMetadata()
    }
  }
}
