/*
 * Lets callers set the latency and in-progress count of a RequestPerformanceMetrics by property
 * assignment. Each property forwards to one private builder that _create wraps and _build turns
 * into the message.
 */
package com.aerospike.vector.index

public object RequestPerformanceMetricsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.RequestPerformanceMetrics.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.RequestPerformanceMetrics.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.RequestPerformanceMetrics = _builder.build()

    /**
     * These scalars have no presence check, so an unset latency reads 0.0 and an unset inProgress
     * reads 0, the same as after their clear calls.
     */
    public var latency: kotlin.Double
      @JvmName("getLatency")
      get() = _builder.getLatency()
      @JvmName("setLatency")
      set(value) {
        _builder.setLatency(value)
      }
    public fun clearLatency() {
      _builder.clearLatency()
    }

    public var inProgress: kotlin.Long
      @JvmName("getInProgress")
      get() = _builder.getInProgress()
      @JvmName("setInProgress")
      set(value) {
        _builder.setInProgress(value)
      }
    public fun clearInProgress() {
      _builder.clearInProgress()
    }
  }
}
