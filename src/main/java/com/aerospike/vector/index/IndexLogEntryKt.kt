/*
 * Kotlin builder DSL for IndexLogEntry, a timestamp plus one operation chosen from create, delete
 * or update. The three operation properties belong to one protobuf oneof, as operationCase and
 * clearOperation show. Setting any one of them replaces whichever was set before, and
 * operationCase reports the current choice. The OrNull readers let callers branch on the operation
 * without handling default instances. copy rebuilds an entry from its builder, so edits never
 * touch the original.
 */
@file:JvmMultifileClass
@file:JvmName("IndexLogEntryKtKt")

package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object IndexLogEntryKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexLogEntry.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexLogEntry.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexLogEntry = _builder.build()

    /**
     * This is a scalar with no presence; clearing it sets it to 0, which reads the same as never
     * setting it.
     */
    public var hlcTimestamp: kotlin.Long
      @JvmName("getHlcTimestamp")
      get() = _builder.getHlcTimestamp()
      @JvmName("setHlcTimestamp")
      set(value) {
        _builder.setHlcTimestamp(value)
      }
    public fun clearHlcTimestamp() {
      _builder.clearHlcTimestamp()
    }

    /**
     * Setting this clears any deleteOperation or updateOperation already in the builder, because
     * all three share the oneof.
     */
    public var createOperation: com.aerospike.vector.index.IndexCreateOperation
      @JvmName("getCreateOperation")
      get() = _builder.getCreateOperation()
      @JvmName("setCreateOperation")
      set(value) {
        _builder.setCreateOperation(value)
      }
    /**
     * This clears the field only if createOperation is the active case; otherwise the oneof is
     * left as it was.
     */
    public fun clearCreateOperation() {
      _builder.clearCreateOperation()
    }
    /**
     * @return Whether the createOperation field is set.
     */
    public fun hasCreateOperation(): kotlin.Boolean {
      return _builder.hasCreateOperation()
    }

    /**
     * For example, after setting createOperation and then deleteOperation, hasCreateOperation
     * returns false and operationCase names the delete case.
     */
    public var deleteOperation: com.aerospike.vector.index.IndexDeleteOperation
      @JvmName("getDeleteOperation")
      get() = _builder.getDeleteOperation()
      @JvmName("setDeleteOperation")
      set(value) {
        _builder.setDeleteOperation(value)
      }
    public fun clearDeleteOperation() {
      _builder.clearDeleteOperation()
    }
    /**
     * @return Whether the deleteOperation field is set.
     */
    public fun hasDeleteOperation(): kotlin.Boolean {
      return _builder.hasDeleteOperation()
    }

    /**
     * The getter returns a default IndexUpdateOperation when another operation or none is active.
     */
    public var updateOperation: com.aerospike.vector.index.IndexUpdateOperation
      @JvmName("getUpdateOperation")
      get() = _builder.getUpdateOperation()
      @JvmName("setUpdateOperation")
      set(value) {
        _builder.setUpdateOperation(value)
      }
    public fun clearUpdateOperation() {
      _builder.clearUpdateOperation()
    }
    /**
     * @return Whether the updateOperation field is set.
     */
    public fun hasUpdateOperation(): kotlin.Boolean {
      return _builder.hasUpdateOperation()
    }

    /**
     * This is read-only; the case changes only by setting one operation property, clearing it, or
     * calling clearOperation.
     */
    public val operationCase: com.aerospike.vector.index.IndexLogEntry.OperationCase
      @JvmName("getOperationCase")
      get() = _builder.getOperationCase()

    /**
     * Unlike the per-field clear methods, this resets the oneof whichever operation is active,
     * leaving the not-set case.
     */
    public fun clearOperation() {
      _builder.clearOperation()
    }
  }
}
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.IndexLogEntry.copy(block: com.aerospike.vector.index.IndexLogEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexLogEntry =
  com.aerospike.vector.index.IndexLogEntryKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null both when no operation is set and when delete or update is the active one.
 */
public val com.aerospike.vector.index.IndexLogEntryOrBuilder.createOperationOrNull: com.aerospike.vector.index.IndexCreateOperation?
  get() = if (hasCreateOperation()) getCreateOperation() else null

public val com.aerospike.vector.index.IndexLogEntryOrBuilder.deleteOperationOrNull: com.aerospike.vector.index.IndexDeleteOperation?
  get() = if (hasDeleteOperation()) getDeleteOperation() else null

public val com.aerospike.vector.index.IndexLogEntryOrBuilder.updateOperationOrNull: com.aerospike.vector.index.IndexUpdateOperation?
  get() = if (hasUpdateOperation()) getUpdateOperation() else null
