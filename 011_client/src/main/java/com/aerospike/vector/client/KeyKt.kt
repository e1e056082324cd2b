package com.aerospike.vector.client

/**
 * Dsl object for constructing instances of type
 * [com.aerospike.vector.client.Key].
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmName("-initializekey")
public inline fun key(block: com.aerospike.vector.client.KeyKt.Dsl.() -> Unit): com.aerospike.vector.client.Key =
  com.aerospike.vector.client.KeyKt.Dsl._create(com.aerospike.vector.client.Key.newBuilder()).apply { block() }._build()
/**
 * Generated type-safe wrapper of [com.aerospike.vector.client.Key]
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object KeyKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Key.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Key.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Key = _builder.build()

    /**
     * <pre>
     * Namespace (required).
     * </pre>
     */
    public var namespace: kotlin.String
      @JvmName("getNamespace")
      get() = _builder.getNamespace()
      @JvmName("setNamespace")
      set(value) {
        _builder.setNamespace(value)
      }
    /**
     * <pre>
     * Namespace (required).
     * </pre>
     */
    public fun clearNamespace() {
      // Namespace has no has-method, so after a clear it cannot be told apart from a namespace
      // explicitly set to the same default.
      _builder.clearNamespace()
    }

    /**
     * <pre>
     * SET (optional).
     * </pre>
     */
    public var set: kotlin.String
      @JvmName("getSet")
      get() = _builder.getSet()
      @JvmName("setSet")
      set(value) {
        _builder.setSet(value)
      }
    /**
     * <pre>
     * SET (optional).
     * </pre>
     */
    public fun clearSet() {
      _builder.clearSet()
    }
    /**
     * <pre>
     * SET (optional).
     * </pre>
     *
     * @return Whether the set field is set.
     */
    public fun hasSet(): kotlin.Boolean {
      // Set has presence tracking, unlike namespace, so an unset set can be told apart from one
      // that was given a value.
      return _builder.hasSet()
    }

    /**
     * <pre>
     * User key is a string.
     * </pre>
     */
    public var stringValue: kotlin.String
      /**
       * Reading a member of the value group that is not the current case gives that type's
       * default, not an error, so check valueCase or hasStringValue first.
       */
      @JvmName("getStringValue")
      get() = _builder.getStringValue()
      @JvmName("setStringValue")
      set(value) {
        _builder.setStringValue(value)
      }
    /**
     * <pre>
     * User key is a string.
     * </pre>
     */
    public fun clearStringValue() {
      _builder.clearStringValue()
    }
    /**
     * <pre>
     * User key is a string.
     * </pre>
     *
     * @return Whether the stringValue field is set.
     */
    public fun hasStringValue(): kotlin.Boolean {
      return _builder.hasStringValue()
    }

    /**
     * <pre>
     * User key is a bytes.
     * </pre>
     */
    public var bytesValue: com.google.protobuf.ByteString
      @JvmName("getBytesValue")
      get() = _builder.getBytesValue()
      @JvmName("setBytesValue")
      set(value) {
        _builder.setBytesValue(value)
      }
    /**
     * <pre>
     * User key is a bytes.
     * </pre>
     */
    public fun clearBytesValue() {
      _builder.clearBytesValue()
    }
    /**
     * <pre>
     * User key is a bytes.
     * </pre>
     *
     * @return Whether the bytesValue field is set.
     */
    public fun hasBytesValue(): kotlin.Boolean {
      return _builder.hasBytesValue()
    }

    /**
     * <pre>
     * User key is an int.
     * </pre>
     */
    public var intValue: kotlin.Int
      @JvmName("getIntValue")
      get() = _builder.getIntValue()
      @JvmName("setIntValue")
      set(value) {
        _builder.setIntValue(value)
      }
    /**
     * <pre>
     * User key is an int.
     * </pre>
     */
    public fun clearIntValue() {
      _builder.clearIntValue()
    }
    /**
     * <pre>
     * User key is an int.
     * </pre>
     *
     * @return Whether the intValue field is set.
     */
    public fun hasIntValue(): kotlin.Boolean {
      return _builder.hasIntValue()
    }

    /**
     * <pre>
     * User key is a long.
     * </pre>
     */
    public var longValue: kotlin.Long
      @JvmName("getLongValue")
      get() = _builder.getLongValue()
      @JvmName("setLongValue")
      set(value) {
        _builder.setLongValue(value)
      }
    /**
     * <pre>
     * User key is a long.
     * </pre>
     */
    public fun clearLongValue() {
      _builder.clearLongValue()
    }
    /**
     * <pre>
     * User key is a long.
     * </pre>
     *
     * @return Whether the longValue field is set.
     */
    public fun hasLongValue(): kotlin.Boolean {
      return _builder.hasLongValue()
    }

    /**
     * stringValue, bytesValue, intValue and longValue share this case: setting one clears any
     * other, so the last setter called in a block wins. For example, setting intValue = 5 and then
     * longValue = 5L leaves only longValue set.
     */
    public val valueCase: com.aerospike.vector.client.Key.ValueCase
      @JvmName("getValueCase")
      get() = _builder.getValueCase()

    /**
     * Clears whichever of the four value fields is set, so valueCase then reports that no value is
     * set.
     */
    public fun clearValue() {
      _builder.clearValue()
    }
  }
}
/**
 * Copies the receiver through toBuilder(), so a set value field stays unless the block sets
 * another member of the group or calls clearValue.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.Key.copy(block: com.aerospike.vector.client.KeyKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Key =
  com.aerospike.vector.client.KeyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
