/*
 * Wraps an IndexStorage builder so a block can assign namespace and set. Both fields track
 * presence: each has function reports whether the field was assigned, whatever its value.
 */
package com.aerospike.vector.client

object IndexStorageKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.IndexStorage.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.IndexStorage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.IndexStorage = _builder.build()

    var namespace: kotlin.String
      @JvmName("getNamespace")
      get() = _builder.namespace
      @JvmName("setNamespace")
      set(value) {
        _builder.namespace = value
      }
    /**
     * After clearing, hasNamespace returns false and the getter falls back to the default.
     */
    public fun clearNamespace() {
      _builder.clearNamespace()
    }
    /**
     * @return Whether the namespace field is set.
     */
    public fun hasNamespace(): kotlin.Boolean {
      return _builder.hasNamespace()
    }

    /**
     * Because the property is named set, Kotlin code writes set = value; JvmName pins its
     * accessors to getSet and setSet.
     */
    var set: kotlin.String
      @JvmName("getSet")
      get() = _builder.set
      @JvmName("setSet")
      set(value) {
        _builder.set = value
      }
    public fun clearSet() {
      _builder.clearSet()
    }
    /**
     * @return Whether the set field is set.
     */
    public fun hasSet(): kotlin.Boolean {
      return _builder.hasSet()
    }
  }
}
