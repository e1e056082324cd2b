/*
 * Gives a Kotlin block for building HnswIndexMergeParams with two Int settings, indexParallelism
 * and reIndexParallelism. Each is passed straight to one held builder, and the Dsl keeps no state.
 * The inline functions in HnswIndexMergeParamsKtKt create it, run the block and build.
 */
package com.aerospike.vector.client.proto

public object HnswIndexMergeParamsKt {

  @com.google.protobuf.kotlin.ProtoDslMarker public class Dsl private constructor(
    private val _builder: HnswIndexMergeParams.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
      internal fun _create(builder: HnswIndexMergeParams.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi
    internal fun _build(): HnswIndexMergeParams = _builder.build()

    public var indexParallelism: kotlin.Int
      @JvmName("getIndexParallelism")
      get() = _builder.getIndexParallelism()
      @JvmName("setIndexParallelism")
      set(value) {
        _builder.setIndexParallelism(value)
      }

    public fun clearIndexParallelism() {
      _builder.clearIndexParallelism()
    }
    public fun hasIndexParallelism(): kotlin.Boolean {
      return _builder.hasIndexParallelism()
    }

    /**
     * Reads and writes go to the builder's own reIndexParallelism accessors, separate from those
     * for indexParallelism. hasReIndexParallelism tells whether this field was set.
     */
    public var reIndexParallelism: kotlin.Int
      @JvmName("getReIndexParallelism")
      get() = _builder.getReIndexParallelism()
      @JvmName("setReIndexParallelism")
      set(value) {
        _builder.setReIndexParallelism(value)
      }

    public fun clearReIndexParallelism() {
      _builder.clearReIndexParallelism()
    }
    public fun hasReIndexParallelism(): kotlin.Boolean {
      return _builder.hasReIndexParallelism()
    }
  }
}
