package com.aerospike.vector.client.proto

/**
 * Each Dsl wraps one builder, and every property and list call writes straight through to it, so
 * the Dsl holds no state of its own.
 */
public object ProjectionFilterKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.ProjectionFilter.Builder
  ) {
    public companion object {
      /**
       * Internal but published, so the public inline builder functions can still call it once
       * inlined; hidden from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.ProjectionFilter.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.ProjectionFilter = _builder.build()

    /**
     * The projection type.
     */
    public var type: com.aerospike.vector.client.proto.ProjectionType
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * The raw enum value of the projection type.
     */
    public var typeValue: kotlin.Int
      /**
       * Raw number of the enum. A number with no matching constant is kept, and type then reads
       * UNRECOGNIZED.
       */
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    /**
     * Clears the projection type.
     */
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
     * The proxy type only tags this DslList, so the add, set and clear extensions below bind to
     * this field and not to any other list of strings.
     */
    public class FieldsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

    /**
     * The list of fields to be projected.
     */
     public val fields: com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getFields")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFieldsList()
      )
    /**
     * The list of fields to be projected.
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addFields")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.add(value: kotlin.String) {
      _builder.addFields(value)
    }
    /**
     * The list of fields to be projected.
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.Suppress("NOTHING_TO_INLINE")
    @JvmName("plusAssignFields")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * The list of fields to be projected.
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllFields")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllFields(values)
    }
    /**
     * The list of fields to be projected.
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.Suppress("NOTHING_TO_INLINE")
    @JvmName("plusAssignAllFields")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * The list of fields to be projected.
     * @param index The index to set the value at.
     * @param value The fields to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setFields")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry. The index must be within the current list, because set does
      // not append.
      _builder.setFields(index, value)
    }
    /**
     * The list of fields to be projected.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearFields")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.clear() {
      _builder.clearFields()
    }
  }
}
