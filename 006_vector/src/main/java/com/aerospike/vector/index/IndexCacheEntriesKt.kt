/*
 * Wraps an IndexCacheEntries protobuf builder in a Kotlin DSL, so a message can be filled with
 * property assignments and list operators. Dsl holds one mutable builder supplied through _create.
 * Every property, clear and has call reads or writes that builder directly, and _build turns its
 * current state into an immutable message. The repeated recordDigests field is exposed as a
 * read-only list view, and all changes to it go through extension functions on that view.
 */
package com.aerospike.vector.index

public object IndexCacheEntriesKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexCacheEntries.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexCacheEntries.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexCacheEntries = _builder.build()

     /**
      * Reading an unset indexDefinition yields the default instance rather than null, so use
      * hasIndexDefinition to tell unset apart from set-but-empty.
      */
     public var indexDefinition: com.aerospike.vector.client.IndexDefinition
      @JvmName("getIndexDefinition")
      get() = _builder.getIndexDefinition()
      @JvmName("setIndexDefinition")
      set(value) {
        _builder.setIndexDefinition(value)
      }
    public fun clearIndexDefinition() {
      _builder.clearIndexDefinition()
    }
    /**
     * @return Whether the indexDefinition field is set.
     */
    public fun hasIndexDefinition(): kotlin.Boolean {
      return _builder.hasIndexDefinition()
    }

     /**
      * A plain int64 has no presence flag, so an unset or cleared timestamp reads back as 0.
      */
     public var indexTimestamp: kotlin.Long
      @JvmName("getIndexTimestamp")
      get() = _builder.getIndexTimestamp()
      @JvmName("setIndexTimestamp")
      set(value) {
        _builder.setIndexTimestamp(value)
      }
    public fun clearIndexTimestamp() {
      _builder.clearIndexTimestamp()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class RecordDigestsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list as a read-only DslList. The RecordDigestsProxy
      * type argument keeps the add, set and clear extensions below bound to this field only, since
      * another ByteString list would carry a different proxy.
      */
     public val recordDigests: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRecordDigestsList()
      )
    /**
     * @param value The recordDigests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addRecordDigests")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addRecordDigests(value)
    }
    /**
     * @param value The recordDigests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignRecordDigests")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      add(value)
    }
    /**
     * @param values The record_digests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllRecordDigests")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      _builder.addAllRecordDigests(values)
    }
    /**
     * @param values The record_digests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllRecordDigests")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The recordDigests to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setRecordDigests")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // An index outside 0 until the list size throws IndexOutOfBoundsException.
      _builder.setRecordDigests(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearRecordDigests")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.clear() {
      _builder.clearRecordDigests()
    }

  }
}
