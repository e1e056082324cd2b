/*
 * Wraps a HnswSearchParams builder so a Kotlin block can read, set, clear and test its ef field.
 */
package com.aerospike.vector.client.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object HnswSearchParamsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.HnswSearchParams.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory, and the
       * private constructor makes it the only way to get a Dsl.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.HnswSearchParams.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.HnswSearchParams = _builder.build()

    /**
     * Reads 0 when unset, the int default, so check hasEf to tell an unset value from an explicit
     * 0.
     */
    public var ef: kotlin.Int
      @JvmName("getEf")
      get() = _builder.getEf()
      @JvmName("setEf")
      set(value) {
        _builder.setEf(value)
      }
    public fun clearEf() {
      _builder.clearEf()
    }
    /**
     * @return Whether the ef field is set.
     */
    public fun hasEf(): kotlin.Boolean {
      return _builder.hasEf()
    }
  }
}
