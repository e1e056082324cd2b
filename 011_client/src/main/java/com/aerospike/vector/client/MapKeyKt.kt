/*
 * Builds and edits MapKey protobuf messages through a Kotlin receiver block. mapKey and copy each
 * wrap a protobuf builder in a Dsl, run the caller's block against it, then call _build once to
 * produce an immutable message. Every Dsl property and method forwards straight to that one
 * builder, so the Dsl keeps no state of its own. valueCase and clearValue act on the value oneof,
 * and setting a member of a oneof replaces whichever member was set before.
 */
package com.aerospike.vector.client

/**
 * Starts from an empty builder, so any field the block leaves untouched reads as its protobuf
 * default in the result.
 */
@kotlin.jvm.JvmName("-initializemapKey")
inline fun mapKey(block: MapKeyKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.MapKey =
  MapKeyKt.Dsl._create(com.aerospike.vector.client.MapKey.newBuilder()).apply { block() }._build()
object MapKeyKt {
  // The private constructor leaves _create as the only way to get a Dsl, and ProtoDslMarker stops
  // an outer Dsl's members from being called implicitly inside a nested builder block.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.MapKey.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets the public inline functions mapKey and copy call this internal factory
       * once they are inlined into caller code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.MapKey.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.MapKey = _builder.build()

    /**
     * Reading an unset field yields the protobuf default, an empty string, so use hasStringValue
     * to tell unset from empty.
     */
    var stringValue: kotlin.String
      @JvmName("getStringValue")
      get() = _builder.getStringValue()
      @JvmName("setStringValue")
      set(value) {
        _builder.setStringValue(value)
      }
    fun clearStringValue() {
      _builder.clearStringValue()
    }
    /**
     * @return Whether the stringValue field is set.
     */
    fun hasStringValue(): kotlin.Boolean {
      return _builder.hasStringValue()
    }

    var bytesValue: com.google.protobuf.ByteString
      @JvmName("getBytesValue")
      get() = _builder.getBytesValue()
      @JvmName("setBytesValue")
      set(value) {
        _builder.setBytesValue(value)
      }
    fun clearBytesValue() {
      _builder.clearBytesValue()
    }
    /**
     * @return Whether the bytesValue field is set.
     */
    fun hasBytesValue(): kotlin.Boolean {
      return _builder.hasBytesValue()
    }

    var intValue: kotlin.Int
      @JvmName("getIntValue")
      get() = _builder.getIntValue()
      @JvmName("setIntValue")
      set(value) {
        _builder.setIntValue(value)
      }
    fun clearIntValue() {
      _builder.clearIntValue()
    }
    /**
     * @return Whether the intValue field is set.
     */
    fun hasIntValue(): kotlin.Boolean {
      return _builder.hasIntValue()
    }

    var longValue: kotlin.Long
      @JvmName("getLongValue")
      get() = _builder.getLongValue()
      @JvmName("setLongValue")
      set(value) {
        _builder.setLongValue(value)
      }
    fun clearLongValue() {
      _builder.clearLongValue()
    }
    /**
     * @return Whether the longValue field is set.
     */
    fun hasLongValue(): kotlin.Boolean {
      return _builder.hasLongValue()
    }

    var floatValue: kotlin.Float
      @JvmName("getFloatValue")
      get() = _builder.getFloatValue()
      @JvmName("setFloatValue")
      set(value) {
        _builder.setFloatValue(value)
      }
    fun clearFloatValue() {
      _builder.clearFloatValue()
    }
    /**
     * @return Whether the floatValue field is set.
     */
    fun hasFloatValue(): kotlin.Boolean {
      return _builder.hasFloatValue()
    }

    var doubleValue: kotlin.Double
      @JvmName("getDoubleValue")
      get() = _builder.getDoubleValue()
      @JvmName("setDoubleValue")
      set(value) {
        _builder.setDoubleValue(value)
      }
    fun clearDoubleValue() {
      _builder.clearDoubleValue()
    }
    /**
     * @return Whether the doubleValue field is set.
     */
    fun hasDoubleValue(): kotlin.Boolean {
      return _builder.hasDoubleValue()
    }
    /**
     * Reports which oneof member is currently set, or the not-set case when nothing was assigned
     * or after clearValue.
     */
    val valueCase: com.aerospike.vector.client.MapKey.ValueCase
      @JvmName("getValueCase")
      get() = _builder.getValueCase()

    /**
     * Clears whichever member is set, while clearStringValue and its peers each clear only their
     * own member.
     */
    fun clearValue() {
      _builder.clearValue()
    }
  }
}
/**
 * Starts from toBuilder, so fields the block leaves alone keep the receiver's values, and a new
 * message is returned while the receiver stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.MapKey.copy(block: com.aerospike.vector.client.MapKeyKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.MapKey =
  com.aerospike.vector.client.MapKeyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
