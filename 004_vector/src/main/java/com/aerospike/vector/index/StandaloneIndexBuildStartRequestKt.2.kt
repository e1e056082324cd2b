package com.aerospike.vector.index

/**
 * Builds a `StandaloneIndexBuildStartRequest` by applying [block] to a fresh builder DSL.
 */
@kotlin.jvm.JvmName("-initializestandaloneIndexBuildStartRequest")
inline fun standaloneIndexBuildStartRequest(block: StandaloneIndexBuildStartRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildStartRequest =
  StandaloneIndexBuildStartRequestKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildStartRequest.newBuilder()).apply { block() }._build()
/**
 * Kotlin DSL wrappers around the protobuf builder; each Dsl owns one builder and is finished by a
 * single _build call.
 */
object StandaloneIndexBuildStartRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildStartRequest.Builder
  ) {
    companion object {
      /**
       * Internal but published so the public inline builder functions can call it from caller
       * code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildStartRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builder build() checks required fields, so the result is an immutable message detached from
     * later DSL edits.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildStartRequest = _builder.build()

    /**
     * Reading an unset message field returns the default instance, not null; use
     * hasInternalIndexId or internalIndexIdOrNull to tell them apart.
     */
    var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.internalIndexId
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.internalIndexId = value
      }
    fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }
  }
}
/**
 * Returns a copy of this request with [block] applied to its builder DSL.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.StandaloneIndexBuildStartRequest.copy(block: com.aerospike.vector.index.StandaloneIndexBuildStartRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildStartRequest =
  com.aerospike.vector.index.StandaloneIndexBuildStartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null only when the field is unset, since the plain getter never returns null for a message
 * field.
 */
val com.aerospike.vector.index.StandaloneIndexBuildStartRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
