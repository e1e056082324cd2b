/*
 * Kotlin DSL over VectorSearchRequest.Builder for filling in a search: the index to query, the
 * query vector, a result limit, a projection and search parameters. Each accessor forwards to the
 * wrapped builder, which is the only state. index, queryVector and projection are message fields
 * that track presence. limit has no presence, and hnswSearchParams sits in a oneof named
 * searchParams.
 */
package com.aerospike.vector.client

public object VectorSearchRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.ExperimentalGeneratedMessageApi::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.VectorSearchRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.VectorSearchRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.VectorSearchRequest = _builder.build()

    /**
     * Reading index when it is unset returns the default IndexId, not null. hasIndex or
     * indexOrNull tell the two apart.
     */
    public var index: com.aerospike.vector.client.IndexId
      @JvmName("getIndex")
      get() = _builder.getIndex()
      @JvmName("setIndex")
      set(value) {
        _builder.setIndex(value)
      }
    public fun clearIndex() {
      _builder.clearIndex()
    }
    /**
     * @return Whether the index field is set.
     */
    public fun hasIndex(): kotlin.Boolean {
      return _builder.hasIndex()
    }

    /**
     * Takes a whole Vector, usually built with vector { ... }. Changing it later needs
     * queryVector.copy { ... } and a fresh assignment.
     */
    public var queryVector: com.aerospike.vector.client.Vector
      @JvmName("getQueryVector")
      get() = _builder.getQueryVector()
      @JvmName("setQueryVector")
      set(value) {
        _builder.setQueryVector(value)
      }
    public fun clearQueryVector() {
      _builder.clearQueryVector()
    }
    /**
     * @return Whether the queryVector field is set.
     */
    public fun hasQueryVector(): kotlin.Boolean {
      return _builder.hasQueryVector()
    }

    /**
     * No has method exists because limit carries no presence: an unset limit reads 0, and
     * clearLimit resets it to 0, so 0 and unset look the same.
     */
    public var limit: kotlin.Int
      @JvmName("getLimit")
      get() = _builder.getLimit()
      @JvmName("setLimit")
      set(value) {
        _builder.setLimit(value)
      }
    public fun clearLimit() {
      _builder.clearLimit()
    }

    public var projection: com.aerospike.vector.client.ProjectionSpec
      @JvmName("getProjection")
      get() = _builder.getProjection()
      @JvmName("setProjection")
      set(value) {
        _builder.setProjection(value)
      }
    public fun clearProjection() {
      _builder.clearProjection()
    }
    /**
     * @return Whether the projection field is set.
     */
    public fun hasProjection(): kotlin.Boolean {
      return _builder.hasProjection()
    }

    /**
     * The only searchParams member this DSL exposes. clearHnswSearchParams resets the oneof only
     * while this member is current, whereas clearSearchParams resets it whatever is set.
     */
    public var hnswSearchParams: com.aerospike.vector.client.HnswSearchParams
      @JvmName("getHnswSearchParams")
      get() = _builder.getHnswSearchParams()
      @JvmName("setHnswSearchParams")
      set(value) {
        _builder.setHnswSearchParams(value)
      }
    public fun clearHnswSearchParams() {
      _builder.clearHnswSearchParams()
    }
    /**
     * @return Whether the hnswSearchParams field is set.
     */
    public fun hasHnswSearchParams(): kotlin.Boolean {
      return _builder.hasHnswSearchParams()
    }

    public val searchParamsCase: com.aerospike.vector.client.VectorSearchRequest.SearchParamsCase
      @JvmName("getSearchParamsCase")
      get() = _builder.getSearchParamsCase()

    public fun clearSearchParams() {
      _builder.clearSearchParams()
    }
  }
}
