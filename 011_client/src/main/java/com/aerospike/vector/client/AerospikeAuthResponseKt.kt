package com.aerospike.vector.client

/**
 * Builder DSL for AerospikeAuthResponse; its only field is the token string.
 */
object AerospikeAuthResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.AerospikeAuthResponse.Builder
  ) {
    /**
     * PublishedApi makes _create callable from inlined code while staying internal in Kotlin
     * source.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.AerospikeAuthResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.AerospikeAuthResponse = _builder.build()

    /**
     * <pre>
     * The token that is used to authenticate the user.
     * </pre>
     */
    var token: kotlin.String
      /**
       * An unset token reads as the empty string, so callers cannot tell absent from empty by this
       * getter alone.
       */
      @JvmName("getToken")
      get() = _builder.getToken()
      @JvmName("setToken")
      set(value) {
        // The builder rejects null with NullPointerException; use clearToken to unset the field.
        _builder.setToken(value)
      }
    /**
     * <pre>
     * The token that is used to authenticate the user.
     * </pre>
     */
    fun clearToken() {
      // Resets the token to the empty string.
      _builder.clearToken()
    }
  }
}
