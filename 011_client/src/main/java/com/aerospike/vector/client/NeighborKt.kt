/*
 * Builds and edits Neighbor protobuf messages, which hold a key, a record and a distance. It
 * follows the same create, run block, build sequence as the other Dsl wrappers. key and record are
 * message fields with presence checks, while distance has none. The top-level keyOrNull and
 * recordOrNull extensions turn absent message fields into null rather than default instances.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeneighbor")
inline fun neighbor(block: NeighborKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Neighbor =
  NeighborKt.Dsl._create(com.aerospike.vector.client.Neighbor.newBuilder()).apply { block() }._build()
object NeighborKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Neighbor.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Neighbor.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Neighbor = _builder.build()

    /**
     * Reading an unset key returns the default Key instance rather than null, and hasKey tells the
     * two apart.
     */
    var key: com.aerospike.vector.client.Key
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    fun clearKey() {
      _builder.clearKey()
    }
    /**
     * @return Whether the key field is set.
     */
    fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    var record: com.aerospike.vector.client.Record
      @JvmName("getRecord")
      get() = _builder.getRecord()
      @JvmName("setRecord")
      set(value) {
        _builder.setRecord(value)
      }
    fun clearRecord() {
      _builder.clearRecord()
    }
    /**
     * @return Whether the record field is set.
     */
    fun hasRecord(): kotlin.Boolean {
      return _builder.hasRecord()
    }
    /**
     * The record, or null if it is not set.
     */
    val com.aerospike.vector.client.NeighborKt.Dsl.recordOrNull: com.aerospike.vector.client.Record?
      get() = this._builder.recordOrNull

    /**
     * No has method exists for distance, so an unset distance reads the same as 0.0, and
     * clearDistance resets it to 0.
     */
    var distance: kotlin.Float
      @JvmName("getDistance")
      get() = _builder.getDistance()
      @JvmName("setDistance")
      set(value) {
        _builder.setDistance(value)
      }
    fun clearDistance() {
      _builder.clearDistance()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.Neighbor.copy(block: com.aerospike.vector.client.NeighborKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Neighbor =
  com.aerospike.vector.client.NeighborKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both messages and builders, since both implement NeighborOrBuilder, and it checks
 * hasKey before reading.
 */
val com.aerospike.vector.client.NeighborOrBuilder.keyOrNull: com.aerospike.vector.client.Key?
  get() = if (hasKey()) getKey() else null

/**
 * The Dsl's recordOrNull member reaches this extension through its builder.
 */
val com.aerospike.vector.client.NeighborOrBuilder.recordOrNull: com.aerospike.vector.client.Record?
  get() = if (hasRecord()) getRecord() else null
