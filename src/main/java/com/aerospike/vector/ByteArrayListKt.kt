package com.aerospike.vector

/**
 * Protobuf type `ByteArrayList`
 */
public object ByteArrayListKt {
  /**
   * Each Dsl instance wraps exactly one builder; every property and list operation below writes
   * straight through to it, so nothing is buffered in the Dsl itself.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.ByteArrayList.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory from
       * other modules, since inline bodies are copied into the caller.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.ByteArrayList.Builder): Dsl = Dsl(builder)
    }

    /**
     * Only the inline builder functions call this; it finishes the wrapped builder once, after the
     * caller's block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.ByteArrayList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    public class ListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
     * `repeated bytes list;`
     */
     public val list: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>
      /**
       * The returned DslList is a read view of the builder's current list; changes go through the
       * extension functions below, not through this object.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getListList()
      )
    /**
     * `repeated bytes list;`
     * @param value The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addList")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>.add(value: com.google.protobuf.ByteString) {
      // Appends to the end of the repeated field, so order of calls is the order in the built
      // message.
      _builder.addList(value)
    }
    /**
     * `repeated bytes list;`
     * @param value The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignList")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      // Inline so that `list += value` compiles down to the same single append as add.
      add(value)
    }
    /**
     * `repeated bytes list;`
     * @param values The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllList")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Every element is appended in iteration order; an empty iterable leaves the field
      // unchanged.
      _builder.addAllList(values)
    }
    /**
     * `repeated bytes list;`
     * @param values The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllList")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Overload for `list += values`, resolved by the Iterable parameter type rather than a
      // single ByteString.
      addAll(values)
    }
    /**
     * `repeated bytes list;`
     * @param index The index to set the value at.
     * @param value The list to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setList")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Replaces an existing element only; the index must already be within the current list size.
      _builder.setList(index, value)
    }    /**
     * `repeated bytes list;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearList")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, ListProxy>.clear() {
      // Removes every element of the repeated field, not just the view returned by the getter.
      _builder.clearList()
    }
  }
}
