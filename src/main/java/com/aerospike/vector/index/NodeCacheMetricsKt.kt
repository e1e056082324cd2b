/*
 * Wraps a NodeCacheMetrics builder in a Dsl scope that has no field accessors, only the _create
 * and _build pair the builder functions use.
 */
package com.aerospike.vector.index

public object NodeCacheMetricsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.NodeCacheMetrics.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.NodeCacheMetrics.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns whatever the builder holds, which through this scope stays as it was created.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.NodeCacheMetrics = _builder.build()
  }
}
