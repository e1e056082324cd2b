package com.aerospike.vector.client

/**
 * Kotlin DSL over a PutRequest builder. The record key, write type and fields all go to the one
 * wrapped builder.
 */
object PutRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.PutRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.PutRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Internal but published so inline callers can finish the build. Java cannot see it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.PutRequest = _builder.build()

    /**
     * <pre>
     * The key of the record to write.
     * </pre>
     */
    var key: com.aerospike.vector.client.Key
      /**
       * An unset key reads as the default Key instance, not null. Check hasKey before relying on
       * it.
       */
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * <pre>
     * The key of the record to write.
     * </pre>
     */
    fun clearKey() {
      _builder.clearKey()
    }
    /**
     * <pre>
     * The key of the record to write.
     * </pre>
     *
     * @return Whether the key field is set.
     */
    fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    /**
     * <pre>
     * write type
     * </pre>
     */
    var writeType: com.aerospike.vector.client.WriteType
      /**
       * Shares one field with writeTypeValue. A number that WriteType does not name reads back
       * here as UNRECOGNIZED.
       */
      @JvmName("getWriteType")
      get() = _builder.getWriteType()
      @JvmName("setWriteType")
      set(value) {
        _builder.setWriteType(value)
      }
    /**
     * <pre>
     * write type
     * </pre>
     */
    var writeTypeValue: kotlin.Int
      /**
       * Numeric form of writeType. Numbers outside the enum are stored as given.
       */
      @JvmName("getWriteTypeValue")
      get() = _builder.getWriteTypeValue()
      @JvmName("setWriteTypeValue")
      set(value) {
        _builder.setWriteTypeValue(value)
      }
    /**
     * <pre>
     * write type
     * </pre>
     */
    fun clearWriteType() {
      // Resets the write type to its zero value.
      _builder.clearWriteType()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class FieldsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * <pre>
      * The fields to insert into the record.
      * </pre>
      */
     val fields: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>
      /**
       * Each add appends a Field message as given. Two entries with the same name are both kept,
       * not merged.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFieldsList()
      )
    /**
     * <pre>
     * The fields to insert into the record.
     * </pre>
     *
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.add(value: com.aerospike.vector.client.Field) {
      /**
       * The receiver is ignored, so the field always lands in this request's builder.
       */
      _builder.addFields(value)
    }
    /**
     * <pre>
     * The fields to insert into the record.
     * </pre>
     *
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFields")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.plusAssign(value: com.aerospike.vector.client.Field) {
      add(value)
    }
    /**
     * <pre>
     * The fields to insert into the record.
     * </pre>
     *
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.Field>) {
      _builder.addAllFields(values)
    }
    /**
     * <pre>
     * The fields to insert into the record.
     * </pre>
     *
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFields")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.Field>) {
      // Writing fields += listOf(a, b) appends both in order, as addAll does.
      addAll(values)
    }
    /**
     * <pre>
     * The fields to insert into the record.
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The fields to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFields")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.Field) {
      // Replaces the Field at an existing index. It cannot append past the current size.
      _builder.setFields(index, value)
    }
    /**
     * <pre>
     * The fields to insert into the record.
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFields")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Field, FieldsProxy>.clear() {
      // Drops every field. Inside a copy, use it to replace the list rather than extend it.
      _builder.clearFields()
    }
  }
}
