/*
 * Lets Kotlin code build HnswCachingParams in a block, with maxEntries and expiry as Long
 * properties. Both read and write one held builder directly, so the Dsl keeps no state of its own.
 * HnswCachingParamsKtKt creates it, runs the block and builds.
 */
package com.aerospike.vector.client.proto

public object HnswCachingParamsKt {

  @com.google.protobuf.kotlin.ProtoDslMarker public class Dsl private constructor(
    private val _builder: HnswCachingParams.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
      internal fun _create(builder: HnswCachingParams.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
    internal fun _build(): HnswCachingParams = _builder.build()

    public var maxEntries: kotlin.Long
      @JvmName("getMaxEntries")
      get() = _builder.getMaxEntries()
      @JvmName("setMaxEntries")
      set(value) {
        _builder.setMaxEntries(value)
      }

    public fun clearMaxEntries() {
      _builder.clearMaxEntries()
    }
    public fun hasMaxEntries(): kotlin.Boolean {
      return _builder.hasMaxEntries()
    }

    /**
     * hasExpiry, not the getter, shows whether a value was set, because the getter returns a value
     * either way.
     */
    public var expiry: kotlin.Long
      @JvmName("getExpiry")
      get() = _builder.getExpiry()
      @JvmName("setExpiry")
      set(value) {
        _builder.setExpiry(value)
      }

    public fun clearExpiry() {
      _builder.clearExpiry()
    }
    public fun hasExpiry(): kotlin.Boolean {
      return _builder.hasExpiry()
    }
  }
}
