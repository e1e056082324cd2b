package com.aerospike.vector.client

/**
 * Kotlin builder DSL for HnswSearchParams. Its single field, ef, tracks presence.
 */
public object HnswSearchParamsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.HnswSearchParams.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.HnswSearchParams.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs after the block, so an ef left untouched keeps whatever the source builder held. That
     * is empty for hnswSearchParams and the original value for copy.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.HnswSearchParams = _builder.build()

    /**
     * <pre>
     * Max number of neighbours to be evaluated.
     * </pre>
     */
    public var ef: kotlin.Int
      @JvmName("getEf")
      get() = _builder.getEf()
      @JvmName("setEf")
      set(value) {
        // An explicit 0 counts as set, so hasEf distinguishes it from clearEf.
        _builder.setEf(value)
      }
    /**
     * <pre>
     * Max number of neighbours to be evaluated.
     * </pre>
     */
    public fun clearEf() {
      _builder.clearEf()
    }
    /**
     * <pre>
     * Max number of neighbours to be evaluated.
     * </pre>
     *
     * @return Whether the ef field is set.
     */
    public fun hasEf(): kotlin.Boolean {
      return _builder.hasEf()
    }
  }
}
