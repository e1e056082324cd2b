/*
 * Builder scope for StandaloneIndexBuildAbortResponse. The Dsl exposes no field accessors, so a
 * block run on it cannot change the builder, and _build returns whatever the builder already held.
 */
package com.aerospike.vector.index

/**
 * ```
 * StandaloneIndexBuildAbortResponse is returned by the abort endpoint.
 * ```
 */
public object StandaloneIndexBuildAbortResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildAbortResponse.Builder
  ) {
    public companion object {
      /**
       * Hidden from Java; the public inline helpers still reach it through PublishedApi.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildAbortResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildAbortResponse = _builder.build()
  }
}
