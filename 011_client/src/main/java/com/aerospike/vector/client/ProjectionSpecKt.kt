package com.aerospike.vector.client

/**
 * Kotlin DSL over a ProjectionSpec builder holding optional include and exclude filters.
 */
object ProjectionSpecKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ProjectionSpec.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ProjectionSpec.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ProjectionSpec = _builder.build()

    /**
     * <pre>
     * Include filter.
     * </pre>
     */
    var include: com.aerospike.vector.client.ProjectionFilter
      /**
       * When include is unset this returns the default ProjectionFilter, not null. Use hasInclude
       * to tell it apart from an empty filter.
       */
      @JvmName("getInclude")
      get() = _builder.getInclude()
      @JvmName("setInclude")
      set(value) {
        _builder.setInclude(value)
      }
    /**
     * Clears the value of the 'include' field.
     */
    fun clearInclude() {
      // Afterwards hasInclude returns false.
      _builder.clearInclude()
    }
    /**
     * <pre>
     * Include filter.
     * </pre>
     *
     * @return Whether the include field is set.
     */
    fun hasInclude(): kotlin.Boolean {
      return _builder.hasInclude()
    }

    /**
     * <pre>
     * Exclude filter.
     * </pre>
     */
    var exclude: com.aerospike.vector.client.ProjectionFilter
      /**
       * Unset reads as the default filter, the same as include.
       */
      @JvmName("getExclude")
      get() = _builder.getExclude()
      @JvmName("setExclude")
      set(value) {
        _builder.setExclude(value)
      }
    /**
     * Clears the value of the 'exclude' field.
     */
    fun clearExclude() {
      _builder.clearExclude()
    }
    /**
     * <pre>
     * Exclude filter.
     * </pre>
     *
     * @return Whether the exclude field is set.
     */
    fun hasExclude(): kotlin.Boolean {
      return _builder.hasExclude()
    }
  }
}
