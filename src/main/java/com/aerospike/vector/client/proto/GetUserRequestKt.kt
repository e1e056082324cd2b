/*
 * Lets a Kotlin block set or clear the username on a GetUserRequest builder by property syntax.
 * _create wraps the builder and _build finishes it, and both are called from the inline
 * getUserRequest and copy functions.
 */
package com.aerospike.vector.client.proto

/**
 * Get user details.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object GetUserRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.GetUserRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.GetUserRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.GetUserRequest = _builder.build()

    /**
     * Both accessors go straight to the builder, so the Dsl keeps no copy of the value.
     */
    public var username: kotlin.String
      @JvmName("getUsername")
      get() = _builder.getUsername()
      @JvmName("setUsername")
      set(value) {
        _builder.setUsername(value)
      }
    /**
     * The Dsl offers no has-check for username, so after this call the getter cannot tell an unset
     * value from a default one.
     */
    public fun clearUsername() {
      _builder.clearUsername()
    }
  }
}
