/*
 * Builds List messages through a Kotlin builder DSL. list { } starts from an empty builder, and
 * copy starts from toBuilder() of an existing message, which leaves that message unchanged. Either
 * way the builder is wrapped in a Dsl, the caller's block runs against it, and the result is
 * built. Inside the block, entries is a view of the builder's current entries. Its extension
 * functions send each change to the one builder that the Dsl owns.
 */
package com.aerospike.vector.client

/**
 * Dsl object for constructing instances of type
 * [com.aerospike.vector.client.List].
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmName("-initializelist")
public inline fun list(block: com.aerospike.vector.client.ListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.List =
  com.aerospike.vector.client.ListKt.Dsl._create(com.aerospike.vector.client.List.newBuilder()).apply { block() }._build()
/**
 * Generated type-safe wrapper of [com.aerospike.vector.client.List]
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object ListKt {
  // The DSL marker stops code in a nested message block from silently calling this outer Dsl
  // through an implicit receiver.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.List.Builder
  ) {
    /**
     * The constructor is private, so this factory is the only way to make a Dsl; PublishedApi lets
     * the public inline list and copy functions call it from the caller's code.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.List.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs only after the caller's block has finished, so every change made in the block is
     * included in the built message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.List = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class EntriesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Entries of the list.
     */
     public val entries: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>
      /**
       * Each read wraps the builder's current entries afresh; changes go through the extension
       * functions below, not through this view.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEntriesList()
      )
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEntries")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>.add(value: com.aerospike.vector.client.Value) {
      // Appends at the end, after any entries already present, including those kept by copy.
      _builder.addEntries(value)
    }
    /**
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEntries")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>.plusAssign(value: com.aerospike.vector.client.Value) {
      // Delegates to add, so entries += v and entries.add(v) behave the same.
      add(value)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEntries")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.Value>) {
      _builder.addAllEntries(values)
    }
    /**
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEntries")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.Value>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The entries to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEntries")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.Value) {
      // Replaces an existing entry and never appends: with 2 entries, set(1, v) replaces the
      // second and set(2, v) is out of range.
      _builder.setEntries(index, value)
    }
    /**
     * Removes all entries.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEntries")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.Value, EntriesProxy>.clear() {
      // Empties the list, so a following add becomes entry 0.
      _builder.clearEntries()
    }

  }
}
/**
 * Keeps the existing entries: copy { entries += v } on a List of 3 entries gives 4 entries.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.List.copy(block: com.aerospike.vector.client.ListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.List =
  com.aerospike.vector.client.ListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
