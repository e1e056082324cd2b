/*
 * Builds immutable Key protobuf messages through a Kotlin DSL. key { } wraps a new Key.Builder in
 * Dsl, runs the block on it and builds the result. copy does the same starting from toBuilder() of
 * an existing Key, so the receiver is left unchanged. Every Dsl property reads and writes that one
 * wrapped builder, so assignments in the block apply in order and the last one wins.
 */
package com.aerospike.vector.client.proto

/**
 * The JvmName begins with a dash, which is not a legal Java identifier, so Java code cannot call
 * this function under that name.
 */
@kotlin.jvm.JvmName("-initializekey")
public inline fun key(block: com.aerospike.vector.client.proto.KeyKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Key =
  com.aerospike.vector.client.proto.KeyKt.Dsl._create(com.aerospike.vector.client.proto.Key.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `Key`
 */
public object KeyKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.Key.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline key and copy functions call this internal factory,
       * while the constructor stays private.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.Key.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, after the block has run, to turn the builder's current state into the message.
     */
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.Key = _builder.build()

     /**
      * Unlike set, namespace has no has method, so only its value can be read, not whether it was
      * assigned.
      */
     public var namespace: kotlin.String
      @JvmName("getNamespace")
      get() = _builder.getNamespace()
      @JvmName("setNamespace")
      set(value) {
        _builder.setNamespace(value)
      }
    public fun clearNamespace() {
      _builder.clearNamespace()
    }

     public var set: kotlin.String
      @JvmName("getSet")
      get() = _builder.getSet()
      @JvmName("setSet")
      set(value) {
        _builder.setSet(value)
      }
    public fun clearSet() {
      _builder.clearSet()
    }
    /**
     * @return Whether the set field is set.
     */
    public fun hasSet(): kotlin.Boolean {
      return _builder.hasSet()
    }

     /**
      * stringValue, bytesValue, intValue and longValue form the oneof reported by valueCase, so
      * setting one replaces whichever was held. For example, stringValue = "a" followed by
      * longValue = 5 leaves the long case set.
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

    /**
     * Read this case, not the has methods one by one, to learn which value field holds the key.
     */
    public val valueCase: com.aerospike.vector.client.proto.Key.ValueCase
      @JvmName("getValueCase")
      get() = _builder.getValueCase()

    /**
     * Clears only the active value field and leaves namespace and set as they are.
     */
    public fun clearValue() {
      _builder.clearValue()
    }
  }
}
/**
 * JvmSynthetic hides copy from Java, because its lambda-with-receiver block is meant for Kotlin
 * callers.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.Key.copy(block: com.aerospike.vector.client.proto.KeyKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Key =
  com.aerospike.vector.client.proto.KeyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
