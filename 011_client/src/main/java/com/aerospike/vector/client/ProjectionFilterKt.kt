package com.aerospike.vector.client

/**
 * Kotlin DSL over a ProjectionFilter builder. All reads and writes go to the wrapped builder.
 */
object ProjectionFilterKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ProjectionFilter.Builder
  ) {
    companion object {
      /**
       * Internal but published, because the inline projectionFilter and copy functions call it
       * from caller code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ProjectionFilter.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ProjectionFilter = _builder.build()

    /**
     * <pre>
     * The projection type of the filter.
     * </pre>
     */
    var type: com.aerospike.vector.client.ProjectionType
      /**
       * Shares one field with typeValue. A number with no matching ProjectionType constant reads
       * back here as UNRECOGNIZED.
       */
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * <pre>
     * The projection type of the filter.
     * </pre>
     */
    var typeValue: kotlin.Int
      /**
       * Raw numeric form of type. It accepts numbers the enum does not name, and those numbers are
       * kept as given.
       */
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    /**
     * <pre>
     * The projection type of the filter.
     * </pre>
     */
    fun clearType() {
      // Resets type to its zero value, the same as setting typeValue to 0.
      _builder.clearType()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class FieldsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * <pre>
      * The fields of the filter.
      * </pre>
      */
     val fields: com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>
      /**
       * FieldsProxy keeps these String helpers bound to this list only. The returned list is a
       * view, and edits go through the helpers below.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFieldsList()
      )
    /**
     * <pre>
     * The fields of the filter.
     * </pre>
     *
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFields")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.add(value: kotlin.String) {
      /**
       * The receiver is ignored, so the name is always appended to this builder's fields.
       */
      _builder.addFields(value)
    }
    /**
     * <pre>
     * The fields of the filter.
     * </pre>
     *
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFields")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * <pre>
     * The fields of the filter.
     * </pre>
     *
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFields")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllFields(values)
    }
    /**
     * <pre>
     * The fields of the filter.
     * </pre>
     *
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFields")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * The fields of the filter.
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The fields to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFields")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Overwrites the name at an existing index. Use add to grow the list.
      _builder.setFields(index, value)
    }
    /**
     * <pre>
     * The fields of the filter.
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFields")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, FieldsProxy>.clear() {
      // Removes every name. Inside copy, do this first to replace the list rather than append to
      // it.
      _builder.clearFields()
    }
    }
}
