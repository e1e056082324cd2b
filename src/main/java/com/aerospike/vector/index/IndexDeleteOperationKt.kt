/*
 * Kotlin builder DSL for IndexDeleteOperation, which carries an internalIndexId, a storageType
 * string, a storage message and a clearedStorage flag. Each property reads and writes the wrapped
 * protobuf builder directly. copy starts that builder from an existing message, and _build freezes
 * it. The two message fields have presence checks and nullable extension readers. The string and
 * boolean fields do not, so their default values cannot be told apart from an unset field.
 */
@file:JvmMultifileClass
@file:JvmName("IndexDeleteOperationKtKt")

package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object IndexDeleteOperationKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexDeleteOperation.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexDeleteOperation.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexDeleteOperation = _builder.build()

    /**
     * When the field is unset, the getter returns a default InternalIndexId, so check
     * hasInternalIndexId or use internalIndexIdOrNull before trusting it.
     */
    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    public fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }

    /**
     * There is no has-method for this field: clearing it or setting it to an empty string leaves
     * it in the same state.
     */
    public var storageType: kotlin.String
      @JvmName("getStorageType")
      get() = _builder.getStorageType()
      @JvmName("setStorageType")
      set(value) {
        _builder.setStorageType(value)
      }
    public fun clearStorageType() {
      _builder.clearStorageType()
    }

    /**
     * As with internalIndexId, an unset storage reads as a default IndexStorage instance, not
     * null.
     */
    public var storage: com.aerospike.vector.client.proto.IndexStorage
      @JvmName("getStorage")
      get() = _builder.getStorage()
      @JvmName("setStorage")
      set(value) {
        _builder.setStorage(value)
      }
    public fun clearStorage() {
      _builder.clearStorage()
    }
    /**
     * @return Whether the storage field is set.
     */
    public fun hasStorage(): kotlin.Boolean {
      return _builder.hasStorage()
    }

    /**
     * clearClearedStorage resets this to false, which reads the same as never having set it.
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
/**
 * The block edits a builder copied from this message, so only the fields it assigns or clears
 * differ in the result.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.IndexDeleteOperation.copy(block: com.aerospike.vector.index.IndexDeleteOperationKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexDeleteOperation =
  com.aerospike.vector.index.IndexDeleteOperationKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Gives null only when the field has no presence; a default InternalIndexId that was set
 * explicitly is still returned.
 */
public val com.aerospike.vector.index.IndexDeleteOperationOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null

public val com.aerospike.vector.index.IndexDeleteOperationOrBuilder.storageOrNull: com.aerospike.vector.client.proto.IndexStorage?
  get() = if (hasStorage()) getStorage() else null
