/*
 * Kotlin DSL over Vector.Builder for a oneof, reported by DataCase, with two message members,
 * boolData and floatData. Each property writes straight to the builder, and setting one member
 * replaces the other, so the built Vector carries at most one kind of data. The vector and copy
 * functions create the Dsl, run the block and call _build.
 */
package com.aerospike.vector.client.proto

public object VectorKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.Vector.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.Vector.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.Vector = _builder.build()

    public var boolData: com.aerospike.vector.client.proto.BoolData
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

    /**
     * An unset member reads as a default FloatData instance, not null, so check hasFloatData or
     * use floatDataOrNull.
     */
    public var floatData: com.aerospike.vector.client.proto.FloatData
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
    public val DataCase: com.aerospike.vector.client.proto.Vector.DataCase
      @JvmName("getDataCase")
      get() = _builder.getDataCase()

    /**
     * Empties whichever of boolData or floatData is set, whereas clearFloatData alone leaves
     * boolData untouched.
     */
    public fun clearData() {
      _builder.clearData()
    }
  }
}
