/*
 * Kotlin DSL for HealCycleCompleteRequest, in which Dsl forwards each property read, write, clear
 * and presence check to one wrapped message builder. A Dsl exists only between _create and _build,
 * which the top-level builder functions call around the caller's block.
 */
package com.aerospike.vector.index

/**
 * ```
 * Informs the index owner that the heal cycle is complete on a node
 * ```
 *
 * Protobuf type `io.grpc.proxy.HealCycleCompleteRequest`
 */
public object HealCycleCompleteRequestKt {
  /**
   * ProtoDslMarker keeps nested DSL blocks from implicitly reaching an outer Dsl's members.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.HealCycleCompleteRequest.Builder
  ) {
    /**
     * The private constructor makes _create the only way in, and PublishedApi lets the public
     * inline builders call it.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.HealCycleCompleteRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the builder's current state, after the block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.HealCycleCompleteRequest = _builder.build()

    /**
     * `uint64 src_node_id = 1;`
     */
    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        // The uint64 value rides in a signed Long, so 2^64-1 reads back as -1.
        _builder.setSrcNodeId(value)
      }
    /**
     * `uint64 src_node_id = 1;`
     */
    public fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * `uint64 cycle_hlc_timestamp = 2;`
     */
    public var cycleHlcTimestamp: kotlin.Long
      @JvmName("getCycleHlcTimestamp")
      get() = _builder.getCycleHlcTimestamp()
      @JvmName("setCycleHlcTimestamp")
      set(value) {
        _builder.setCycleHlcTimestamp(value)
      }
    /**
     * `uint64 cycle_hlc_timestamp = 2;`
     */
    public fun clearCycleHlcTimestamp() {
      _builder.clearCycleHlcTimestamp()
    }

    /**
     * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
     */
    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      /**
       * Reading this while it is unset yields a default instance, so check hasInternalIndexId
       * first.
       */
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    /**
     * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
     */
    public fun clearInternalIndexId() {
      // After clearing, hasInternalIndexId returns false.
      _builder.clearInternalIndexId()
    }
    /**
     * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }
  }
}
