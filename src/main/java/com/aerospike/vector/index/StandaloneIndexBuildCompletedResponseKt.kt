/*
 * Builder scope for StandaloneIndexBuildCompletedResponse. Its Dsl offers no setters, so any block
 * passed in leaves the wrapped builder as it was, and _build simply builds that builder.
 */
package com.aerospike.vector.index

/**
 * ```
 * The response to StandaloneIndexBuildCompletedRequest.
 * ```
 */
public object StandaloneIndexBuildCompletedResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse.Builder
  ) {
    public companion object {
      /**
       * Internal but PublishedApi, so the inline helpers can create a Dsl; JvmSynthetic keeps it
       * out of Java callers' view.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse = _builder.build()
  }
}
