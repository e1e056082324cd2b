/*
 * Wraps a Value.Builder in a Kotlin DSL so Value messages can be built with property assignments
 * instead of chained setter calls. Every property, clear and has call forwards straight to the
 * wrapped builder, so the builder is the only state. The members form one oneof named value:
 * assigning any member replaces whichever one was set before, and valueCase reports which is
 * current. The value and copy functions create a Dsl with _create, run the caller's block on it
 * and finish with _build.
 */
package com.aerospike.vector.client

public object ValueKt {
  /**
   * The constructor is private, so a Dsl can only come from _create. ProtoDslMarker stops an outer
   * Dsl's properties from being reached implicitly inside a nested block of another marked DSL.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalGeneratedMessageApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Value.Builder
  ) {
    public companion object {
      /**
       * _create and _build are PublishedApi internal so the public inline builders can still call
       * them after inlining. JvmSynthetic hides both from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Value.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Value = _builder.build()

    /**
     * Reading a member that is not the current case returns a default rather than failing: an
     * empty string here, 0 for the numeric members and false for booleanValue.
     */
    public var stringValue: kotlin.String
      @JvmName("getStringValue")
      get() = _builder.getStringValue()
      @JvmName("setStringValue")
      set(value) {
        // Setting switches the oneof to stringValue. After intValue = 5 then stringValue = "a",
        // the int is gone: hasIntValue() is false and intValue reads 0.
        _builder.setStringValue(value)
      }
    /**
     * Acts only when stringValue is the current case and leaves any other member set. clearValue
     * clears whichever member is set.
     */
    public fun clearStringValue() {
      _builder.clearStringValue()
    }
    /**
     * @return Whether the stringValue field is set.
     */
    public fun hasStringValue(): kotlin.Boolean {
      return _builder.hasStringValue()
    }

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

    public var intValue: kotlin.Int
      @JvmName("getIntValue")
      get() = _builder.getIntValue()
      @JvmName("setIntValue")
      set(value) {
        _builder.setIntValue(value)
      }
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
     * Map and List are this package's message types, not Kotlin collections. Reading mapValue
     * while another case is set yields the default Map, never null; mapValueOrNull tells the two
     * apart.
     */
    public var mapValue: com.aerospike.vector.client.Map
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

    public var listValue: com.aerospike.vector.client.List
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

    public var vectorValue: com.aerospike.vector.client.Vector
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

    /**
     * Assigning false still counts as setting the member: hasBooleanValue() becomes true and
     * valueCase switches to it.
     */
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
     * Names the member currently set, or the not-set constant after clearValue or when nothing was
     * assigned. A when over it is how to branch on the payload type.
     */
    public val valueCase: com.aerospike.vector.client.Value.ValueCase
      @JvmName("getValueCase")
      get() = _builder.getValueCase()

    public fun clearValue() {
      _builder.clearValue()
    }
  }
}
