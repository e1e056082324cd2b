package com.aerospike.vector.client

/**
 * Dsl object for constructing instances of type
 * [com.aerospike.vector.client.MapEntry].
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmName("-initializemapEntry")
public inline fun mapEntry(block: com.aerospike.vector.client.MapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.MapEntry =
  com.aerospike.vector.client.MapEntryKt.Dsl._create(com.aerospike.vector.client.MapEntry.newBuilder()).apply { block() }._build()
/**
 * Generated type-safe wrapper of [com.aerospike.vector.client.MapEntry]
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MapEntryKt {
  // One builder backs the whole block; key and value are set separately and either may stay unset.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.MapEntry.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.MapEntry.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.MapEntry = _builder.build()

    /**
     * <pre>
     * Key of the entry.
     * </pre>
     */
    public var key: com.aerospike.vector.client.MapKey
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * <pre>
     * Key of the entry.
     * </pre>
     */
    public fun clearKey() {
      _builder.clearKey()
    }
    /**
     * <pre>
     * Key of the entry.
     * </pre>
     *
     * @return Whether the key field is set.
     */
    public fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    /**
     * <pre>
     * Value of the entry.
     * </pre>
     */
    public var value: com.aerospike.vector.client.Value
      @JvmName("getValue")
      get() = _builder.getValue()
      /**
       * The setter parameter is also called value, so the field name and the parameter look the
       * same in this code.
       */
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }
    /**
     * <pre>
     * Value of the entry.
     * </pre>
     */
    public fun clearValue() {
      // This Dsl member is named clearValue because the field is called value; it clears only this
      // entry's value.
      _builder.clearValue()
    }
    /**
     * <pre>
     * Value of the entry.
     * </pre>
     *
     * @return Whether the value field is set.
     */
    public fun hasValue(): kotlin.Boolean {
      return _builder.hasValue()
    }

  }
}
/**
 * Fields not touched by the block keep the receiver's key and value.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.MapEntry.copy(block: com.aerospike.vector.client.MapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.MapEntry =
  com.aerospike.vector.client.MapEntryKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null when no key was set, so callers need not compare against a default MapKey.
 */
public val com.aerospike.vector.client.MapEntryOrBuilder.keyOrNull: com.aerospike.vector.client.MapKey?
  get() = if (hasKey()) getKey() else null

/**
 * Null when no value was set; getValue() would return a default Value instead.
 */
public val com.aerospike.vector.client.MapEntryOrBuilder.valueOrNull: com.aerospike.vector.client.Value?
  get() = if (hasValue()) getValue() else null
