/*
 * Builds IndexStatusRequest messages with the same DSL pattern. indexStatusRequest wraps a new
 * builder and copy wraps toBuilder() of an existing message; either way the caller's block runs on
 * the Dsl and then _build() is called. The indexIdOrNull extension works on both messages and
 * builders and returns null instead of a default IndexId when the field is unset.
 */
package com.aerospike.vector.client.proto

/**
 * Request to get index status.
 *
 * Protobuf type `IndexStatusRequest`
 */
@kotlin.jvm.JvmName("-initializeindexStatusRequest")
public inline fun indexStatusRequest(block: IndexStatusRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexStatusRequest =
  IndexStatusRequestKt.Dsl._create(com.aerospike.vector.client.proto.IndexStatusRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `IndexStatusRequest`
 */
public object IndexStatusRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexStatusRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexStatusRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder each time it is called; the public inline functions call it
     * once, after the block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexStatusRequest = _builder.build()

    /**
     * ```
     * optional IndexId index_id = 1;
     * ```
     */
    public var indexId: com.aerospike.vector.client.proto.IndexId
      /**
       * Reading an unset index_id returns the default IndexId instance rather than null, so use
       * hasIndexId or indexIdOrNull to detect absence.
       */
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    /**
     * ```
     * optional IndexId index_id = 1;
     * ```
     */
    public fun clearIndexId() {
      // Afterwards hasIndexId returns false and the getter returns the default instance again.
      _builder.clearIndexId()
    }
    /**
     * ```
     * optional IndexId index_id = 1;
     * ```
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

  }
}
/**
 * Convenience method to create a copy of [IndexStatusRequest] with modifications.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.IndexStatusRequest.copy(block: `com.aerospike.vector.client.proto`.IndexStatusRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexStatusRequest =
  `com.aerospike.vector.client.proto`.IndexStatusRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Protobuf type `IndexStatusRequest`
 */
public val com.aerospike.vector.client.proto.IndexStatusRequestOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
