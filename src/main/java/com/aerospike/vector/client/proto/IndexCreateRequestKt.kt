/*
 * Wraps an IndexCreateRequest builder for Kotlin block syntax, so a block can read, replace, clear
 * and test its single field, definition.
 */
package com.aerospike.vector.client.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object IndexCreateRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexCreateRequest.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexCreateRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * The entry functions call this only after the user block has run, and it returns the finished
     * message.
     */
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexCreateRequest = _builder.build()

    /**
     * Assigning replaces the whole IndexDefinition. Reading an unset field gives its default
     * instance, so use hasDefinition to check presence.
     */
    public var definition: com.aerospike.vector.client.proto.IndexDefinition
      @JvmName("getDefinition")
      get() = _builder.getDefinition()
      @JvmName("setDefinition")
      set(value) {
        _builder.setDefinition(value)
      }
    public fun clearDefinition() {
      _builder.clearDefinition()
    }
    /**
     * @return Whether the definition field is set.
     */
    public fun hasDefinition(): kotlin.Boolean {
      return _builder.hasDefinition()
    }
  }
}
