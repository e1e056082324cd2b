/*
 * Gives IndexDeleteOperation a Kotlin DSL over one wrapped protobuf builder: _create supplies the
 * builder, the definition, indexCreatedTimestamp and clearedStorage properties write straight into
 * it, and _build snapshots it into a message. Only definition tracks presence, so use
 * hasDefinition, because its getter returns a default instance when the field is unset.
 */
package com.aerospike.vector.index

public object IndexDeleteOperationKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexDeleteOperation.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexDeleteOperation.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexDeleteOperation = _builder.build()

     public var definition: com.aerospike.vector.client.IndexDefinition
      @JvmName("getDefinition")
      get() = _builder.getDefinition()
      @JvmName("setDefinition")
      set(value) {
        _builder.setDefinition(value)
      }
    public fun clearDefinition() {
      _builder.clearDefinition()
    }
    /**
     * @return Whether the definition field is set.
     */
    public fun hasDefinition(): kotlin.Boolean {
      return _builder.hasDefinition()
    }

     /**
      * Without a presence flag, an unset or cleared timestamp reads as 0, the same as one
      * explicitly set to 0.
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
    }

     /**
      * clearClearedStorage resets the flag to false, which cannot be told apart from an explicit
      * false.
      */
     public var clearedStorage: kotlin.Boolean
      @JvmName("getClearedStorage")
      get() = _builder.getClearedStorage()
      @JvmName("setClearedStorage")
      set(value) {
        _builder.setClearedStorage(value)
      }
    public fun clearClearedStorage() {
      _builder.clearClearedStorage()
    }
  }
}
