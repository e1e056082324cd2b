/*
 * Lets a Kotlin block fill the repeated record-id field of InvalidVertices. The property returns a
 * list view of the builder's current entries, and extension functions on that view send add,
 * addAll, +=, indexed set and clear to the builder. The proxy type only tags the list's generic
 * type, so these extensions apply to this field and no other.
 */
package com.aerospike.vector.index

public object InvalidVerticesKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.InvalidVertices.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.InvalidVertices.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the block runs; the returned message does not change if the builder is
     * modified afterwards.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.InvalidVertices = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class VertexStorageSpecificRecordIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * The record ids of the invalid vertices.
     */
    public
     val vertexStorageSpecificRecordIds: com.google.protobuf.kotlin.DslList<
         com.google.protobuf.ByteString, 
         
         VertexStorageSpecificRecordIdsProxy
       >
      /**
       * Duplicate record ids are kept, so adding the same ByteString twice yields two entries.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getVertexStorageSpecificRecordIdsList()
      )    /**
     * Adds a record id of an invalid vertex.
     */
     @kotlin.jvm.JvmName("addVertexStorageSpecificRecordIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VertexStorageSpecificRecordIdsProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addVertexStorageSpecificRecordIds(value)
    }/**
     * Adds a record id of an invalid vertex.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignVertexStorageSpecificRecordIds")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VertexStorageSpecificRecordIdsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      // The form `ids += x` comes here and then goes to add, so both forms append one entry at the
      // end.
      add(value)
    }/**
     * Adds record ids of invalid vertices.
     */
    @kotlin.jvm.JvmName("addAllVertexStorageSpecificRecordIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VertexStorageSpecificRecordIdsProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      _builder.addAllVertexStorageSpecificRecordIds(values)
    }/**
     * Adds record ids of invalid vertices.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllVertexStorageSpecificRecordIds")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VertexStorageSpecificRecordIdsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Chosen over the single-value overload when the right side is an Iterable; for example, ids
      // += listOf(a, b) appends a and then b, in order.
      addAll(values)
    }/**
     * Replaces the record id at the given index.
     */
    @kotlin.jvm.JvmName("setVertexStorageSpecificRecordIds")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VertexStorageSpecificRecordIdsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // The index must lie within the current size: with two entries, index 2 is out of range and
      // the builder throws rather than appending.
      _builder.setVertexStorageSpecificRecordIds(index, value)
    }/**
     * Removes all record ids.
     */
    @kotlin.jvm.JvmName("clearVertexStorageSpecificRecordIds")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, VertexStorageSpecificRecordIdsProxy>.clear() {
      _builder.clearVertexStorageSpecificRecordIds()
    }  }
}
