/*
 * Wraps an InternalIndexId builder so Kotlin blocks can read and assign its index id and creation
 * timestamp as properties. Each accessor forwards straight to the builder, and _build turns the
 * accumulated state into a message.
 */
package com.aerospike.vector.index

public object InternalIndexIdKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.InternalIndexId.Builder
  ) {
    public companion object {
      /**
       * The private constructor plus this published factory lets the inline builder functions
       * create a Dsl without exposing the constructor.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.InternalIndexId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.InternalIndexId = _builder.build()

    public var indexId: com.aerospike.vector.client.proto.IndexId
      @JvmName("getIndexId")
      get() = _builder.getIndexId()
      @JvmName("setIndexId")
      set(value) {
        _builder.setIndexId(value)
      }
    public fun clearIndexId() {
      _builder.clearIndexId()
    }
    /**
     * @return Whether the indexId field is set.
     */
    public fun hasIndexId(): kotlin.Boolean {
      return _builder.hasIndexId()    }

    /**
     * A plain Long with no presence check: an unset value reads as 0, and
     * clearIndexCreatedTimestamp resets it to 0.
     */
    public var indexCreatedTimestamp: kotlin.Long
      @JvmName("getIndexCreatedTimestamp")
      get() = _builder.getIndexCreatedTimestamp()
      @JvmName("setIndexCreatedTimestamp")
      set(value) {
        _builder.setIndexCreatedTimestamp(value)
      }
    public fun clearIndexCreatedTimestamp() {
      _builder.clearIndexCreatedTimestamp()
    }  }
}
