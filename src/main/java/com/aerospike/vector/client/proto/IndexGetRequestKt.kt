/*
 * Wraps an IndexGetRequest builder for the DSL with two fields, indexId and applyDefaults. Each
 * field has a property, a clear method and a presence check. All of them read and write the one
 * builder that _create wraps and _build turns into a message.
 */
package com.aerospike.vector.client.proto

public object IndexGetRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexGetRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexGetRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexGetRequest = _builder.build()

    /**
     * Returns a default IndexId when unset; hasIndexId distinguishes the two cases.
     */
    public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    public fun clearIndexId() {
      // Removes the indexId so that hasIndexId turns false.
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

    /**
     * Because the builder tracks presence for this field, setting false still makes
     * hasApplyDefaults true. Only clearApplyDefaults unsets it.
     */
    public var applyDefaults: kotlin.Boolean
      @JvmName("getApplyDefaults")
      get() = _builder.getApplyDefaults()
      @JvmName("setApplyDefaults")
      set(value) {
        _builder.setApplyDefaults(value)
      }
    public fun clearApplyDefaults() {
      // Resets the value to false and drops its presence, so hasApplyDefaults returns false.
      _builder.clearApplyDefaults()
    }
    /**
     * @return Whether the applyDefaults field is set.
     */
    public fun hasApplyDefaults(): kotlin.Boolean {
      // Reports whether applyDefaults was set, even to false.
      return _builder.hasApplyDefaults()
    }
  }
}
