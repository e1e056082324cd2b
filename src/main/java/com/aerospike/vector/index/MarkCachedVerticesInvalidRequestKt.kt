/*
 * Builds MarkCachedVerticesInvalidRequest messages with a Kotlin DSL. It holds a source node id
 * and a repeated list of ByteString ids. One Dsl wraps one mutable builder, and every accessor and
 * list extension writes straight through to that builder. The required order is _create, then the
 * caller's block, then _build to get the immutable request. The storageSpecificIds list carries
 * the StorageSpecificIdsProxy tag so its extensions apply to that field alone.
 */
package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
object MarkCachedVerticesInvalidRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.MarkCachedVerticesInvalidRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.MarkCachedVerticesInvalidRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.MarkCachedVerticesInvalidRequest = _builder.build()

    var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    /**
     * Returns srcNodeId in the builder to its default value.
     */
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * Never instantiated. It is a phantom type that keeps these extensions bound to
     * storageSpecificIds.
     */
    class StorageSpecificIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current ByteString list. Use the extension functions, not the
      * list, to change it.
      */
     val storageSpecificIds: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getStorageSpecificIdsList()
      )
    /**
     * @param value The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addStorageSpecificIds")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addStorageSpecificIds(value)
    }
    /**
     * @param value The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignStorageSpecificIds")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      add(value)
    }
    /**
     * @param values The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllStorageSpecificIds")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Adds the ids in iteration order after the existing ones. With two ids already present and
      // three added, the list holds five.
      _builder.addAllStorageSpecificIds(values)
    }
    /**
     * @param values The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllStorageSpecificIds")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The storageSpecificIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setStorageSpecificIds")
    operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      _builder.setStorageSpecificIds(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearStorageSpecificIds")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.clear() {
      _builder.clearStorageSpecificIds()
    }
  }
}
