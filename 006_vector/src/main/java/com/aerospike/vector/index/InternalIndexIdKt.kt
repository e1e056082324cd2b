/*
 * Provides a Kotlin DSL over InternalIndexId.Builder. Each property forwards to the wrapped
 * builder, and _build turns the builder into the immutable message once the caller's block has
 * run. The message holds an IndexId submessage with presence tracking and a Long timestamp.
 */
package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode
object InternalIndexIdKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    @kotlin.jvm.JvmField private val _builder: com.aerospike.vector.index.InternalIndexId.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.InternalIndexId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.InternalIndexId = _builder.build()

     var indexId: com.aerospike.vector.client.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    /**
     * Clears the submessage, so hasIndexId returns false until indexId is assigned again.
     */
    fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

     var indexCreatedTimestamp: kotlin.Long
      @JvmName("getIndexCreatedTimestamp")
      get() = _builder.getIndexCreatedTimestamp()
      @JvmName("setIndexCreatedTimestamp")
      set(value) {
        _builder.setIndexCreatedTimestamp(value)
      }
    /**
     * Resets the timestamp in the builder to the field's default.
     */
    fun clearIndexCreatedTimestamp() {
      _builder.clearIndexCreatedTimestamp()
    }
  }
}
