/*
 * Kotlin builder DSL for IndexCreateOperation, which holds one message field, definition. A Dsl
 * instance wraps a protobuf builder, and the lambda passed to copy edits that builder. _build then
 * returns an immutable message. This file shares the IndexCreateOperationKtKt JVM facade with its
 * sibling file.
 */
@file:JvmMultifileClass
@file:JvmName("IndexCreateOperationKtKt")

package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object IndexCreateOperationKt {
  /**
   * The marker stops a lambda for a nested message from silently setting fields on this outer
   * builder.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexCreateOperation.Builder
  ) {
    public companion object {
      /**
       * This is internal but published, so public inline functions can call it; JvmSynthetic hides
       * it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexCreateOperation.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexCreateOperation = _builder.build()

    /**
     * When the field is unset, the getter returns the default IndexDefinition and not null, so
     * test presence with hasDefinition.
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
/**
 * toBuilder starts from every field of this message, so fields the block leaves alone carry over
 * and the receiver stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.IndexCreateOperation.copy(block: com.aerospike.vector.index.IndexCreateOperationKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexCreateOperation =
  com.aerospike.vector.index.IndexCreateOperationKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val com.aerospike.vector.index.IndexCreateOperationOrBuilder.definitionOrNull: com.aerospike.vector.client.proto.IndexDefinition?
  get() = if (hasDefinition()) getDefinition() else null
