/*
 * Wraps a SerializedAerospikeStorageRecordId builder in a Kotlin DSL: every property and clear
 * method reads or writes that builder at once, so the block passed to the top-level factory or
 * copy function edits the message being built. Only set_name is optional, so it alone has a
 * presence check.
 */
package com.aerospike.vector

import kotlin.jvm.JvmName

/**
 * Protobuf type `SerializedAerospikeStorageRecordId`
 */
public object SerializedAerospikeStorageRecordIdKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.SerializedAerospikeStorageRecordId.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline factory and copy functions call this internal method.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.SerializedAerospikeStorageRecordId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.SerializedAerospikeStorageRecordId = _builder.build()

     /**
     * ```
     *Record namespace
     * ```
     *
     * `string namespace;`
     */
     public var namespace: kotlin.String
      @JvmName("getNamespace")
      get() = _builder.getNamespace()
      @JvmName("setNamespace")
      set(value) {
        _builder.setNamespace(value)
      }    /**
     * ```
     *Record namespace
     * ```
     *
     * `string namespace;`
     */
    public fun clearNamespace() {
      // Returns namespace to its default value; a plain proto3 field keeps no separate set flag.
      _builder.clearNamespace()
    }

    public var setName: kotlin.String
      @JvmName("getSetName")
      get() = _builder.getSetName()
      @JvmName("setSetName")
      set(value) {
        _builder.setSetName(value)
      }    /**
     * `optional string set_name;`
     */
    public fun clearSetName() {
      _builder.clearSetName()
    }
    /**
     * `optional string set_name;`
     */
    public fun hasSetName(): kotlin.Boolean {
      // True once setName is assigned, whatever the value, and false again after clearSetName.
      return _builder.hasSetName()
    }

     /**
     * ```
     *Record Digest
     * ```
     *
     * `bytes digest;`
     */
     public var digest: com.google.protobuf.ByteString
      @JvmName("getDigest")
      get() = _builder.getDigest()
      @JvmName("setDigest")
      set(value) {
        _builder.setDigest(value)
      }    /**
     * ```
     *Record Digest
     * ```
     *
     * `bytes digest;`
     */
    public fun clearDigest() {
      // Returns the digest to its default value.
      _builder.clearDigest()
    }

  }
}
