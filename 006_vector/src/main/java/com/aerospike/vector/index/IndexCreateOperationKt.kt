/*
 * Gives IndexCreateOperation a Kotlin DSL whose single definition property reads and writes one
 * wrapped protobuf builder, which _create passes in and _build turns into a message. Reading
 * definition while it is unset returns the default IndexDefinition rather than null, so
 * hasDefinition is the way to test presence.
 */
package com.aerospike.vector.index

public object IndexCreateOperationKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexCreateOperation.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexCreateOperation.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexCreateOperation = _builder.build()

     public var definition: com.aerospike.vector.client.IndexDefinition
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
