/*
 * Builds IndexLogEntryList messages through a Kotlin DSL over one builder, created by _create and
 * finished by _build. The repeated entries field is exposed as a read-only DslList. Appending,
 * replacing by position and clearing are extension functions on the EntriesProxy-typed DslList, so
 * they resolve only inside this Dsl and forward straight to the builder.
 */
package com.aerospike.vector.index

/**
 * Kotlin DSL for building [IndexLogEntryList] messages.
 */
object IndexLogEntryListKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexLogEntryList.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexLogEntryList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexLogEntryList = _builder.build()

     /**
      * Each access wraps the list the builder returns in a new DslList, which offers no mutation
      * of its own; changes go through the extension functions below.
      */
     val entries: com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEntriesList()
      )
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>.add(value: com.aerospike.vector.index.IndexLogEntry) {
      _builder.addEntries(value)
    }
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEntries")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>.plusAssign(value: com.aerospike.vector.index.IndexLogEntry) {
      // Lets entries += entry append a single element by calling add; the Iterable overload below
      // appends a whole collection in iteration order.
      add(value)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexLogEntry>) {
      _builder.addAllEntries(values)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEntries")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.index.IndexLogEntry>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The entries to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEntries")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.index.IndexLogEntry) {
      // The index must be below the current number of entries; this replaces an element in place
      // and never appends.
      _builder.setEntries(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.IndexLogEntry, EntriesProxy>.clear() {
      // Removes every entry, including those carried over by copy, so later additions start from
      // an empty list.
      _builder.clearEntries()
    }
    /**
     * EntriesProxy has a private constructor and is never instantiated; it only serves as the type
     * argument that binds the extension functions above to this field.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class EntriesProxy private constructor() : com.google.protobuf.kotlin.DslProxy() 
  }
}
