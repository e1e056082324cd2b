/*
 * Offers a Kotlin DSL over a CentroidMap builder that holds a repeated list of CentroidMapEntry
 * values. The centroids property gives a read-only DslList view. Changes go through extension
 * functions on that list type (add, +=, addAll, set, clear), and each one forwards to the builder.
 * The CentroidsProxy type parameter ties these extensions to this one field. The copy extension
 * edits a builder taken from an existing map and returns a new message.
 */
@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("CentroidMapKtKt")

package com.aerospike.vector.index

public object CentroidMapKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.CentroidMap.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.CentroidMap.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.CentroidMap = _builder.build()

     /**
      * A new DslList is made on each read of this property. It exposes only read operations;
      * writes go through the extensions below.
      */
     public val centroids: com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCentroidsList()
      )
    /**
     * @param value The centroids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCentroids")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>.add(value: com.aerospike.vector.index.CentroidMapEntry) {
      _builder.addCentroids(value)
    }
    /**
     * @param value The centroids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCentroids")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>.plusAssign(value: com.aerospike.vector.index.CentroidMapEntry) {
      // Using += with a single entry routes to add, so centroids += entry appends one element at
      // the end.
      add(value)
    }
    /**
     * @param values The centroids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCentroids")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.index.CentroidMapEntry>) {
      _builder.addAllCentroids(values)
    }
    /**
     * @param values The centroids to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCentroids")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.index.CentroidMapEntry>) {
      // The Iterable overload lets centroids += listOf(a, b) append both entries in order. A
      // single entry and a list pick different overloads by their type.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The centroids to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCentroids")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.index.CentroidMapEntry) {
      // Replaces the element at index, which must already exist (0 until size). It never appends,
      // so set(size, e) fails where add would succeed.
      _builder.setCentroids(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCentroids")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.index.CentroidMapEntry, CentroidsProxy>.clear() {
      // Empties the whole list on the builder. The receiver serves only to pick this overload.
      _builder.clearCentroids()
    }


    /**
     * This is only a type tag. The private constructor means no instance is made, and separate
     * proxies keep one repeated field's extensions from applying to another list with the same
     * element type.
     */
    public class CentroidsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.CentroidMap.copy(block: com.aerospike.vector.index.CentroidMapKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.CentroidMap =
  com.aerospike.vector.index.CentroidMapKt.Dsl._create(this.toBuilder()).apply { block() }._build()
