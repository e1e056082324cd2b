package com.aerospike.vector.client

/**
 * Kotlin builder DSL for HnswBatchingParams. Each Dsl wraps one protobuf builder, and every
 * property reads or writes straight through to it, so nothing is cached in the Dsl itself.
 */
public object HnswBatchingParamsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.HnswBatchingParams.Builder
  ) {
    /**
     * The constructor is private, so instances come only from _create, which the inline
     * hnswBatchingParams and copy functions call. PublishedApi lets those inline bodies reach it
     * from caller code.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.HnswBatchingParams.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds once, after the caller's block has run. Later changes to the builder do not alter the
     * message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.HnswBatchingParams = _builder.build()

    /**
     * <pre>
     * Maximum number of records to accumulate.
     * </pre>
     */
    public var maxRecords: kotlin.Int
      @JvmName("getMaxRecords")
      get() = _builder.getMaxRecords()
      @JvmName("setMaxRecords")
      set(value) {
        // maxRecords has presence tracking, so setting it to 0 still makes hasMaxRecords return
        // true.
        _builder.setMaxRecords(value)
      }
    /**
     * <pre>
     * Maximum number of records to accumulate.
     * </pre>
     */
    public fun clearMaxRecords() {
      // After clearing, the getter returns 0 and hasMaxRecords returns false. Use the has check to
      // tell "unset" from an explicit zero.
      _builder.clearMaxRecords()
    }
    /**
     * <pre>
     * Maximum number of records to accumulate.
     * </pre>
     *
     * @return Whether the maxRecords field is set.
     */
    public fun hasMaxRecords(): kotlin.Boolean {
      return _builder.hasMaxRecords()
    }

    /**
     * <pre>
     * Maximum interval between batches.
     * </pre>
     */
    public var interval: kotlin.Int
      @JvmName("getInterval")
      get() = _builder.getInterval()
      @JvmName("setInterval")
      set(value) {
        _builder.setInterval(value)
      }
    /**
     * <pre>
     * Maximum interval between batches.
     * </pre>
     */
    public fun clearInterval() {
      _builder.clearInterval()
    }
    /**
     * <pre>
     * Maximum interval between batches.
     * </pre>
     *
     * @return Whether the interval field is set.
     */
    public fun hasInterval(): kotlin.Boolean {
      return _builder.hasInterval()
    }

    /**
     * <pre>
     * False: batching is enabled.
     * True: batching is disabled.
     * </pre>
     */
    public var disabled: kotlin.Boolean
      /**
       * disabled is an optional bool. Reading it when unset gives false, which the field comment
       * defines as batching enabled. Use hasDisabled to see whether a value was given.
       */
      @JvmName("getDisabled")
      get() = _builder.getDisabled()
      @JvmName("setDisabled")
      set(value) {
        _builder.setDisabled(value)
      }
    /**
     * <pre>
     * False: batching is enabled.
     * True: batching is disabled.
     * </pre>
     */
    public fun clearDisabled() {
      _builder.clearDisabled()
    }
    /**
     * <pre>
     * False: batching is enabled.
     * True: batching is disabled.
     * </pre>
     *
     * @return Whether the disabled field is set.
     */
    public fun hasDisabled(): kotlin.Boolean {
      return _builder.hasDisabled()
    }
  }
}
