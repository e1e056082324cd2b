package com.aerospike.vector.client

/**
 * Builder DSL for AerospikeAuthRequest with username and password fields.
 */
object AerospikeAuthRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.AerospikeAuthRequest.Builder
  ) {
    /**
     * Factory reached only by the inline builder functions; the constructor itself is private.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.AerospikeAuthRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.AerospikeAuthRequest = _builder.build()

    /**
     * <pre>
     * The username of the Aerospike Node user.
     * </pre>
     */
    var username: kotlin.String
      /**
       * Getters never return null: an unset proto3 string field reads as empty.
       */
      @JvmName("getUsername")
      get() = _builder.getUsername()
      @JvmName("setUsername")
      set(value) {
        // The protobuf builder throws NullPointerException for a null value, so an unset field
        // must be cleared with clearUsername, not assigned null.
        _builder.setUsername(value)
      }
    /**
     * <pre>
     * The username of the Aerospike Node user.
     * </pre>
     */
    fun clearUsername() {
      _builder.clearUsername()
    }

    /**
     * <pre>
     * The password of the Aerospike Node user.
     * </pre>
     */
    var password: kotlin.String
      /**
       * Reads back whatever the builder holds; an unset password reads as empty.
       */
      @JvmName("getPassword")
      get() = _builder.getPassword()
      @JvmName("setPassword")
      set(value) {
        _builder.setPassword(value)
      }
    /**
     * <pre>
     * The password of the Aerospike Node user.
     * </pre>
     */
    fun clearPassword() {
      // Clearing makes the field equal to its default, so it is omitted when the message is
      // serialized.
      _builder.clearPassword()
    }
  }
}
