package com.aerospike.vector.client.proto

/**
 * Mutable view over a PutRequest builder; the message is built only after the block returns, in
 * _build.
 */
public object PutRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.PutRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.PutRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.PutRequest = _builder.build()

    /**
     * ```
     * the key
     * ```
     */
    public var key: com.aerospike.vector.client.proto.Key
      /**
       * An unset key reads as the default Key, not null; check hasKey or use keyOrNull.
       */
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * ```
     * the key
     * ```
     */
    public fun clearKey() {
      _builder.clearKey()
    }
    /**
     * ```
     * the key
     * ```
     *
     * @return Whether the key field is set.
     */
    public fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }

    /**
     * The write type.
     */
    public var writeType: com.aerospike.vector.client.proto.WriteType
      @JvmName("getWriteType")
      get() = _builder.getWriteType()
      @JvmName("setWriteType")
      set(value) {
        _builder.setWriteType(value)
      }
    /**
     * The raw enum value of the write type.
     */
    public var writeTypeValue: kotlin.Int
      /**
       * Raw number of writeType. A number outside the enum's constants is kept, and writeType then
       * reads UNRECOGNIZED.
       */
      @JvmName("getWriteTypeValue")
      get() = _builder.getWriteTypeValue()
      @JvmName("setWriteTypeValue")
      set(value) {
        _builder.setWriteTypeValue(value)
      }
    /**
     * Clears the write type.
     */
    public fun clearWriteType() {
      // Resets to the enum's zero value and makes hasWriteType false.
      _builder.clearWriteType()
    }
    /**
     * @return Whether the writeType field is set.
     */
    public fun hasWriteType(): kotlin.Boolean {
      return _builder.hasWriteType()
    }

    public class FieldsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

    /**
     * 
     * Fields to write
     * 
     */
     public val fields: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>
      /**
       * Read view of the builder's list. Change it only through the add, addAll, set and clear
       * extensions below, which write to the builder.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getFields")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFieldsList()
      )
    /**
     * 
     * Fields to write
     * 
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addFields")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.add(value: com.aerospike.vector.client.proto.Field) {
      _builder.addFields(value)
    }
    /**
     * 
     * Fields to write
     * 
     * @param value The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.Suppress("NOTHING_TO_INLINE")
    @JvmName("plusAssignFields")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.plusAssign(value: com.aerospike.vector.client.proto.Field) {
      // Lets `fields += field` append one entry the same way add does.
      add(value)
    }
    /**
     * 
     * Fields to write
     * 
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllFields")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Field>) {
      _builder.addAllFields(values)
    }
    /**
     * 
     * Fields to write
     * 
     * @param values The fields to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.Suppress("NOTHING_TO_INLINE")
    @JvmName("plusAssignAllFields")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Field>) {
      addAll(values)
    }
    /**
     * 
     * Fields to write
     * 
     * @param index The index to set the value at.
     * @param value The fields to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setFields")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.Field) {
      // Overwrites the entry at index, which must already exist; use add to grow the list.
      _builder.setFields(index, value)
    }
    /**
     * 
     * Fields to write
     * 
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearFields")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Field, FieldsProxy>.clear() {
      _builder.clearFields()
    }


    /**
     * <pre>
     * Ignore a mem queue full error.
     * </pre>
     */
    public var ignoreMemQueueFull: kotlin.Boolean
      /**
       * This flag has no presence check, so an unset value and an explicit false read the same.
       */
      @JvmName("getIgnoreMemQueueFull")
      get() = _builder.getIgnoreMemQueueFull()
      @JvmName("setIgnoreMemQueueFull")
      set(value) {
        _builder.setIgnoreMemQueueFull(value)
      }
    /**
     * <pre>
     * Ignore a mem queue full error.
     * </pre>
     */
    public fun clearIgnoreMemQueueFull() {
      // Clearing leaves the flag false.
      _builder.clearIgnoreMemQueueFull()
    }
  }
}
