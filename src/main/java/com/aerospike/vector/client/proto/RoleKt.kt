package com.aerospike.vector.client.proto

/**
 * Kotlin DSL for Role; setters write straight to the wrapped builder.
 */
object RoleKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.Role.Builder
  ) {
    /**
     * Reachable only so the inline role and copy helpers can build through it.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.Role.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.Role = _builder.build()

    /**
     * <pre>
     * ID of the role (e.g., "read-write", "admin")
     * </pre>
     *
     * <code>string id = 1;</code>
     */
    var id: kotlin.String
      /**
       * An unset id reads as the empty string.
       */
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * <pre>
     * ID of the role (e.g., "read-write", "admin")
     * </pre>
     *
     * <code>string id = 1;</code>
     */
    fun clearId() {
      // Resets id to the empty string, the proto3 default.
      _builder.clearId()
    }

  }
}
