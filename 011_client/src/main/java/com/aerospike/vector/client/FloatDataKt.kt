@file:kotlin.jvm.JvmName("FloatDataKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

/**
 * Kotlin DSL over FloatData.Builder whose only field is a repeated float list.
 */
public object FloatDataKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.FloatData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      @Suppress("NOTHING_TO_INLINE")
      internal fun _create(builder: com.aerospike.vector.client.FloatData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.FloatData = _builder.build()

    /**
     * Marker type only; it lets the list extensions below apply to this field's DslList and not to
     * other float lists.
     */
    public class ValueProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `repeated float value;`
     */
    public val value: com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>
      /**
       * Wraps the builder's current list on each read, so edits go through the extensions below
       * and not through this view.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getValueList()
      )
    /**
     * `repeated float value;`
     * @param value The value to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addValue")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>.add(value: kotlin.Float) {
      // Appends to the end; order is kept, so adding 1f then 2f gives [1f, 2f].
      _builder.addValue(value)
    }
    /**
     * `repeated float value;`
     * @param value The value to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignValue")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>.plusAssign(value: kotlin.Float) {
      // Lets callers write value += 3f as shorthand for add.
      add(value)
    }
    /**
     * `repeated float value;`
     * @param values The values to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllValue")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Float>) {
      // Appends every element in iteration order after the existing ones; an empty iterable
      // changes nothing.
      _builder.addAllValue(values)
    }
    /**
     * `repeated float value;`
     * @param values The values to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllValue")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Float>) {
      addAll(values)
    }
    /**
     * `repeated float value;`
     * @param index The index to set the value at.
     * @param value The value to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setValue")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>.set(index: kotlin.Int, value: kotlin.Float) {
      // Replaces in place and does not grow the list; index must be below the current size.
      _builder.setValue(index, value)
    }
    /**
     * `repeated float value;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearValue")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Float, ValueProxy>.clear() {
      // Empties the whole list, not just one element.
      _builder.clearValue()
    }
  }
}

/**
 * Starts from toBuilder, so the list keeps its old items and add appends after them.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.FloatData.copy(block: com.aerospike.vector.client.FloatDataKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.FloatData =
  com.aerospike.vector.client.FloatDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
