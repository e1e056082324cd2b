/*
 * Lets a block set or reset the namespace and name strings of an IndexId; each property reads and
 * writes the wrapped builder directly, so the last assignment before _build wins.
 */
package com.aerospike.vector.client

object IndexIdKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IndexId.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IndexId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IndexId = _builder.build()

    /**
     * No hasNamespace exists here, so an unset namespace cannot be told apart from one set to its
     * default; clearNamespace only restores that default.
     */
    var namespace: kotlin.String
      @JvmName("getNamespace")
      get() = _builder.namespace
      @JvmName("setNamespace")
      set(value) {
        _builder.namespace = value
      }
    public fun clearNamespace() {
      _builder.clearNamespace()
    }

    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.name
      @JvmName("setName")
      set(value) {
        _builder.name = value
      }
    public fun clearName() {
      _builder.clearName()
    }
  }
}
