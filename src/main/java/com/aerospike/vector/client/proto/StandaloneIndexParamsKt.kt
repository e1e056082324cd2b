/*
 * Provides a builder scope for StandaloneIndexParams with a Boolean and a String property, both
 * passing reads and writes through to the wrapped builder. Instances are created by _create and
 * finished by _build, called by the top-level standaloneIndexParams and copy functions.
 */
package com.aerospike.vector.client.proto

public object StandaloneIndexParamsKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.StandaloneIndexParams.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.StandaloneIndexParams.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.StandaloneIndexParams = _builder.build()

    /**
     * Whether the index is memory-mapped.
     */
    public var useMemMap: kotlin.Boolean
      @JvmName("getUseMemMap")
      get() = _builder.getUseMemMap()
      @JvmName("setUseMemMap")
      set(value) {
        _builder.setUseMemMap(value)
      }
    /**
     * useMemMap has no has method, so after clearing it reads false, the same as never setting it.
     */
    public fun clearUseMemMap() {
      _builder.clearUseMemMap()
    }

    /**
     * Path of the memory-mapped file.
     */
    public var memMapFilePath: kotlin.String
      /**
       * Unlike useMemMap, this field has hasMemMapFilePath, so whether a path was supplied can be
       * checked apart from its value.
       */
      @JvmName("getMemMapFilePath")
      get() = _builder.getMemMapFilePath()
      @JvmName("setMemMapFilePath")
      set(value) {
        _builder.setMemMapFilePath(value)
      }
    /**
     * After clearing, hasMemMapFilePath returns false.
     */
    public fun clearMemMapFilePath() {
      _builder.clearMemMapFilePath()
    }
    /**
     * @return Whether the memMapFilePath field is set.
     */
    public fun hasMemMapFilePath(): kotlin.Boolean {
      return _builder.hasMemMapFilePath()
    }
  }
}
