package com.aerospike.vector.client.proto

/**
 * Get a record from the database.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object GetRequestKt {
  /**
   * Each property here reads and writes the wrapped GetRequest builder directly.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.GetRequest.Builder
  ) {
    public companion object {
      /**
       * Published for the inline builders in GetRequestKtKt; Java callers do not see it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.GetRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.GetRequest = _builder.build()

    /**
     * The key associated with the record.
     */
    public var key: com.aerospike.vector.client.proto.Key
      /**
       * When the key is unset this returns the default Key, not null; check hasKey first when
       * absence matters.
       */
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * The key associated with the record.
     */
    public fun clearKey() {
      _builder.clearKey()
    }
    /**
     * The key associated with the record.
     *
     * @return Whether the key field is set.
     */
    public fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    /**
     * The projection specification for the request, it specifies whether bin data should be included.
     */
    public var projection: com.aerospike.vector.client.proto.ProjectionSpec
      /**
       * When the projection is unset this returns the default ProjectionSpec; hasProjection is the
       * only way to detect absence here.
       */
      @JvmName("getProjection")
      get() = _builder.getProjection()
      @JvmName("setProjection")
      set(value) {
        _builder.setProjection(value)
      }
    /**
     * The projection specification for the request, it specifies whether bin data should be included.
     */
    public fun clearProjection() {
      _builder.clearProjection()
    }
    /**
     * The projection specification for the request, it specifies whether bin data should be included.
     *
     * @return Whether the projection field is set.
     */
    public fun hasProjection(): kotlin.Boolean {
      return _builder.hasProjection()
    }
  }
}
