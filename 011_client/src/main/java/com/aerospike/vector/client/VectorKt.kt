/*
 * Kotlin DSL over Vector.Builder for choosing the vector's payload: boolData or floatData, the
 * members of the oneof named data. Each call forwards to the wrapped builder, so assigning one
 * payload drops the other, and dataCase reports which payload is current. vector and copy create
 * this Dsl, run the caller's block and build the result.
 */
package com.aerospike.vector.client

public object VectorKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalGeneratedMessageApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Vector.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Vector.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Vector = _builder.build()

    /**
     * Reading boolData while floatData is current returns the default BoolData, not null. Use
     * boolDataOrNull to detect that it is absent.
     */
    public var boolData: com.aerospike.vector.client.BoolData
      @JvmName("getBoolData")
      get() = _builder.getBoolData()
      @JvmName("setBoolData")
      set(value) {
        _builder.setBoolData(value)
      }
    public fun clearBoolData() {
      _builder.clearBoolData()
    }
    /**
     * @return Whether the boolData field is set.
     */
    public fun hasBoolData(): kotlin.Boolean {
      return _builder.hasBoolData()
    }

    public var floatData: com.aerospike.vector.client.FloatData
      @JvmName("getFloatData")
      get() = _builder.getFloatData()
      @JvmName("setFloatData")
      set(value) {
        _builder.setFloatData(value)
      }
    public fun clearFloatData() {
      _builder.clearFloatData()
    }
    /**
     * @return Whether the floatData field is set.
     */
    public fun hasFloatData(): kotlin.Boolean {
      return _builder.hasFloatData()
    }

    public val dataCase: com.aerospike.vector.client.Vector.DataCase
      @JvmName("getDataCase")
      get() = _builder.getDataCase()

    /**
     * Clears either payload. clearBoolData and clearFloatData act only when their own member is
     * current.
     */
    public fun clearData() {
      _builder.clearData()
    }
  }
}
