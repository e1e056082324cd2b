/*
 * Kotlin builder DSL for Value, whose typed fields are alternatives in a single oneof. Each
 * property reads or writes the wrapped Value.Builder, ValueCase reports which member is set, and
 * clearValue empties it. Instances come from the value and copy functions, which create the Dsl
 * with _create, run the caller's block and finish with _build. Assigning one member replaces
 * whichever was set before. For example, stringValue = "a" followed by intValue = 5 leaves
 * ValueCase at the int case and hasStringValue false.
 */
package com.aerospike.vector.client.proto

public object ValueKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.Value.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.Value.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.Value = _builder.build()

    /**
     * Getters on an unset member return the type's default instead of failing, so use
     * hasStringValue to tell an unset field from a set one.
     */
    public var stringValue: kotlin.String
      @JvmName("getStringValue")
      get() = _builder.getStringValue()
      @JvmName("setStringValue")
      set(value) {
        _builder.setStringValue(value)
      }
    public fun clearStringValue() {
      _builder.clearStringValue()
    }
    /**
     * @return Whether the stringValue field is set.
     */
    public fun hasStringValue(): kotlin.Boolean {
      return _builder.hasStringValue()
    }

    /**
     * ByteString is immutable, so later changes can't reach the stored bytes through the caller's
     * reference.
     */
    public var bytesValue: com.google.protobuf.ByteString
      @JvmName("getBytesValue")
      get() = _builder.getBytesValue()
      @JvmName("setBytesValue")
      set(value) {
        _builder.setBytesValue(value)
      }
    public fun clearBytesValue() {
      _builder.clearBytesValue()
    }
    /**
     * @return Whether the bytesValue field is set.
     */
    public fun hasBytesValue(): kotlin.Boolean {
      return _builder.hasBytesValue()
    }

    /**
     * intValue reads 0 both after intValue = 0 and while another member is set, and hasIntValue
     * tells these two cases apart.
     */
    public var intValue: kotlin.Int
      @JvmName("getIntValue")
      get() = _builder.getIntValue()
      @JvmName("setIntValue")
      set(value) {
        _builder.setIntValue(value)
      }
    /**
     * This clears the builder only when intValue is the active member, and if another member is
     * set it stays as it is.
     */
    public fun clearIntValue() {
      _builder.clearIntValue()
    }
    /**
     * @return Whether the intValue field is set.
     */
    public fun hasIntValue(): kotlin.Boolean {
      return _builder.hasIntValue()
    }

    public var longValue: kotlin.Long
      @JvmName("getLongValue")
      get() = _builder.getLongValue()
      @JvmName("setLongValue")
      set(value) {
        _builder.setLongValue(value)
      }
    public fun clearLongValue() {
      _builder.clearLongValue()
    }
    /**
     * @return Whether the longValue field is set.
     */
    public fun hasLongValue(): kotlin.Boolean {
      return _builder.hasLongValue()
    }

    public var floatValue: kotlin.Float
      @JvmName("getFloatValue")
      get() = _builder.getFloatValue()
      @JvmName("setFloatValue")
      set(value) {
        _builder.setFloatValue(value)
      }
    public fun clearFloatValue() {
      _builder.clearFloatValue()
    }
    /**
     * @return Whether the floatValue field is set.
     */
    public fun hasFloatValue(): kotlin.Boolean {
      return _builder.hasFloatValue()
    }

    public var doubleValue: kotlin.Double
      @JvmName("getDoubleValue")
      get() = _builder.getDoubleValue()
      @JvmName("setDoubleValue")
      set(value) {
        _builder.setDoubleValue(value)
      }
    public fun clearDoubleValue() {
      _builder.clearDoubleValue()
    }
    /**
     * @return Whether the doubleValue field is set.
     */
    public fun hasDoubleValue(): kotlin.Boolean {
      return _builder.hasDoubleValue()
    }

    /**
     * Message-typed members return a default instance when unset, never null, while the OrNull
     * properties in ValueKtKt return null instead.
     */
    public var mapValue: com.aerospike.vector.client.proto.Map
      @JvmName("getMapValue")
      get() = _builder.getMapValue()
      @JvmName("setMapValue")
      set(value) {
        _builder.setMapValue(value)
      }
    public fun clearMapValue() {
      _builder.clearMapValue()
    }
    /**
     * @return Whether the mapValue field is set.
     */
    public fun hasMapValue(): kotlin.Boolean {
      return _builder.hasMapValue()
    }

    public var listValue: com.aerospike.vector.client.proto.List
      @JvmName("getListValue")
      get() = _builder.getListValue()
      @JvmName("setListValue")
      set(value) {
        _builder.setListValue(value)
      }
    public fun clearListValue() {
      _builder.clearListValue()
    }
    /**
     * @return Whether the listValue field is set.
     */
    public fun hasListValue(): kotlin.Boolean {
      return _builder.hasListValue()
    }

    public var vectorValue: com.aerospike.vector.client.proto.Vector
      @JvmName("getVectorValue")
      get() = _builder.getVectorValue()
      @JvmName("setVectorValue")
      set(value) {
        _builder.setVectorValue(value)
      }
    public fun clearVectorValue() {
      _builder.clearVectorValue()
    }
    /**
     * @return Whether the vectorValue field is set.
     */
    public fun hasVectorValue(): kotlin.Boolean {
      return _builder.hasVectorValue()
    }

    public var booleanValue: kotlin.Boolean
      @JvmName("getBooleanValue")
      get() = _builder.getBooleanValue()
      @JvmName("setBooleanValue")
      set(value) {
        _builder.setBooleanValue(value)
      }
    public fun clearBooleanValue() {
      _builder.clearBooleanValue()
    }
    /**
     * @return Whether the booleanValue field is set.
     */
    public fun hasBooleanValue(): kotlin.Boolean {
      return _builder.hasBooleanValue()
    }
    /**
     * This is computed from the builder on each read and reports the not-set case before any
     * assignment or after clearValue.
     */
    public val ValueCase: com.aerospike.vector.client.proto.Value.ValueCase
      @JvmName("getValueCase")
      get() = _builder.getValueCase()

    /**
     * Resets the whole oneof in one call whatever member is active, unlike the per-field clear
     * functions.
     */
    public fun clearValue() {
      _builder.clearValue()
    }
  }
}
