/*
 * Lets Kotlin code build an HnswBatchingParams value inside a block, with four Int properties. Dsl
 * holds one HnswBatchingParams.Builder and keeps no state of its own, so every get, set, clear and
 * has call goes straight to that builder. The private constructor means a Dsl is made only through
 * _create. The inline functions in HnswBatchingParamsKtKt call _create, run the caller's block and
 * then call _build.
 */
package com.aerospike.vector.client.proto

public object HnswBatchingParamsKt {

  @com.google.protobuf.kotlin.ProtoDslMarker public class Dsl private constructor(
    private val _builder: HnswBatchingParams.Builder
  ) {
    public companion object {
      /**
       * It is internal but published, so the public inline builders can still call it once they
       * are inlined into caller code. JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
      internal fun _create(builder: HnswBatchingParams.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the same builder that the properties wrote to, so every set made in the block is
     * in the result.
     */
    @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
    internal fun _build(): HnswBatchingParams = _builder.build()

    /**
     * The getter returns a value even when nothing was set, so only hasMaxIndexRecords can show
     * whether the field was set.
     */
    public var maxIndexRecords: kotlin.Int
      @JvmName("getMaxIndexRecords")
      get() = _builder.getMaxIndexRecords()
      @JvmName("setMaxIndexRecords")
      set(value) {
        _builder.setMaxIndexRecords(value)
      }

    public fun clearMaxIndexRecords() {
      _builder.clearMaxIndexRecords()
    }
    public fun hasMaxIndexRecords(): kotlin.Boolean {
      return _builder.hasMaxIndexRecords()
    }

    public var indexInterval: kotlin.Int
      @JvmName("getIndexInterval")
      get() = _builder.getIndexInterval()
      @JvmName("setIndexInterval")
      set(value) {
        _builder.setIndexInterval(value)
      }

    public fun clearIndexInterval() {
      _builder.clearIndexInterval()
    }
    public fun hasIndexInterval(): kotlin.Boolean {
      return _builder.hasIndexInterval()
    }

    public var maxReindexRecords: kotlin.Int
      @JvmName("getMaxReindexRecords")
      get() = _builder.getMaxReindexRecords()
      @JvmName("setMaxReindexRecords")
      set(value) {
        _builder.setMaxReindexRecords(value)
      }

    public fun clearMaxReindexRecords() {
      _builder.clearMaxReindexRecords()
    }
    public fun hasMaxReindexRecords(): kotlin.Boolean {
      return _builder.hasMaxReindexRecords()
    }

    public var reindexInterval: kotlin.Int
      @JvmName("getReindexInterval")
      get() = _builder.getReindexInterval()
      @JvmName("setReindexInterval")
      set(value) {
        _builder.setReindexInterval(value)
      }

    public fun clearReindexInterval() {
      _builder.clearReindexInterval()
    }
    public fun hasReindexInterval(): kotlin.Boolean {
      return _builder.hasReindexInterval()
    }
  }
}
