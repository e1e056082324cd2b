/*
 * Builds MapEntry messages with a Kotlin DSL whose key and value properties read and write the
 * wrapped builder. mapEntry starts empty and copy starts from an existing entry. The keyOrNull and
 * valueOrNull extensions report an unset field as null instead of its default.
 */
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializemapEntry")
inline fun mapEntry(block: com.aerospike.vector.client.proto.MapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.MapEntry =
  com.aerospike.vector.client.proto.MapEntryKt.Dsl._create(com.aerospike.vector.client.proto.MapEntry.newBuilder()).apply { block() }._build()
object MapEntryKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.MapEntry.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.MapEntry.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.MapEntry = _builder.build()

    /**
     * Reading an unset key returns the protobuf default instance, so check hasKey when presence
     * matters.
     */
    var key: com.aerospike.vector.client.proto.MapKey
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * After this call, hasKey is false until key is set again.
     */
    fun clearKey() {
      _builder.clearKey()
    }
    /**
     * @return Whether the key field is set.
     */
    fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    var value: com.aerospike.vector.client.proto.Value
      @JvmName("getValue")
      get() = _builder.getValue()
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }
    fun clearValue() {
      _builder.clearValue()
    }
    /**
     * @return Whether the value field is set.
     */
    fun hasValue(): kotlin.Boolean {
      return _builder.hasValue()
    }
  }
}
/**
 * The receiver's key and value stay as they were, and only the returned entry reflects the block's
 * changes.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.MapEntry.copy(block: com.aerospike.vector.client.proto.MapEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.MapEntry =
  com.aerospike.vector.client.proto.MapEntryKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both messages and builders, returning null when key is unset rather than the default
 * MapKey.
 */
val com.aerospike.vector.client.proto.MapEntryOrBuilder.keyOrNull: com.aerospike.vector.client.proto.MapKey?
  get() = if (hasKey()) getKey() else null

val com.aerospike.vector.client.proto.MapEntryOrBuilder.valueOrNull: com.aerospike.vector.client.proto.Value?
  get() = if (hasValue()) getValue() else null
