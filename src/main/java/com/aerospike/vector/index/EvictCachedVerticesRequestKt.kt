/*
 * Provides a Kotlin DSL for EvictCachedVerticesRequest, which holds a source node id and a
 * repeated list of ByteString ids. A Dsl wraps one builder. Scalar setters write through at once,
 * list edits use extensions on the DslList tagged with StorageSpecificIdsProxy, and _build
 * produces the message. The evictCachedVerticesRequest function starts from a new builder, while
 * copy starts from toBuilder of an existing request, which stays as it was. Both top-level
 * functions compile into the shared EvictCachedVerticesRequestKtKt class.
 */
@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("EvictCachedVerticesRequestKtKt")

package com.aerospike.vector.index

public object EvictCachedVerticesRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.EvictCachedVerticesRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.EvictCachedVerticesRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * The returned message is immutable, so edits made to the builder after this call do not reach
     * it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.EvictCachedVerticesRequest = _builder.build()

    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    public fun clearSrcNodeId() {
      // Resets the id to 0. With no has-check, a cleared id and an explicit 0 look the same.
      _builder.clearSrcNodeId()
    }

     /**
      * Each ByteString is kept as given. The list may hold duplicates, and empty values are not
      * rejected here.
      */
     public val storageSpecificIds: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getStorageSpecificIdsList()
      )
    /**
     * @param value The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addStorageSpecificIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addStorageSpecificIds(value)
    }
    /**
     * @param value The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignStorageSpecificIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      // Using += with one ByteString routes to add and appends it after the existing ids.
      add(value)
    }
    /**
     * @param values The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllStorageSpecificIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Appends each element in iteration order. For example, with ids [a] and values [b, c], the
      // list becomes [a, b, c].
      _builder.addAllStorageSpecificIds(values)
    }
    /**
     * @param values The storageSpecificIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllStorageSpecificIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The storageSpecificIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setStorageSpecificIds")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Overwrites one slot. The index must lie in 0 until size, so for a two-element list only 0
      // and 1 are valid.
      _builder.setStorageSpecificIds(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearStorageSpecificIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, StorageSpecificIdsProxy>.clear() {
      // Removes every id at once; there is no single-element remove among these extensions.
      _builder.clearStorageSpecificIds()
    }


    /**
     * This is a type tag only and is never instantiated. It keeps these list extensions from
     * resolving on other ByteString lists.
     */
    public class StorageSpecificIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
/**
 * Shares the DSL with the builder function but seeds it with this request's fields, so any field
 * the block leaves alone carries over unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.EvictCachedVerticesRequest.copy(block: com.aerospike.vector.index.EvictCachedVerticesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.EvictCachedVerticesRequest =
  com.aerospike.vector.index.EvictCachedVerticesRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
