/*
 * Builds IndexListRequest messages with a Kotlin DSL. indexListRequest starts from a new builder,
 * and copy starts from toBuilder() of an existing message. Each one wraps that builder with
 * Dsl._create, runs the caller's block on the Dsl and returns _build(). All Dsl accessors act on
 * that one wrapped builder, so the message passed to copy is left unchanged.
 */
package com.aerospike.vector.client.proto

/**
 * Request to list indices.
 *
 * Protobuf type `IndexListRequest`
 */
@kotlin.jvm.JvmName("-initializeindexListRequest")
public inline fun indexListRequest(block: IndexListRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexListRequest =
  IndexListRequestKt.Dsl._create(com.aerospike.vector.client.proto.IndexListRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `IndexListRequest`
 */
public object IndexListRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexListRequest.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions call this internal factory from caller code,
       * and JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexListRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexListRequest = _builder.build()

    /**
     * ```
     * optional bool apply_defaults = 1;
     * ```
     */
    public var applyDefaults: kotlin.Boolean
      @JvmName("getApplyDefaults")
      get() = _builder.getApplyDefaults()
      @JvmName("setApplyDefaults")
      set(value) {
        // Because the field is declared optional, assigning false still marks it present, so
        // hasApplyDefaults then returns true.
        _builder.setApplyDefaults(value)
      }
    /**
     * ```
     * optional bool apply_defaults = 1;
     * ```
     */
    public fun clearApplyDefaults() {
      _builder.clearApplyDefaults()
    }
    /**
     * ```
     * optional bool apply_defaults = 1;
     * ```
     * @return Whether the applyDefaults field is set.
     */
    public fun hasApplyDefaults(): kotlin.Boolean {
      // Returns false after clearApplyDefaults or when the field was never assigned, which tells
      // an unset field apart from one set to false.
      return _builder.hasApplyDefaults()
    }

  }
}
/**
 * Convenience method to create a copy of [IndexListRequest] with modifications.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.IndexListRequest.copy(block: `com.aerospike.vector.client.proto`.IndexListRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexListRequest =
  `com.aerospike.vector.client.proto`.IndexListRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
