package com.aerospike.vector.index.config

import com.aerospike.vector.index.handleCronParseException
import com.aerospike.vector.index.parseCycleSchedule
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Healer configuration.
 *
 * @constructor Create a new [HealerConfig].
 *
 * @property userMaxScanRatePerNode Maximum number of vertices per second scanned per node.
 * @property userMaxScanPageSize Maximum number of vertices fetched per batch during vertex scans.
 * @property maxScanErrors Maximum number of scan errors before the healing task is terminated.
 * @property clusterMaxInvalidVertices Maximum number of vertices considered invalid which the healer will scan for in the cluster.
 * @property parallelInvalidVerticesMarkerThreshold How many indexer nodes should be scanned in parallel to find invalid vertices records.
 * @property userReindexPercent How many vertices should be scanned before considering the index healed.
 * @property maxParallelHealers Maximum number of healers allowed to scan the cluster in parallel.
 * @property schedule The frequency with which the healer should be executed.
 * @property userParallelism Maximum number of healing operations to process in parallel.
 * @property memMapFilePath Directory where memory mapped files are placed.
 */

data class HealerConfig(
  @JsonProperty("max-scan-rate-per-node")
  val userMaxScanRatePerNode: Int? = null,
  @JsonProperty("max-scan-page-size")
  val userMaxScanPageSize: Int? = null,
  @JsonProperty("max-scan-errors")
  val maxScanErrors: Int = 3,
  @JsonProperty("cluster-max-invalid-vertices")
  @JsonAlias("invalid-vertices-queue-size")
  val clusterMaxInvalidVertices: Int = 100_000,
  @JsonProperty("parallel-invalid-vertices-marker-threshold")
  val parallelInvalidVerticesMarkerThreshold: Int = 100,
  @JsonProperty("reindex-percent")
  val userReindexPercent: Float? = null,
  @JsonProperty("max-parallel-healers")
  val maxParallelHealers: Int = 4,
  val schedule: String = "0 0/15 * ? * * *",
  @JsonProperty("parallelism")
  val userParallelism: Int? = null,
  @JsonProperty("mem-map-file-path")
  val memMapFilePath: String = "/var/lib/aerospike-vector-search"
) {
  /**
   * Each user-optional setting has a distributed and a standalone default; the resolved properties
   * below fall back only to the distributed one.
   */
  companion object {
    const val DEFAULT_DISTRIBUTED_INDEX_MAX_SCAN_RATE_PER_NODE = 1000
    const val DEFAULT_STANDALONE_INDEX_MAX_SCAN_RATE_PER_NODE = 20000

    const val DEFAULT_DISTRIBUTED_INDEX_MAX_SCAN_PAGE_SIZE = 10_000
    const val DEFAULT_STANDALONE_INDEX_MAX_SCAN_PAGE_SIZE = 40_000

    /**
     * Percent of vertices to scan, in the same 0 to 100 range that validate enforces.
     */
    const val DEFAULT_DISTRIBUTED_INDEX_REINDEX_PERCENT = 10F
    const val DEFAULT_STANDALONE_INDEX_REINDEX_PERCENT = 100F

    const val DEFAULT_DISTRIBUTED_INDEX_PARALLELISM = 1
    /**
     * Computed once when the companion object is loaded, so it cannot be const and follows the
     * host's CPU count; 8 available processors give 32.
     */
    val DEFAULT_STANDALONE_INDEX_PARALLELISM = Runtime.getRuntime().availableProcessors() * 4
  }

  /**
   * Maximum number of vertices per second scanned per node.
   */
  val maxScanRatePerNode = userMaxScanRatePerNode ?: DEFAULT_DISTRIBUTED_INDEX_MAX_SCAN_RATE_PER_NODE

  /**
   * Maximum number of vertices fetched per batch during vertex scans.
   */
  val maxScanPageSize = userMaxScanPageSize ?: DEFAULT_DISTRIBUTED_INDEX_MAX_SCAN_PAGE_SIZE

  /**
   * How many vertices should be scanned per index before considering the index healed.
   */
  val reindexPercent = userReindexPercent ?: DEFAULT_DISTRIBUTED_INDEX_REINDEX_PERCENT

  /**
   * Maximum number of healing operations to process in parallel.
   */
  @JsonProperty("final-parallelism")
  val parallelism = userParallelism ?: DEFAULT_DISTRIBUTED_INDEX_PARALLELISM

  /**
   * Checks the resolved values rather than the user-supplied ones, so an omitted setting is
   * validated through its distributed-index default. The first failing require throws
   * IllegalArgumentException with the option's configuration key in the message.
   */
  fun validate() {
    require(maxScanRatePerNode > 0) { "max-scan-rate-per-node should be greater than zero" }
    require(maxScanPageSize > 0) { "max-scan-page-size should be greater than zero" }
    // Zero is allowed here, unlike the other counts.
    require(maxScanErrors >= 0) { "max-scan-errors should be non-negative" }
    require(clusterMaxInvalidVertices > 0) { "cluster-max-invalid-vertices should be greater than zero" }
    require(parallelInvalidVerticesMarkerThreshold > 0) { "parallel-invalid-vertices-marker-threshold should be greater than zero" }
    // Both bounds are inclusive, so 0 and 100 are accepted and the value is a percentage, not a
    // fraction.
    require(reindexPercent >= 0.0 && reindexPercent <= 100.0) { "reindex-percent should be greater than or equal to 0.0, and less than or equal to 100.0" }
    require(maxParallelHealers > 0) { "max-parallel-healers should be greater than zero" }
    // A schedule that fails to parse is passed, together with the offending string, to
    // handleCronParseException instead of escaping from here as the parser's own exception.
    try {
      parseCycleSchedule(this.schedule)
    } catch (e: Exception) {
      e.handleCronParseException(this.schedule)
    }
    require(parallelism > 0) { "parallelism should be greater than zero" }
  }
}
