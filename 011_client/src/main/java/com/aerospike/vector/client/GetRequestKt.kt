/*
 * Wraps a GetRequest builder in a Kotlin DSL for two message fields, key and projectionSpec, each
 * with a getter, setter, clear and has check that act directly on the builder. The copy extension
 * seeds the wrapper from an existing request's builder, runs the block, then calls _build, so the
 * original request stays unchanged.
 */
@file:kotlin.jvm.JvmName("GetRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

public object GetRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.GetRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      @Suppress("NOTHING_TO_INLINE")
      internal fun _create(builder: com.aerospike.vector.client.GetRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the caller's block, so every setting made in the block is included in the
     * built request.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.GetRequest = _builder.build()

    /**
     * `.Key key;`
     */
    public var key: com.aerospike.vector.client.Key
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * `.Key key;`
     */
    public fun clearKey() {
      _builder.clearKey()
    }
    /**
     * `.Key key;`
     * @return Whether the key field is set.
     */
    public fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    /**
     * `.ProjectionSpec projection_spec;`
     */
    public var projectionSpec: com.aerospike.vector.client.ProjectionSpec
      /**
       * Returns the default ProjectionSpec when the field is unset; use hasProjectionSpec to tell
       * the two cases apart.
       */
      @JvmName("getProjectionSpec")
      get() = _builder.getProjectionSpec()
      @JvmName("setProjectionSpec")
      set(value) {
        _builder.setProjectionSpec(value)
      }
    /**
     * `.ProjectionSpec projection_spec;`
     */
    public fun clearProjectionSpec() {
      // After clearing, hasProjectionSpec returns false until the field is set again.
      _builder.clearProjectionSpec()
    }
    /**
     * `.ProjectionSpec projection_spec;`
     * @return Whether the projectionSpec field is set.
     */
    public fun hasProjectionSpec(): kotlin.Boolean {
      return _builder.hasProjectionSpec()
    }
  }
}

@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.GetRequest.copy(block: com.aerospike.vector.client.GetRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.GetRequest =
  com.aerospike.vector.client.GetRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
