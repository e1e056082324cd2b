package com.aerospike.vector.client.proto

/**
 * Fields not set in the block stay unset, so hasKey and hasIndexId return false on the result.
 */
@kotlin.jvm.JvmName("-initializeisIndexedRequest")
public inline fun isIndexedRequest(block: com.aerospike.vector.client.proto.IsIndexedRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IsIndexedRequest =
  com.aerospike.vector.client.proto.IsIndexedRequestKt.Dsl._create(com.aerospike.vector.client.proto.IsIndexedRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `IsIndexedRequest`
 */
public object IsIndexedRequestKt {
  // ProtoDslMarker stops an outer Dsl receiver from being reached by accident inside a nested
  // message block.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IsIndexedRequest.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IsIndexedRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the same builder the block changed; the result carries exactly the fields set
     * inside the block.
     */
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IsIndexedRequest = _builder.build()

    /**
     * The record key (namespace and set fields)
     */
     public var key: com.aerospike.vector.client.proto.Key
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * The record key (namespace and set fields)
     */
    public fun clearKey() {
      _builder.clearKey()
    }
    /**
     * The record key (namespace and set fields)
     *
     * @return Whether the key field is set.
     */
    public fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    /**
     * ```
     * The target indexId
     * ```
     */
     public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    /**
     * ```
     * The target indexId
     * ```
     */
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * ```
     * The target indexId
     * ```
     *
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

  }
}
/**
 * Copies from this message through toBuilder, so the original request is left unchanged and
 * untouched fields carry over.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.IsIndexedRequest.copy(block: com.aerospike.vector.client.proto.IsIndexedRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IsIndexedRequest =
  com.aerospike.vector.client.proto.IsIndexedRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The record key (namespace and set fields)
 */
public val com.aerospike.vector.client.proto.IsIndexedRequestOrBuilder.keyOrNull: com.aerospike.vector.client.proto.Key?
  get() = if (hasKey()) getKey() else null

/**
 * ```
 * The target indexId
 * ```
 */
public val com.aerospike.vector.client.proto.IsIndexedRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
