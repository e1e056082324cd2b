package com.aerospike.vector.client.proto

public object ProjectionSpecKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.ProjectionSpec.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.ProjectionSpec.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.ProjectionSpec = _builder.build()

    /**
     * Filter of fields to include.
     */
    public var include: com.aerospike.vector.client.proto.ProjectionFilter
      /**
       * When include is unset this returns the default filter, not null; use hasInclude or
       * includeOrNull to tell the two cases apart.
       */
      @JvmName("getInclude")
      get() = _builder.getInclude()
      @JvmName("setInclude")
      set(value) {
        _builder.setInclude(value)
      }
    /**
     * Filter of fields to include.
     */
    public fun clearInclude() {
      // After clearing, hasInclude is false and the getter falls back to the default filter.
      _builder.clearInclude()
    }
    /**
     * Filter of fields to include.
     * @return Whether the include field is set.
     */
    public fun hasInclude(): kotlin.Boolean {
      return _builder.hasInclude()
    }

    /**
     * Filter of fields to exclude.
     */
    public var exclude: com.aerospike.vector.client.proto.ProjectionFilter
      /**
       * Same presence rules as include: unset reads as the default filter.
       */
      @JvmName("getExclude")
      get() = _builder.getExclude()
      @JvmName("setExclude")
      set(value) {
        _builder.setExclude(value)
      }
    /**
     * Filter of fields to exclude.
     */
    public fun clearExclude() {
      _builder.clearExclude()
    }
    /**
     * Filter of fields to exclude.
     * @return Whether the exclude field is set.
     */
    public fun hasExclude(): kotlin.Boolean {
      return _builder.hasExclude()
    }
  }
}
