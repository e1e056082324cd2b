/*
 * Builds InvalidateCacheEntriesRequest messages with a Kotlin DSL. It carries a source node id and
 * a repeated list of IndexCacheEntries. The Dsl holds the mutable builder as its only state.
 * Callers get a Dsl through _create, apply their block, and finish with _build, after which the
 * returned message can no longer be changed. The entries list is typed with EntriesProxy so its
 * add, set and clear extensions cannot be applied to a list of another field.
 */
package com.aerospike.vector.index

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode
object InvalidateCacheEntriesRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    @kotlin.jvm.JvmField private val _builder: com.aerospike.vector.index.InvalidateCacheEntriesRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.InvalidateCacheEntriesRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.InvalidateCacheEntriesRequest = _builder.build()

    var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    /**
     * Sets srcNodeId back to its default in the builder.
     */
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * This is a type marker only, with a private constructor and no instances.
     */
    class EntriesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current entries. Changes go through the extension functions
      * below, which call the builder.
      */
     val entries: com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEntriesList()
      )
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>.add(value: com.aerospike.vector.index.IndexCacheEntries) {
      _builder.addEntries(value)
    }
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignEntries")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>.plusAssign(value: com.aerospike.vector.index.IndexCacheEntries) {
      add(value)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexCacheEntries>) {
      // Appends every element of values in iteration order. An empty Iterable leaves the list
      // unchanged.
      _builder.addAllEntries(values)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllEntries")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexCacheEntries>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The entries to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setEntries")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.index.IndexCacheEntries) {
      _builder.setEntries(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexCacheEntries, EntriesProxy>.clear() {
      _builder.clearEntries()
    }
  }
}
