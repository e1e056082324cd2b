/*
 * Wraps an AerospikeRecordMetadata builder so Kotlin code can set generation and expiration as
 * properties; _create makes the Dsl, the caller's block mutates it, and _build then finishes the
 * message.
 */
package com.aerospike.vector.client

public object AerospikeRecordMetadataKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.`client`.AerospikeRecordMetadata.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.`client`.AerospikeRecordMetadata.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.`client`.AerospikeRecordMetadata = _builder.build()

    /**
     * Reads and writes go straight through to the one builder, so a later set in the same block
     * overwrites an earlier one.
     */
    public var generation: kotlin.Int
      @JvmName("getGeneration")
      get() = _builder.getGeneration()
      @JvmName("setGeneration")
      set(value) {
        _builder.setGeneration(value)
      }
    /**
     * Resets generation to the field's default value on the builder.
     */
    public fun clearGeneration() {
      _builder.clearGeneration()
    }

    public var expiration: kotlin.Int
      @JvmName("getExpiration")
      get() = _builder.getExpiration()
      @JvmName("setExpiration")
      set(value) {
        _builder.setExpiration(value)
      }
    public fun clearExpiration() {
      _builder.clearExpiration()
    }
  }
}
