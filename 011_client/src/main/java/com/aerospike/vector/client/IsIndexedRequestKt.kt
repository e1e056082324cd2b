package com.aerospike.vector.client

/**
 * Dsl object for constructing instances of type
 * [com.aerospike.vector.client.IsIndexedRequest].
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmName("-initializeisIndexedRequest")
public inline fun isIndexedRequest(block: com.aerospike.vector.client.IsIndexedRequestKt.Dsl.() -> Unit): com.aerospike.vector.client.IsIndexedRequest =
  com.aerospike.vector.client.IsIndexedRequestKt.Dsl._create(com.aerospike.vector.client.IsIndexedRequest.newBuilder()).apply { block() }._build()
/**
 * Generated type-safe wrapper of [com.aerospike.vector.client.IsIndexedRequest]
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object IsIndexedRequestKt {
  // Every property and method here reads or writes the one builder passed to _create, so nothing
  // is stored twice; the DSL marker stops an outer builder's members being called by mistake
  // inside a nested block.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IsIndexedRequest.Builder
  ) {
    public companion object {
      /**
       * Published so the inline top-level functions can call it from callers' code while it stays
       * hidden from Java and from ordinary Kotlin use.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IsIndexedRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, after the block has run; build() makes the immutable message from whatever the
     * block set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IsIndexedRequest = _builder.build()

    /**
     * <pre>
     * Specifies the target key.
     * </pre>
     */
    public var key: com.aerospike.vector.client.Key
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * <pre>
     * Specifies the target key.
     * </pre>
     */
    public fun clearKey() {
      _builder.clearKey()
    }
    /**
     * <pre>
     * Specifies the target key.
     * </pre>
     *
     * @return Whether the key field is set.
     */
    public fun hasKey(): kotlin.Boolean {
      // True only after key has been set, even if it was set to a default Key; the getter alone
      // cannot show this.
      return _builder.hasKey()
    }

    /**
     * <pre>
     * Unique identifier of the index.
     * </pre>
     */
    public var indexId: com.aerospike.vector.client.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    /**
     * <pre>
     * Unique identifier of the index.
     * </pre>
     */
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * <pre>
     * Unique identifier of the index.
     * </pre>
     *
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

  }
}
/**
 * Works on a builder from toBuilder(), so fields the block does not touch keep the receiver's
 * values and the receiver itself is left unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.IsIndexedRequest.copy(block: com.aerospike.vector.client.IsIndexedRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IsIndexedRequest =
  com.aerospike.vector.client.IsIndexedRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of the default Key instance that getKey() gives when the field is unset, so
 * callers can tell "absent" from "empty".
 */
public val com.aerospike.vector.client.IsIndexedRequestOrBuilder.keyOrNull: com.aerospike.vector.client.Key?
  get() = if (hasKey()) getKey() else null

/**
 * Null when indexId is unset; getIndexId() alone would return a default IndexId and hide that the
 * field was never set.
 */
public val com.aerospike.vector.client.IsIndexedRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
