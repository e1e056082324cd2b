package com.aerospike.vector.index

/**
 * Protobuf type `io.grpc.proxy.GetProxyResponse`
 */
public object GetProxyResponseKt {
  /**
   * Thin DSL over a GetProxyResponse builder; all state lives in _builder.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.GetProxyResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.GetProxyResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns an immutable message; later edits to the builder do not touch it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.GetProxyResponse = _builder.build()

    /**
     * ```
     * The record returned by the async get request.
     * ```
     *
     * `.Record record = 1;`
     */
    public var record: com.aerospike.vector.client.proto.Record
      @JvmName("getRecord")
      get() = _builder.getRecord()
      @JvmName("setRecord")
      set(value) {
        _builder.setRecord(value)
      }
    /**
     * ```
     * The record returned by the async get request.
     * ```
     *
     * `.Record record = 1;`
     */
    public fun clearRecord() {
      // After clearing, getRecord() returns the default Record and hasRecord() returns false.
      _builder.clearRecord()
    }
    /**
     * ```
     * The record returned by the async get request.
     * ```
     *
     * `.Record record = 1;`
     */
    public fun hasRecord(): kotlin.Boolean {
      // Use this rather than comparing getRecord() to a default, because an explicitly set empty
      // Record still reports true.
      return _builder.hasRecord()
    }
  }
}
