/*
 * Builds and edits Map protobuf messages around a repeated entries list of MapEntry values. map
 * and copy wrap a builder in a Dsl, run the caller's block, and build once at the end. Inside the
 * block, entries is a read view of the builder's list. The add, plusAssign, set and clear
 * extensions on that view write through to the builder, so later reads of entries see the edits.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializemap")
inline fun map(block: MapKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Map =
  MapKt.Dsl._create(com.aerospike.vector.client.Map.newBuilder()).apply { block() }._build()
object MapKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.Map.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.Map.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.Map = _builder.build()

     /**
      * Each read makes a fresh DslList wrapper over the builder's current list. The EntriesProxy
      * type argument is what makes the extension functions below apply to this list only.
      */
     val entries: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEntriesList()
      )
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>.add(value: com.aerospike.vector.client.MapEntry) {
      _builder.addEntries(value)
    }
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEntries")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>.plusAssign(value: com.aerospike.vector.client.MapEntry) {
      // Lets entries += entry append one element, the same as entries.add(entry).
      add(value)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.MapEntry>) {
      // Appends in the iteration order of values, and an empty iterable leaves the list unchanged.
      _builder.addAllEntries(values)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEntries")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.MapEntry>) {
      // Lets entries += someList append a whole collection, as distinct from the single-element
      // plusAssign overload.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The entries to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEntries")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.MapEntry) {
      // Replaces an element in place, so index must already lie within the list; only add can grow
      // it.
      _builder.setEntries(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.MapEntry, Dsl.EntriesProxy>.clear() {
      _builder.clearEntries()
    }

    /**
     * Never constructed; it serves only as the type tag in DslList<MapEntry, EntriesProxy>.
     */
    class EntriesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
/**
 * Builds from toBuilder, so existing entries are kept and any added in the block are appended
 * after them.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.Map.copy(block: com.aerospike.vector.client.MapKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Map =
  com.aerospike.vector.client.MapKt.Dsl._create(this.toBuilder()).apply { block() }._build()
