/*
 * Validates index definitions field by field, throwing IllegalArgumentException at the first
 * violation. The top-level validate checks names, keeps index and storage out of the metadata
 * namespace, and then walks HNSW parameters and storage. Within the HNSW parameters, batching,
 * caching, healer and merge parameters each have their own checks, and these mostly test values
 * only when the field is set. A healer schedule is parsed as a quartz-style cron, with Monday as
 * day-of-week 2, and must also yield a next run time from now.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.HnswBatchingParams
import com.aerospike.vector.client.proto.HnswCachingParams
import com.aerospike.vector.client.proto.HnswHealerParams
import com.aerospike.vector.client.proto.HnswIndexMergeParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.storage.validateAsFieldName
import com.aerospike.vector.storage.validateAsNamespaceName
import com.aerospike.vector.storage.validateAsSetName
import com.aerospike.vector.storage.validateStorageName
import com.cronutils.model.Cron
import com.cronutils.model.definition.CronConstraintsFactory
import com.cronutils.model.definition.CronDefinitionBuilder
import com.cronutils.model.time.ExecutionTime
import com.cronutils.parser.CronParser
import java.time.DateTimeException
import java.time.ZonedDateTime
import java.util.NoSuchElementException

/**
 * @throws IllegalArgumentException when definition is invalid
 */
fun IndexDefinition.validate(
    metadataNamespace: String
) {
    this.id.namespace.validateAsNamespaceName()
    // Index names are capped at 63 characters, and this check runs before the metadata-namespace
    // check.
    this.id.name.validateStorageName(
        "index",
        maxLength = 63
    )
    if (this.id.namespace == metadataNamespace) {
        throw IllegalArgumentException("index cannot be created in ${this.id.namespace}")
    }
    this.field.validateAsFieldName()
    // The set filter is optional, so its name is only checked when present.
    if (this.hasSetFilter()) {
        this.setFilter.validateAsSetName()
    }
    if (!this.hasHnswParams()) {
        throw IllegalArgumentException("hnsw parameters is required")
    }

    this.hnswParams.validate()

    if (!this.hasStorage()) {
        throw IllegalArgumentException("storage is required")
    }
    // The storage namespace gets the same metadata-namespace exclusion as the index namespace.
    this.storage.validate(metadataNamespace)
}

/**
 * Parser for the quartz-style cron expressions used as healer schedules.
 */
private val cronParser: CronParser = CronParser(
    CronDefinitionBuilder.defineCron()
        .withSeconds().withValidRange(0, 59).and()
        .withMinutes().withValidRange(0, 59).and()
        .withHours().withValidRange(0, 23).and()
        .withDayOfMonth().withValidRange(1, 31).supportsL().supportsW().supportsLW().supportsQuestionMark().and()
        .withMonth().withValidRange(1, 12).and()
        .withDayOfWeek().withValidRange(1, 7).withMondayDoWValue(2).supportsHash().supportsL().supportsQuestionMark().and()
        .withYear().withValidRange(0, 999999998).withStrictRange().optional().and()
        .withCronValidation(CronConstraintsFactory.ensureEitherDayOfWeekOrDayOfMonth())
        .instance()
)

/**
 * A bound is only enforced when its field is set, so unset merge parallelism passes.
 */
fun HnswIndexMergeParams.validate() {
    if (this.hasIndexParallelism() && this.indexParallelism <= 0) {
        throw IllegalArgumentException("merge index-parallelism must be greater than 0")
    }
    if (this.hasReIndexParallelism() && this.reIndexParallelism <= 0) {
        throw IllegalArgumentException("merge reindex-parallelism must be greater than 0")
    }
}

// Minimum batch interval and max records for batching params
internal const val MIN_BATCH_MAX_RECORDS: Int = 1_000
/**
 * Interval values below this bound are rejected, for example 9999 fails and 10000 passes, and the
 * same applies to record counts below 1000.
 */
internal const val MIN_BATCH_INTERVAL: Int = 10_000


/**
 * @throws IllegalArgumentException when definition is invalid
 */
fun HnswCachingParams.validate() {
    if (this.hasMaxEntries() && this.maxEntries <= 0) {
        throw IllegalArgumentException("max-entries should be greater than zero")
    }
    // Minus one is accepted, so expiry -1 passes and -2 fails.
    if (this.hasExpiry() && this.expiry < -1) {
        throw IllegalArgumentException("expiry should be greater than or equals to minus one")
    }
}

fun HnswHealerParams.validate() {
    if (this.hasMaxScanRatePerNode() && this.maxScanRatePerNode <= 0) {
        throw IllegalArgumentException("max-scan-rate per-node must be greater than 0")
    }
    if (this.hasMaxScanPageSize() && this.maxScanPageSize <= 0) {
        throw IllegalArgumentException("max-scan-page-size must be greater than 0")
    }
    // Both ends are inclusive, so 0.0 and 100.0 pass and 100.1 fails.
    if (this.hasReindexPercent() && this.reindexPercent !in 0.0..100.0) {
        throw IllegalArgumentException("reindex-percent must be between 0.0 and 100.0 inclusive")
    }
    if (this.hasSchedule()) {
        try {
            parseCycleSchedule(this.schedule)
        } catch (e: IllegalArgumentException) {
            // This only catches IllegalArgumentException and rethrows it with a schedule-specific
            // message.
            e.handleCronParseException(this.schedule)
        }
    }
}

/**
 * Wraps cron parse errors as IllegalArgumentException with the schedule in the message, keeping
 * the cause. Any other exception type is rethrown unchanged.
 */
fun Exception.handleCronParseException(schedule: String) {
    when (this) {
        is IllegalArgumentException, is DateTimeException -> {
            throw IllegalArgumentException("invalid quartz cron expression specified for schedule: $schedule",
                this)
        }
        is NoSuchElementException -> {
            throw IllegalArgumentException("failed to generate next closest time to run a healer job using cron expression specified for schedule: $schedule",
                this)
        }
        else -> throw this
    }
}

@Throws(IllegalArgumentException::class, DateTimeException::class, NoSuchElementException::class)
fun parseCycleSchedule(schedule: String): Cron {
    // The parser expects seconds first and at most one of day-of-month and day-of-week set, with
    // the other given as "?"; for example, "0 0 2 * * ?" means 02:00:00 every day.
    val cron = cronParser.parse(schedule)
    // Optional.get throws NoSuchElementException when no future run exists, for example a year
    // field naming only past years.
    ExecutionTime.forCron(cron).nextExecution(ZonedDateTime.now()).get()
    return cron
}

/**
 * @throws IllegalArgumentException when definition is invalid
 */
fun HnswBatchingParams.validate() {
    // Both record counts and both intervals share the same two minimums.
    if (this.hasMaxIndexRecords() && this.maxIndexRecords < MIN_BATCH_MAX_RECORDS ){
        throw IllegalArgumentException("maximum number of batched index records must be greater than or equal to $MIN_BATCH_MAX_RECORDS")
    }
    if (this.hasIndexInterval() && this.indexInterval < MIN_BATCH_INTERVAL){
        throw IllegalArgumentException("batching index interval must be greater than or equal to $MIN_BATCH_INTERVAL")
    }
    if (this.hasMaxReindexRecords() && this.maxReindexRecords < MIN_BATCH_MAX_RECORDS ) {
        throw IllegalArgumentException("maximum number of batched reindex records must be greater than or equal to $MIN_BATCH_MAX_RECORDS")
    }
    if (this.hasReindexInterval() && this.reindexInterval < MIN_BATCH_INTERVAL){
        throw IllegalArgumentException("batching reindex interval must be greater than or equal to $MIN_BATCH_INTERVAL")
    }
}

/**
 * @throws IllegalArgumentException when definition is invalid
 */
private fun HnswParams.validate() {
    // An unset m reads as the protobuf default, so presence is checked before range.
    if (!this.hasM()) {
        throw IllegalArgumentException("hnsw 'm' required")
    }
    if (this.hasMaxMemQueueSize() && this.maxMemQueueSize <= 0) {
        throw IllegalArgumentException("hnsw 'maxMemQueueSize' must be greater than 0")
    }
    // The smallest accepted m is 4.
    if (this.m <= 3) {
        throw IllegalArgumentException("hnsw 'm' must be greater than 3")
    }

    if (!this.hasEfConstruction()) {
        throw IllegalArgumentException("hnsw 'efConstruction' required")
    }
    if (this.efConstruction <= 0) {
        throw IllegalArgumentException("hnsw 'efConstruction' must be greater than 0")
    }

    if (!this.hasEf()) {
        throw IllegalArgumentException("hnsw 'ef' required")
    }
    if (this.ef <= 0) {
        throw IllegalArgumentException("hnsw 'ef' must be greater than 0")
    }

    // Batching is required, unlike the sections below.
    if (!this.hasBatchingParams()) {
        throw IllegalArgumentException("batching parameters are required")
    }
    this.batchingParams.validate()

    // Validate caching params
    this.indexCachingParams.validate()
    // When these messages are unset, protobuf returns default instances whose has checks are
    // false, so these calls pass.
    this.recordCachingParams.validate()

    // Validate healer params
    this.healerParams.validate()

    // Validate merge params
    this.mergeParams.validate()
}

/**
 * @throws IllegalArgumentException when definition is invalid
 */
private fun IndexStorage.validate(
    metadataNamespace: String
) {
    // Both namespace and set are required here, unlike the optional set filter on the definition.
    if (!this.hasNamespace()) {
        throw IllegalArgumentException("storage namespace is required")
    }
    this.namespace.validateAsNamespaceName()
    if (this.namespace == metadataNamespace) {
        throw IllegalArgumentException("index cannot be stored in ${this.namespace}")
    }
    if (!this.hasSet()) {
        throw IllegalArgumentException("storage set name is required")
    }
    this.set.validateAsSetName()
}
