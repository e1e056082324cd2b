/*
 * Builds and edits List messages through a Kotlin DSL. Both list and copy wrap a builder in Dsl
 * with _create, run the caller's block on it and finish with _build. list starts from an empty
 * builder and copy starts from an existing message. Inside the block, entries is a read-only view
 * of the repeated field. The extension functions on that view are the only way to change it, and
 * each one forwards to the same builder in call order.
 */
package com.aerospike.vector.client.proto

import com.google.protobuf.kotlin.DslProxy

@kotlin.jvm.JvmName("-initializelist")
inline fun list(block: com.aerospike.vector.client.proto.ListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.List =
  com.aerospike.vector.client.proto.ListKt.Dsl._create(com.aerospike.vector.client.proto.List.newBuilder()).apply { block() }._build()
object ListKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.List.Builder
  ) {
    companion object {
      /**
       * Internal but published, so the public inline list and copy functions can still reach it
       * once they are inlined into caller code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.List.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.List = _builder.build()

    /**
     * Type marker for the DslList view of the entries field.
     */
    class EntriesProxy private constructor() : DslProxy()

     /**
      * Wraps the builder's entries on every access. Use add, +=, set or clear to change it; they
      * are declared inside Dsl, so they resolve only within the block.
      */
     val entries: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getEntries")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEntriesList()
      )
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>.add(value: com.aerospike.vector.client.proto.Value) {
      // The receiver list itself is ignored and the value is appended to the builder, so two adds
      // leave two entries in call order.
      _builder.addEntries(value)
    }/**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEntries")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>.plusAssign(value: com.aerospike.vector.client.proto.Value) {
      add(value)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Value>) {
      _builder.addAllEntries(values)
    }/**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEntries")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Value>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The entries to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setEntries")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.Value) {
      // Replaces an existing element, so index must lie in 0 until the current size. On three
      // entries, set(1, v) changes the second one and the size stays three.
      _builder.setEntries(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearEntries")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Value, EntriesProxy>.clear() {
      _builder.clearEntries()
    }
  }
}
/**
 * Starts from toBuilder, so the receiver keeps its values. Copying a List of two entries and
 * adding one returns three entries, while the original still has two.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.List.copy(block: com.aerospike.vector.client.proto.ListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.List =
  com.aerospike.vector.client.proto.ListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
