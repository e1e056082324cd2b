/*
 * Wraps an IndexLogEntry builder in a Kotlin DSL. The inline builders in IndexLogEntryKtKt create
 * a Dsl through _create over either a fresh builder or a copied one. They then run the caller's
 * block against it and call _build. Every property and every clear or has function reads or writes
 * that single builder, so changes made in the block show up in the built message.
 */
package com.aerospike.vector.index

/**
 * Kotlin DSL for building [IndexLogEntry] messages.
 */
object IndexLogEntryKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalProtoDslApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexLogEntry.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexLogEntry.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexLogEntry = _builder.build()

    /**
     * Scalar field with no presence check; clearHlcTimestamp returns it to the protobuf default of
     * zero.
     */
    var hlcTimestamp: kotlin.Long
      @JvmName("getHlcTimestamp")
      get() = _builder.getHlcTimestamp()
      @JvmName("setHlcTimestamp")
      set(value) {
        _builder.setHlcTimestamp(value)
      }
    fun clearHlcTimestamp() {
      _builder.clearHlcTimestamp()
    }

    /**
     * When unset, the getter returns the default instance rather than null, so use
     * hasCreateOperation to tell the two apart.
     */
    var createOperation: com.aerospike.vector.index.IndexCreateOperation
      @JvmName("getCreateOperation")
      get() = _builder.getCreateOperation()
      @JvmName("setCreateOperation")
      set(value) {
        _builder.setCreateOperation(value)
      }
    fun clearCreateOperation() {
      _builder.clearCreateOperation()
    }
    /**
     * @return Whether the createOperation field is set.
     */
    fun hasCreateOperation(): kotlin.Boolean {
      return _builder.hasCreateOperation()
    }

    var deleteOperation: com.aerospike.vector.index.IndexDeleteOperation
      @JvmName("getDeleteOperation")
      get() = _builder.getDeleteOperation()
      @JvmName("setDeleteOperation")
      set(value) {
        _builder.setDeleteOperation(value)
      }
    fun clearDeleteOperation() {
      _builder.clearDeleteOperation()
    }
    /**
     * @return Whether the deleteOperation field is set.
     */
    fun hasDeleteOperation(): kotlin.Boolean {
      return _builder.hasDeleteOperation()
    }

    /**
     * Reports which member of the operation oneof the builder currently holds; clearOperation
     * below resets it so that no member is set.
     */
    val operationCase: com.aerospike.vector.index.IndexLogEntry.OperationCase
      @JvmName("getOperationCase")
      get() = _builder.getOperationCase()

    fun clearOperation() {
      _builder.clearOperation()
    }
  }
}
