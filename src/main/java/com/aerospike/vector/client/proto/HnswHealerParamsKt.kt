/*
 * Lets Kotlin code set up HnswHealerParams in a block, with three Int settings, a Float
 * reindexPercent and a String schedule. Each is read and written straight through one held
 * builder. The Dsl keeps nothing itself, so whatever the block sets is exactly what _build passes
 * to the builder's build(). Creating and building go through the companion's _create and the
 * _build method, which the inline functions in HnswHealerParamsKtKt call in that order.
 */
package com.aerospike.vector.client.proto

public object HnswHealerParamsKt {

  @com.google.protobuf.kotlin.ProtoDslMarker public class Dsl private constructor(
    private val _builder: HnswHealerParams.Builder
  ) {
    public companion object {
      /**
       * It is published internal so inlined callers can reach it. With the constructor private,
       * this is the one way to get a Dsl.
       */
      @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
      internal fun _create(builder: HnswHealerParams.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
    internal fun _build(): HnswHealerParams = _builder.build()

    public var maxScanRatePerNode: kotlin.Int
      @JvmName("getMaxScanRatePerNode")
      get() = _builder.getMaxScanRatePerNode()
      @JvmName("setMaxScanRatePerNode")
      set(value) {
        _builder.setMaxScanRatePerNode(value)
      }

    public fun clearMaxScanRatePerNode() {
      _builder.clearMaxScanRatePerNode()
    }
    public fun hasMaxScanRatePerNode(): kotlin.Boolean {
      return _builder.hasMaxScanRatePerNode()
    }

    public var maxScanPageSize: kotlin.Int
      @JvmName("getMaxScanPageSize")
      get() = _builder.getMaxScanPageSize()
      @JvmName("setMaxScanPageSize")
      set(value) {
        _builder.setMaxScanPageSize(value)
      }

    public fun clearMaxScanPageSize() {
      _builder.clearMaxScanPageSize()
    }
    public fun hasMaxScanPageSize(): kotlin.Boolean {
      return _builder.hasMaxScanPageSize()
    }

    /**
     * No range is checked here; the Float goes to the builder as given.
     */
    public var reindexPercent: kotlin.Float
      @JvmName("getReindexPercent")
      get() = _builder.getReindexPercent()
      @JvmName("setReindexPercent")
      set(value) {
        _builder.setReindexPercent(value)
      }

    public fun clearReindexPercent() {
      _builder.clearReindexPercent()
    }
    public fun hasReindexPercent(): kotlin.Boolean {
      return _builder.hasReindexPercent()
    }

    /**
     * schedule is non-null in Kotlin. hasSchedule shows whether a value was set, and clearSchedule
     * removes it, because the getter returns a string either way.
     */
    public var schedule: kotlin.String
      @JvmName("getSchedule")
      get() = _builder.getSchedule()
      @JvmName("setSchedule")
      set(value) {
        _builder.setSchedule(value)
      }

    public fun clearSchedule() {
      _builder.clearSchedule()
    }
    public fun hasSchedule(): kotlin.Boolean {
      return _builder.hasSchedule()
    }

    public var parallelism: kotlin.Int
      @JvmName("getParallelism")
      get() = _builder.getParallelism()
      @JvmName("setParallelism")
      set(value) {
        _builder.setParallelism(value)
      }

    public fun clearParallelism() {
      _builder.clearParallelism()
    }
    public fun hasParallelism(): kotlin.Boolean {
      return _builder.hasParallelism()
    }
  }
}
