package com.aerospike.vector.index

/**
 * ```
 * StandaloneIndexBuildCompletedRequest is received by the endpoint notifying
 * the destination server that the index build has completed. If the
 * status reports success, the node is free to load the index in
 * memory and start serving traffic for the index. Otherwise, it should
 * cleanup the data for the index.
 * ```
 */
public object StandaloneIndexBuildCompletedRequestKt {
  /**
   * Wraps one builder; status and statusValue are two views of the same enum field, so setting
   * either changes both.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest = _builder.build()

    /**
     * Reading this when unset gives the default instance, not null; check hasInternalIndexId when
     * presence matters.
     */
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
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }

    /**
     * Reading this returns UNRECOGNIZED when the stored number has no matching enum constant, as
     * can happen when the sender knows newer values.
     */
    public var status: com.aerospike.vector.index.StandaloneIngestCompletionStatus
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    /**
     * Holds the raw enum number, so values unknown to this build survive a read and a rewrite
     * unchanged.
     */
    public var statusValue: kotlin.Int
      @JvmName("getStatusValue")
      get() = _builder.getStatusValue()
      @JvmName("setStatusValue")
      set(value) {
        _builder.setStatusValue(value)
      }
    /**
     * Resets the shared enum field to 0, which both status and statusValue then report.
     */
    public fun clearStatus() {
      _builder.clearStatus()
    }

    /**
     * A scalar with no presence bit: unset and zero read the same.
     */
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
  }
}
