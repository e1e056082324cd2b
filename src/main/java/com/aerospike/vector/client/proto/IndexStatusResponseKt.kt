package com.aerospike.vector.client.proto

/**
 * Status of the index.
 *
 * Protobuf type `IndexStatusResponse`
 */
@kotlin.jvm.JvmName("-initializeindexStatusResponse")
public inline fun indexStatusResponse(block: IndexStatusResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexStatusResponse =
  IndexStatusResponseKt.Dsl._create(com.aerospike.vector.client.proto.IndexStatusResponse.newBuilder()).apply { block() }._build()
/**
 * Status of the index.
 *
 * Protobuf type `IndexStatusResponse`
 */
public object IndexStatusResponseKt {
  // copy starts from toBuilder, so fields the block does not touch keep the values of the source
  // message, and the source itself stays unchanged.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.IndexStatusResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.IndexStatusResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.IndexStatusResponse = _builder.build()

    /**
     * ```
     * optional StandaloneIndexMetrics standalone_index_metrics = 1;
     * ```
     */
    public var standaloneIndexMetrics: com.aerospike.vector.client.proto.StandaloneIndexMetrics
      @JvmName("getStandaloneIndexMetrics")
      get() = _builder.getStandaloneIndexMetrics()
      @JvmName("setStandaloneIndexMetrics")
      set(value) {
        _builder.setStandaloneIndexMetrics(value)
      }
    /**
     * ```
     * optional StandaloneIndexMetrics standalone_index_metrics = 1;
     * ```
     */
    public fun clearStandaloneIndexMetrics() {
      // After clearing, hasStandaloneIndexMetrics is false and the getter returns the default
      // instance.
      _builder.clearStandaloneIndexMetrics()
    }
    /**
     * ```
     * optional StandaloneIndexMetrics standalone_index_metrics = 1;
     * ```
     * @return Whether the standaloneIndexMetrics field is set.
     */
    public fun hasStandaloneIndexMetrics(): kotlin.Boolean {
      return _builder.hasStandaloneIndexMetrics()
    }
    /**
     * This member extension reads the builder's present-or-null value, so the block can check for
     * metrics without getting the default instance back.
     */
    public val IndexStatusResponseKt.Dsl.standaloneIndexMetricsOrNull: com.aerospike.vector.client.proto.StandaloneIndexMetrics?
      get() = _builder.standaloneIndexMetricsOrNull

    /**
     * Number of records not yet merged into the index.
     * ```
     * uint64 unmerged_record_count = 2;
     * ```
     */
    public var unmergedRecordCount: kotlin.Long
      /**
       * The wire type is uint64 but Kotlin holds it as a signed Long, so counts of 2^63 or more
       * read as negative; for example 2^64 - 1 arrives as -1.
       */
      @JvmName("getUnmergedRecordCount")
      get() = _builder.getUnmergedRecordCount()
      @JvmName("setUnmergedRecordCount")
      set(value) {
        _builder.setUnmergedRecordCount(value)
      }
    /**
     * Number of records not yet merged into the index.
     * ```
     * uint64 unmerged_record_count = 2;
     * ```
     */
    public fun clearUnmergedRecordCount() {
      // This field has no presence tracking, so clearing it just sets 0 and a cleared count cannot
      // be told apart from a real zero.
      _builder.clearUnmergedRecordCount()
    }

    /**
     * Number of vector records indexed by the index healer.
     * ```
     * uint64 indexHealer_vector_records_indexed = 3;
     * ```
     */
    public var indexHealerVectorRecordsIndexed: kotlin.Long
      /**
       * Same uint64-to-Long mapping: values above Long.MAX_VALUE come back negative and need
       * unsigned handling, such as toULong, before they are compared or shown.
       */
      @JvmName("getIndexHealerVectorRecordsIndexed")
      get() = _builder.getIndexHealerVectorRecordsIndexed()
      @JvmName("setIndexHealerVectorRecordsIndexed")
      set(value) {
        _builder.setIndexHealerVectorRecordsIndexed(value)
      }
    /**
     * Number of vector records indexed by the index healer.
     * ```
     * uint64 indexHealer_vector_records_indexed = 3;
     * ```
     */
    public fun clearIndexHealerVectorRecordsIndexed() {
      _builder.clearIndexHealerVectorRecordsIndexed()
    }

    /**
     * Number of vertices the index healer found valid.
     * ```
     * uint64 indexHealer_vertices_valid = 4;
     * ```
     */
    public var indexHealerVerticesValid: kotlin.Long
      /**
       * Same uint64-to-Long mapping as the other counters, so values of 2^63 or more wrap
       * negative.
       */
      @JvmName("getIndexHealerVerticesValid")
      get() = _builder.getIndexHealerVerticesValid()
      @JvmName("setIndexHealerVerticesValid")
      set(value) {
        _builder.setIndexHealerVerticesValid(value)
      }
    /**
     * Number of vertices the index healer found valid.
     * ```
     * uint64 indexHealer_vertices_valid = 4;
     * ```
     */
    public fun clearIndexHealerVerticesValid() {
      _builder.clearIndexHealerVerticesValid()
    }

    /**
     * ```
     * .Status status = 5;
     * ```
     */
    public var status: com.aerospike.vector.client.proto.Status
      /**
       * An enum number this client does not know reads as UNRECOGNIZED here; statusValue still
       * holds the raw number.
       */
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    /**
     * ```
     * .Status status = 5;
     * ```
     */
    public var statusValue: kotlin.Int
      /**
       * This is the raw enum number, so it keeps values the generated Status enum lacks, such as
       * ones from a newer server.
       */
      @JvmName("getStatusValue")
      get() = _builder.getStatusValue()
      @JvmName("setStatusValue")
      set(value) {
        _builder.setStatusValue(value)
      }
    /**
     * ```
     * .Status status = 5;
     * ```
     */
    public fun clearStatus() {
      // Clearing resets status to the enum's zero value, which is indistinguishable from having
      // sent that value.
      _builder.clearStatus()
    }

  }
}
/**
 * Convenience method to create a copy of [IndexStatusResponse] with modifications.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.IndexStatusResponse.copy(block: `com.aerospike.vector.client.proto`.IndexStatusResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.IndexStatusResponse =
  `com.aerospike.vector.client.proto`.IndexStatusResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Protobuf type `IndexStatusResponse`
 */
public val com.aerospike.vector.client.proto.IndexStatusResponseOrBuilder.standaloneIndexMetricsOrNull: com.aerospike.vector.client.proto.StandaloneIndexMetrics?
  get() = if (hasStandaloneIndexMetrics()) getStandaloneIndexMetrics() else null
