package com.aerospike.vector.client

/**
 * Builds a Boolean from a fresh builder. The block sets fields on the Dsl, and _build() is called
 * only after the block returns.
 */
@kotlin.jvm.JvmName("-initializeboolean")
inline fun boolean(block: com.aerospike.vector.client.BooleanKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Boolean =
  com.aerospike.vector.client.BooleanKt.Dsl._create(com.aerospike.vector.client.Boolean.newBuilder()).apply { block() }._build()

/**
 * ```
 * Generic return types
 * ```
 *
 * Protobuf type `Boolean`
 */
object BooleanKt {
  // ProtoDslMarker keeps an outer Dsl's members from being called implicitly inside a nested
  // message block.
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(private val _builder: com.aerospike.vector.client.Boolean.Builder) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Boolean.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called from the public inline functions, so it has to be PublishedApi. JvmSynthetic hides it
     * from Java callers.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Boolean = _builder.build()

    /**
     * `bool res = 1;`
     */
    var res: kotlin.Boolean
      @JvmName("getRes")
      get() = _builder.getRes()
      @JvmName("setRes")
      set(value) {
        _builder.setRes(value)
      }
    /**
     * `bool res = 1;`
     */
    fun clearRes() {
      _builder.clearRes()
    }
  }
}
/**
 * Starts from toBuilder() of this message, so fields the block leaves alone keep their values and
 * the receiver itself is not changed.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.Boolean.copy(block: com.aerospike.vector.client.BooleanKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Boolean =
  com.aerospike.vector.client.BooleanKt.Dsl._create(this.toBuilder()).apply { block() }._build()
