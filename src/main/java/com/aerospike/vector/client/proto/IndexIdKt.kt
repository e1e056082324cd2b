/*
 * Wraps an IndexId builder for the DSL with two string fields, namespace and name. Each is exposed
 * as a property with a clear method, and both go to the one builder that _build turns into a
 * message.
 */
package com.aerospike.vector.client.proto

public object IndexIdKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexId.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexId = _builder.build()

    /**
     * No presence check exists for this field, so an unset value cannot be told apart from one
     * explicitly set to the default.
     */
    public var namespace: kotlin.String
      @JvmName("getNamespace")
      get() = _builder.getNamespace()
      @JvmName("setNamespace")
      set(value) {
        _builder.setNamespace(value)
      }
    /**
     * Resets namespace to its default value.
     */
    public fun clearNamespace() {
      _builder.clearNamespace()
    }

    /**
     * Like namespace, this field has no has-method, so only its value can be read.
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      // Resets name to its default value.
      _builder.clearName()
    }
  }
}
