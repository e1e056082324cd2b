/*
 * Wraps an IndexDefinitionList builder in a Kotlin DSL whose repeated indices field is edited
 * through extension functions on a DslList view. The companion's _create wraps a builder, and the
 * caller's block changes it through add, addAll, set, clear or the += operators. _build then
 * produces the message. Every edit goes straight to the one builder the Dsl holds.
 */
package com.aerospike.vector.client.proto

public object IndexDefinitionListKt {
  /**
   * Holds the only reference to the builder, and the private constructor forces creation through
   * _create. The DSL marker stops an outer builder's members from being called implicitly inside
   * nested blocks.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexDefinitionList.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexDefinitionList.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a message from the builder's current state, so later edits do not affect a
     * message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexDefinitionList = _builder.build()

    /**
     * Marker type for the indices list.
     */
    public class IndicesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Reads the builder's current list on every access, and changes go through the extension
      * functions below rather than through this view. The IndicesProxy type parameter keeps those
      * extensions from applying to other repeated fields.
      */
     public val indices: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getIndicesList()
      )
    /**
     * @param value The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addIndices")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>.add(value: com.aerospike.vector.client.proto.IndexDefinition) {
      // Appends one definition at the end of the list.
      _builder.addIndices(value)
    }
    /**
     * @param value The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignIndices")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>.plusAssign(value: com.aerospike.vector.client.proto.IndexDefinition) {
      // Makes indices += value append a single entry by delegating to add.
      add(value)
    }
    /**
     * @param values The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllIndices")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.IndexDefinition>) {
      // Appends all given definitions in iteration order; an empty iterable adds nothing.
      _builder.addAllIndices(values)
    }
    /**
     * @param values The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllIndices")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.IndexDefinition>) {
      // Lets indices += listOf(a, b) append both entries, a then b, through addAll.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The indices to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setIndices")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.IndexDefinition) {
      // Replaces the entry at the given position; the index must lie within the current size, so
      // this cannot grow the list.
      _builder.setIndices(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearIndices")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.IndexDefinition, IndicesProxy>.clear() {
      // Removes every entry, leaving an empty list.
      _builder.clearIndices()
    }
  }
}
