package com.aerospike.vector.client

public object BoolDataKt {
  /**
   * The private constructor keeps this bound to one builder; every list change below writes
   * straight to that builder.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.`client`.BoolData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.`client`.BoolData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.`client`.BoolData = _builder.build()

    /**
     * Marker type that tells the value list apart from other list fields.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ValueProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Each read wraps the builder's current list, so a saved reference does not show later edits
      * through another read.
      */
     public val value: com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getValueList()
      )
    /**
     * @param value The value to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addValue")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>.add(value: kotlin.Boolean) {
      _builder.addValue(value)
    }
    /**
     * @param value The value to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignValue")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>.plusAssign(value: kotlin.Boolean) {
      // The single value and Iterable overloads of += are told apart by argument type; both append
      // to the end.
      add(value)
    }
    /**
     * @param values The values to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllValue")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Boolean>) {
      // Values are appended in iteration order after any already present; an empty iterable
      // changes nothing.
      _builder.addAllValue(values)
    }
    /**
     * @param values The values to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllValue")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Boolean>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The value to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setValue")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>.set(index: kotlin.Int, value: kotlin.Boolean) {
      // The index must already exist in the list; setting does not grow it.
      _builder.setValue(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearValue")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Boolean, ValueProxy>.clear() {
      // Removes every entry at once, leaving an empty list.
      _builder.clearValue()
    }
  }
}
