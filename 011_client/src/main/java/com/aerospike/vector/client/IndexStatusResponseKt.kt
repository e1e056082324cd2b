/*
 * Exposes the single unmergedRecordCount field of an IndexStatusResponse builder as a Long
 * property for use inside a builder block.
 */
package com.aerospike.vector.client

object IndexStatusResponseKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IndexStatusResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IndexStatusResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IndexStatusResponse = _builder.build()

    var unmergedRecordCount: kotlin.Long
      @JvmName("getUnmergedRecordCount")
      get() = _builder.unmergedRecordCount
      @JvmName("setUnmergedRecordCount")
      set(value) {
        _builder.unmergedRecordCount = value
      }
    /**
     * Puts the count back to its default of zero, the same value a reader sees when the field was
     * never assigned.
     */
    public fun clearUnmergedRecordCount() {
      _builder.clearUnmergedRecordCount()
    }
  }
}
