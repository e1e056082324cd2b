/*
 * Wraps an IndexDropRequest builder for the DSL. Its only field, indexId, is exposed as a property
 * with clear and presence checks, all delegating to the one builder that _build turns into a
 * message.
 */
package com.aerospike.vector.client.proto

public object IndexDropRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexDropRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexDropRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexDropRequest = _builder.build()

    /**
     * Reading this while it is unset returns a default IndexId rather than null, so check
     * hasIndexId first to tell the two cases apart.
     */
    public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    public fun clearIndexId() {
      // After this call, hasIndexId returns false.
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }
  }
}
