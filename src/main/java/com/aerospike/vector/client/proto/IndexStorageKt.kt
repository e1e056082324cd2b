/*
 * Builds IndexStorage messages, which carry namespace and set fields, through a Kotlin DSL.
 * indexStorage wraps a new builder and copy wraps toBuilder() of an existing message, and each
 * runs the caller's block on the Dsl before calling _build(). Both fields are optional strings
 * with presence, so each has a property, a clear function and a has function, and all of them
 * forward to the one wrapped builder.
 */
package com.aerospike.vector.client.proto

/**
 * Protobuf type `IndexStorage`
 */
@kotlin.jvm.JvmName("-initializeindexStorage")
public inline fun indexStorage(block: IndexStorageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexStorage =
  IndexStorageKt.Dsl._create(com.aerospike.vector.client.proto.IndexStorage.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `IndexStorage`
 */
public object IndexStorageKt {
  // Keeps a reference to one builder without copying it, and the private constructor means a Dsl
  // exists only through _create.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexStorage.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexStorage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexStorage = _builder.build()

    /**
     * ```
     * optional string namespace = 1;
     * ```
     */
    public var namespace: kotlin.String
      /**
       * When namespace is unset this returns the field's default value rather than null; check
       * hasNamespace to tell the cases apart.
       */
      @JvmName("getNamespace")
      get() = _builder.getNamespace()
      @JvmName("setNamespace")
      set(value) {
        _builder.setNamespace(value)
      }
    /**
     * ```
     * optional string namespace = 1;
     * ```
     */
    public fun clearNamespace() {
      _builder.clearNamespace()
    }
    /**
     * ```
     * optional string namespace = 1;
     * ```
     * @return Whether the namespace field is set.
     */
    public fun hasNamespace(): kotlin.Boolean {
      return _builder.hasNamespace()
    }

    /**
     * ```
     * optional string set = 2;
     * ```
     */
    public var set: kotlin.String
      @JvmName("getSet")
      get() = _builder.getSet()
      @JvmName("setSet")
      set(value) {
        // Assigning any value, including the default one, marks set as present for hasSet.
        _builder.setSet(value)
      }
    /**
     * ```
     * optional string set = 2;
     * ```
     */
    public fun clearSet() {
      _builder.clearSet()
    }
    /**
     * ```
     * optional string set = 2;
     * ```
     * @return Whether the set field is set.
     */
    public fun hasSet(): kotlin.Boolean {
      // Becomes false again after clearSet.
      return _builder.hasSet()
    }

  }
}
/**
 * Convenience method to create a copy of [IndexStorage] with modifications.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.IndexStorage.copy(block: `com.aerospike.vector.client.proto`.IndexStorageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexStorage =
  `com.aerospike.vector.client.proto`.IndexStorageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
