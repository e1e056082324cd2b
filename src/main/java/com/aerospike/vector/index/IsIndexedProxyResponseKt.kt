/*
 * Builds and copies IsIndexedProxyResponse messages by running a caller's block against Dsl, which
 * forwards every access to one builder, and calling build once at the end. isIndexedProxyResponse
 * starts from an empty builder, while copy starts from an existing message. isIndexedOrNull works
 * on a message or a builder and returns null when isIndexed is unset.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeisIndexedProxyResponse")
inline fun isIndexedProxyResponse(block: com.aerospike.vector.index.IsIndexedProxyResponseKt.Dsl.() -> kotlin.Unit): IsIndexedProxyResponse =
  com.aerospike.vector.index.IsIndexedProxyResponseKt.Dsl._create(IsIndexedProxyResponse.newBuilder()).apply { block() }._build()
object IsIndexedProxyResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: IsIndexedProxyResponse.Builder
  ) {
    companion object {
      /**
       * It is internal but published, so the public inline builder and copy functions can reach it
       * from callers' code once their bodies are inlined.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: IsIndexedProxyResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): IsIndexedProxyResponse = _builder.build()

     var isIndexed: com.aerospike.vector.client.proto.Boolean
      @JvmName("getIsIndexed")
      get() = _builder.getIsIndexed()
      @JvmName("setIsIndexed")
      set(value) {
        _builder.setIsIndexed(value)
      }
    fun clearIsIndexed() {
      _builder.clearIsIndexed()
    }
    /**
     * @return Whether the isIndexed field is set.
     */
    fun hasIsIndexed(): kotlin.Boolean {
      return _builder.hasIsIndexed()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun IsIndexedProxyResponse.copy(block: com.aerospike.vector.index.IsIndexedProxyResponseKt.Dsl.() -> kotlin.Unit): IsIndexedProxyResponse =
  com.aerospike.vector.index.IsIndexedProxyResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The getter on an unset message field returns a default instance rather than null, so this check
 * is what tells an unset isIndexed apart.
 */
val IsIndexedProxyResponseOrBuilder.isIndexedOrNull: com.aerospike.vector.client.proto.Boolean?
  get() = if (hasIsIndexed()) getIsIndexed() else null
