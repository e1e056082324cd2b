/*
 * Wraps an ExistsRequest builder in a Kotlin DSL whose key property and its clear and has calls go
 * straight to that builder. The copy extension seeds the wrapper from an existing message, runs
 * the caller's block, then builds a new message.
 */
@file:kotlin.jvm.JvmName("ExistsRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

public object ExistsRequestKt {
  /**
   * The DSL marker stops nested blocks from reaching this receiver implicitly.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ExistsRequest.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      @Suppress("NOTHING_TO_INLINE")
      internal fun _create(builder: com.aerospike.vector.client.ExistsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ExistsRequest = _builder.build()

    /**
     * `.Key key;`
     */
    public var key: com.aerospike.vector.client.Key
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        // Takes effect on the wrapped builder at once; the message only reflects it when _build
        // runs.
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
  }
}

@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.ExistsRequest.copy(block: com.aerospike.vector.client.ExistsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ExistsRequest =
  com.aerospike.vector.client.ExistsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
