package com.aerospike.vector.client

/**
 * Kotlin DSL over an OwnedPartitions builder. Every member forwards straight to the one wrapped
 * builder, so the Dsl keeps no state of its own.
 */
object OwnedPartitionsKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.OwnedPartitions.Builder
  ) {
    companion object {
      /**
       * Internal but published, so the public inline ownedPartitions and copy functions can reach
       * it from the caller's inlined code. JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.OwnedPartitions.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.OwnedPartitions = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class OwnedPartitionsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * <pre>
      * Self owned partitions.
      * </pre>
      */
     val ownedPartitions: com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>
      /**
       * Each read wraps the builder's current list. OwnedPartitionsProxy ties the helpers below to
       * this field alone, so they cannot resolve on another Long list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getOwnedPartitionsList()
      )
    /**
     * <pre>
     * Self owned partitions.
     * </pre>
     *
     * @param value The ownedPartitions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addOwnedPartitions")
    fun com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>.add(value: kotlin.Long) {
      // The receiver is not used, so the value always goes to this Dsl's builder.
      _builder.addOwnedPartitions(value)
    }
    /**
     * <pre>
     * Self owned partitions.
     * </pre>
     *
     * @param value The ownedPartitions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignOwnedPartitions")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>.plusAssign(value: kotlin.Long) {
      // Writing ownedPartitions += 7L appends one element, exactly as add does.
      add(value)
    }
    /**
     * <pre>
     * Self owned partitions.
     * </pre>
     *
     * @param values The ownedPartitions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllOwnedPartitions")
    fun com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Long>) {
      _builder.addAllOwnedPartitions(values)
    }
    /**
     * <pre>
     * Self owned partitions.
     * </pre>
     *
     * @param values The ownedPartitions to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllOwnedPartitions")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Long>) {
      addAll(values)
    }
    /**
     * <pre>
     * Self owned partitions.
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The ownedPartitions to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setOwnedPartitions")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>.set(index: kotlin.Int, value: kotlin.Long) {
      // Replaces an existing element and never appends. The index must lie in 0 until the current
      // size.
      _builder.setOwnedPartitions(index, value)
    }
    /**
     * <pre>
     * Self owned partitions.
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearOwnedPartitions")
    fun com.google.protobuf.kotlin.DslList<kotlin.Long, OwnedPartitionsProxy>.clear() {
      // Empties the list. Inside copy, call this before += to replace the partitions rather than
      // extend them.
      _builder.clearOwnedPartitions()
    }
    }
}
