/*
 * Lets callers fill a NodeBatchIndexMergeComplete builder through two properties: a source node id
 * and a nested BatchIndexMergeRequest. Every accessor forwards to the single private builder that
 * _create wraps and _build finishes.
 */
package com.aerospike.vector.index

public object NodeBatchIndexMergeCompleteKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.NodeBatchIndexMergeComplete.Builder
  ) {
    public companion object {
      /**
       * This is the only way to make a Dsl, and it is published for the inline
       * nodeBatchIndexMergeComplete and copy functions.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.NodeBatchIndexMergeComplete.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.NodeBatchIndexMergeComplete = _builder.build()

    /**
     * Reads 0 when never set or after clearSrcNodeId, because this scalar has no has check.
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

    public var request: com.aerospike.vector.index.BatchIndexMergeRequest
      @JvmName("getRequest")
      get() = _builder.getRequest()
      @JvmName("setRequest")
      set(value) {
        _builder.setRequest(value)
      }
    public fun clearRequest() {
      _builder.clearRequest()
    }
    public fun hasRequest(): kotlin.Boolean {
      return _builder.hasRequest()
    }
  }
}
