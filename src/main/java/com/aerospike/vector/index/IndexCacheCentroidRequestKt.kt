/*
 * Gives IndexCacheCentroidRequest a Kotlin DSL whose Dsl class forwards every read, write and
 * clear to one wrapped IndexCacheCentroidRequest.Builder. Callers get a Dsl through _create, run
 * their assignments on it, and then call _build to produce the message. It covers two Long fields
 * and three message fields, internalIndexId and the two CentroidMap fields, and only the message
 * fields have has methods that tell set from default.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `IndexCacheCentroidRequest`
 */
public object IndexCacheCentroidRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: IndexCacheCentroidRequest.Builder
  ) {
    public companion object {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @PublishedApi
      internal fun _create(builder: IndexCacheCentroidRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @PublishedApi
    internal fun _build(): IndexCacheCentroidRequest = _builder.build()

    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    public fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    public fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }

    /**
     * Reads 0 when never set, the same as after clearIndexTimestamp, since the field has no has
     * method to tell the two apart.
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
     * When unset, the getter returns the default CentroidMap instead of null, so check
     * hasQueryCentroids to tell an absent map from an empty one.
     */
    public var queryCentroids: com.aerospike.vector.index.CentroidMap
      @JvmName("getQueryCentroids")
      get() = _builder.getQueryCentroids()
      @JvmName("setQueryCentroids")
      set(value) {
        _builder.setQueryCentroids(value)
      }
    public fun clearQueryCentroids() {
      _builder.clearQueryCentroids()
    }
    /**
     * @return Whether the queryCentroids field is set.
     */
    public fun hasQueryCentroids(): kotlin.Boolean {
      return _builder.hasQueryCentroids()
    }

    public var indexUpdateCentroids: com.aerospike.vector.index.CentroidMap
      @JvmName("getIndexUpdateCentroids")
      get() = _builder.getIndexUpdateCentroids()
      @JvmName("setIndexUpdateCentroids")
      set(value) {
        _builder.setIndexUpdateCentroids(value)
      }
    public fun clearIndexUpdateCentroids() {
      _builder.clearIndexUpdateCentroids()
    }
    /**
     * @return Whether the indexUpdateCentroids field is set.
     */
    public fun hasIndexUpdateCentroids(): kotlin.Boolean {
      return _builder.hasIndexUpdateCentroids()
    }
  }
}
