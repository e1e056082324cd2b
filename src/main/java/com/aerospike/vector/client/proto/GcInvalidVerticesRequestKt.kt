package com.aerospike.vector.client.proto

/**
 * Garbage collect the invalid vertices from the specified index.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object GcInvalidVerticesRequestKt {
  /**
   * Each Dsl wraps one builder and writes straight through to it, so every property set inside a
   * block changes the message that the enclosing call builds.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.GcInvalidVerticesRequest.Builder
  ) {
    public companion object {
      /**
       * Hidden from Java and published only so the inline top-level builders can reach it;
       * renaming it breaks already-inlined callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.GcInvalidVerticesRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called exactly once at the end of the inline builder; the Dsl is not meant to be reused
     * after this.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.GcInvalidVerticesRequest = _builder.build()

    /**
     * Reading an unset indexId yields the default instance rather than null; use hasIndexId or
     * indexIdOrNull to tell them apart.
     */
    public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

    /**
     * A cutoff timestamp; vertices older than this are treated as invalid.
     */
    public var cutoffTimestamp: kotlin.Long
      /**
       * A scalar field with no has-method, so an unset value reads as zero and cannot be told
       * apart from an explicit zero.
       */
      @JvmName("getCutoffTimestamp")
      get() = _builder.getCutoffTimestamp()
      @JvmName("setCutoffTimestamp")
      set(value) {
        _builder.setCutoffTimestamp(value)
      }
    /**
     * A cutoff timestamp; vertices older than this are treated as invalid.
     */
    public fun clearCutoffTimestamp() {
      _builder.clearCutoffTimestamp()
    }
  }
}
