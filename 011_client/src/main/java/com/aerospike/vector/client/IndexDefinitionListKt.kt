/*
 * Wraps an IndexDefinitionList builder so a block can edit the repeated indices field through
 * extension functions on its DslList view. Each call writes straight to the builder, so entries
 * appear in call order, and _build snapshots whatever the builder holds at that moment.
 * IndicesProxy is never instantiated; it only tags the list type so these extensions apply to this
 * field alone.
 */
package com.aerospike.vector.client

object IndexDefinitionListKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IndexDefinitionList.Builder
  ) {
    /**
     * _create is the only way to get a Dsl, since the constructor is private; PublishedApi lets
     * the inline indexDefinitionList and copy functions reach it.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IndexDefinitionList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IndexDefinitionList = _builder.build()

     /**
      * Each read wraps the builder's list in a new view; edits go through the functions below.
      */
     val indices: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(_builder.getIndicesList())
    /**
     * @param value The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addIndices")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>.add(value: com.aerospike.vector.client.IndexDefinition) {
      _builder.addIndices(value)
    }
    /**
     * @param value The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignIndices")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>.plusAssign(value: com.aerospike.vector.client.IndexDefinition) {
      // Makes indices += value act exactly like add, appending one entry at the end.
      add(value)
    }
    /**
     * @param values The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllIndices")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.IndexDefinition>) {
      _builder.addAllIndices(values)
    }
    /**
     * @param values The indices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllIndices")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.IndexDefinition>) {
      // An Iterable argument selects this overload, so indices += listOf(a, b) appends a then b;
      // an empty iterable changes nothing.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The indices to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setIndices")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.IndexDefinition) {
      // index must be from zero to size minus one; the builder throws IndexOutOfBoundsException
      // rather than growing the list.
      _builder.setIndices(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearIndices")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.IndexDefinition, IndicesProxy>.clear() {
      _builder.clearIndices()
    }
    class IndicesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()  }
}
