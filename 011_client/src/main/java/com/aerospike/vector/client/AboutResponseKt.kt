/*
 * Wraps an AboutResponse builder in a DSL scope whose version property reads and writes the
 * builder directly; _create wraps the builder, the caller's block edits it, and _build produces
 * the message.
 */
package com.aerospike.vector.client

object AboutResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.AboutResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.AboutResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.AboutResponse = _builder.build()

    /**
     * <pre>
     * The semantic version
     * </pre>
     */
    var version: kotlin.String
      @JvmName("getVersion")
      get() = _builder.getVersion()
      @JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    /**
     * <pre>
     * The semantic version
     * </pre>
     */
    fun clearVersion() {
      // Resets version to its default, so a later get returns that default rather than the old
      // value.
      _builder.clearVersion()
    }
  }
}
