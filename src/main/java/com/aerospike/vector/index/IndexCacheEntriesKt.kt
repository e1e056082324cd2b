/*
 * Gives IndexCacheEntries a Kotlin DSL over its builder, covering a definition message field, an
 * indexTimestamp Long and a repeated list of ByteString record digests. Every read and write goes
 * straight to the one wrapped builder, which _create supplies and _build finishes. The repeated
 * field appears as a DslList typed with RecordDigestsProxy. Its changes go through extension
 * functions declared inside Dsl, so list edits compile only within a Dsl block and change the
 * builder rather than the list object.
 */
package com.aerospike.vector.index

import com.google.protobuf.kotlin.DslProxy

/**
 * Protobuf type `IndexCacheEntries`
 */
public object IndexCacheEntriesKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IndexCacheEntries.Builder
  ) {
    public companion object {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IndexCacheEntries.Builder): Dsl = Dsl(builder)
    }

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IndexCacheEntries = _builder.build()

    /**
     * An unset read returns the default IndexDefinition instead of null; hasDefinition tells the
     * two apart, and clearDefinition makes the field unset again.
     */
    public var definition: com.aerospike.vector.client.proto.IndexDefinition
      @JvmName("getDefinition")
      get() = _builder.getDefinition()
      @JvmName("setDefinition")
      set(value) {
        _builder.setDefinition(value)
      }
    public fun clearDefinition() {
      _builder.clearDefinition()
    }
    /**
     * @return Whether the definition field is set.
     */
    public fun hasDefinition(): kotlin.Boolean {
      return _builder.hasDefinition()
    }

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
     * The private constructor means this class is never instantiated; it serves only as a type
     * argument that ties the recordDigests DslList to the extension functions below and keeps them
     * apart from other repeated fields.
     */
    public class RecordDigestsProxy private constructor() : DslProxy()

    /**
     * Each read wraps the builder's current digest list in a new DslList; the extension functions
     * below do all the writing.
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
    @JvmName("addRecordDigests")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addRecordDigests(value)
    }
    /**
     * @param value The recordDigests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignRecordDigests") @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      // Lets recordDigests += digest append a single element; for example, two += calls on an
      // empty list leave two digests in the order they were added.
      add(value)
    }
    /**
     * @param values The recordDigests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllRecordDigests")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      _builder.addAllRecordDigests(values)
    }
    /**
     * @param values The recordDigests to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllRecordDigests") @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Appends every element of values in iteration order, so recordDigests += listOf(a, b) adds
      // a and then b after any digests already present.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The recordDigests to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setRecordDigests")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Replaces the element at index in place and keeps the list size the same; index must name
      // an existing element.
      _builder.setRecordDigests(index, value)
    }
    /**
     * Removes every digest and leaves an empty list; the definition and indexTimestamp fields keep
     * their values.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearRecordDigests")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RecordDigestsProxy>.clear() {
      _builder.clearRecordDigests()
    }
  }
}
