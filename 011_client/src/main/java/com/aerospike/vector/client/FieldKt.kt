/*
 * Wraps a Field builder in a Kotlin DSL with a name string and a value message, where each
 * property, clear and has call acts directly on the wrapped builder. The copy extension starts
 * from the receiver's builder, applies the block, then builds, so the receiver itself is left
 * unchanged.
 */
@file:kotlin.jvm.JvmName("FieldKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

public object FieldKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Field.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      @Suppress("NOTHING_TO_INLINE")
      internal fun _create(builder: com.aerospike.vector.client.Field.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Field = _builder.build()

    /**
     * `string name;`
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      /**
       * The parameter is a non-null Kotlin String, so a null name cannot be passed through this
       * setter.
       */
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * `string name;`
     */
    public fun clearName() {
      // Unlike value, name has no has-check in this DSL, so callers cannot ask whether it was set.
      _builder.clearName()
    }

    /**
     * `.Value value;`
     */
    public var value: com.aerospike.vector.client.Value
      @JvmName("getValue")
      get() = _builder.getValue()
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }
    /**
     * `.Value value;`
     */
    public fun clearValue() {
      _builder.clearValue()
    }
    /**
     * `.Value value;`
     * @return Whether the value field is set.
     */
    public fun hasValue(): kotlin.Boolean {
      // Tells an unset value apart from one equal to the default Value, which the getter alone
      // cannot do.
      return _builder.hasValue()
    }
  }
}

@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.Field.copy(block: com.aerospike.vector.client.FieldKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Field =
  com.aerospike.vector.client.FieldKt.Dsl._create(this.toBuilder()).apply { block() }._build()
