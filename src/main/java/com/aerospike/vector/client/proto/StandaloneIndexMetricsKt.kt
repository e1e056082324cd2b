/*
 * Provides a builder scope for StandaloneIndexMetrics whose properties read and write an index id
 * message, a state enum and two Long counters on the wrapped builder. Instances come only from
 * _create and are finished by _build, which the top-level standaloneIndexMetrics and copy
 * functions call in that order. The state can be set either as an enum constant or as its raw
 * number.
 */
package com.aerospike.vector.client.proto

public object StandaloneIndexMetricsKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.StandaloneIndexMetrics.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.StandaloneIndexMetrics.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.StandaloneIndexMetrics = _builder.build()

    /**
     * Reading an unset indexId gives the message type's default instance rather than null, so
     * hasIndexId is the way to tell whether it was set.
     */
    public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    /**
     * After clearing, hasIndexId returns false again.
     */
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()
    }

    /**
     * state and stateValue are two views of one field: setting either one changes what the other
     * returns.
     */
    public var state: com.aerospike.vector.client.proto.StandaloneIndexState
      @JvmName("getState")
      get() = _builder.getState()
      @JvmName("setState")
      set(value) {
        _builder.setState(value)
      }
    /**
     * Raw enum number of the state field.
     */
    public var stateValue: kotlin.Int
      @JvmName("getStateValue")
      get() = _builder.getStateValue()
      /**
       * Unlike the state setter, this accepts any Int, including numbers the enum does not define.
       */
      @JvmName("setStateValue")
      set(value) {
        _builder.setStateValue(value)
      }
    /**
     * Resets the shared field, so both state and stateValue return their defaults afterward.
     */
    public fun clearState() {
      _builder.clearState()
    }

    /**
     * The two counts have no has method, so after clearing one it reads 0, the same as an explicit
     * 0.
     */
    public var scannedVectorRecordCount: kotlin.Long
      @JvmName("getScannedVectorRecordCount")
      get() = _builder.getScannedVectorRecordCount()
      @JvmName("setScannedVectorRecordCount")
      set(value) {
        _builder.setScannedVectorRecordCount(value)
      }
    public fun clearScannedVectorRecordCount() {
      _builder.clearScannedVectorRecordCount()
    }

    public var indexedVectorRecordCount: kotlin.Long
      @JvmName("getIndexedVectorRecordCount")
      get() = _builder.getIndexedVectorRecordCount()
      @JvmName("setIndexedVectorRecordCount")
      set(value) {
        _builder.setIndexedVectorRecordCount(value)
      }
    public fun clearIndexedVectorRecordCount() {
      _builder.clearIndexedVectorRecordCount()
    }
  }
}
