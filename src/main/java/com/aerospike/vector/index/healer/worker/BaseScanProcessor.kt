/*
 * Gives healer scan processors two helpers: one loads HNSW graph vertices from storage, and one
 * counts how many scheduled healer runs fall within a time span. Vertex ids are mapped to global
 * record ids under the index's storage id. They are read from the key-value store in one call and
 * converted by the same adaptor. The counting path turns the receiver string into a cron execution
 * time and rounds the start up to a multiple of the mean cycle period. It memoises the counts in a
 * cache shared by all processors.
 */
package com.aerospike.vector.index.healer.worker

import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.healer.coordinator.IndexHealerCoordinator
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.scan.ScanProcessor
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecord
import com.cronutils.model.time.ExecutionTime
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.jvm.optionals.getOrNull
import kotlin.math.ceil

abstract class BaseScanProcessor(
    private val storageKvs: StorageKvs,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val indexDefinition: InternalIndexDefinition,
) : ScanProcessor {
    /**
     * Each record returned by the batched fetch is converted with toGraphVertex, so the result has
     * one vertex per returned record.
     */
    protected suspend fun fetchGraphVertices(vertexIds: List<ByteArray>): List<GraphVertex> =
        fetchGraphVertexRecords(vertexIds).map { toGraphVertex(it) }

    protected fun toGraphVertex(it: StorageRecord): GraphVertex =
        graphVertexStorageAdaptor.toGraphVertex(it, indexDefinition.storageId)

    /**
     * All ids are resolved under the single storage id from the index definition and read with one
     * store call, rather than one read per vertex.
     */
    protected suspend fun fetchGraphVertexRecords(vertexIds: List<ByteArray>): List<StorageRecord> {
        val storageRecordIds =
            vertexIds.map { graphVertexStorageAdaptor.getGlobalRecordId(indexDefinition.storageId, it) }

        return storageKvs.get(storageRecordIds)
    }

    companion object {
        /**
         * Holds at most 10,000 counts across all processors; rounding the start time lets nearby
         * start times produce equal keys, so repeated calls hit the cache.
         */
        private val roundedDateToHealerCyclesCache: Cache<Triple<ExecutionTime, ZonedDateTime, ZonedDateTime>, Int> = Caffeine.newBuilder()
            .maximumSize(10_000)
            .build()

        /**
         * The physical part of an HLC timestamp is read as epoch milliseconds and placed in the
         * JVM's default zone, so the cron schedule is evaluated in that zone.
         */
        private fun getZonedDateTimeFromHlc(timestamp: Long): ZonedDateTime {
            return ZonedDateTime.ofInstant(
                java.time.Instant.ofEpochMilli(timestamp),
                ZoneId.systemDefault())
        }

        // Counts the scheduled healer executions between the start time and the given healer cycle timestamp.
        fun String.getExpectedExecutionsCount(
            indexDefinition: InternalIndexDefinition,
            startTime: Long,
            healerCycleHlcTimestamp: HlcTimestamp,
            meanCyclePeriod: Long,
            hlcClock: HlcClock
        ): Int {
            // The receiver string and the index definition select the schedule, and the raw start
            // time is wrapped as an HLC timestamp through an unsigned conversion.
            return countExecutionsBetween(
                IndexHealerCoordinator.getExecutionTime(indexDefinition, this),
                HlcTimestamp(
                    startTime.toULong()),
                healerCycleHlcTimestamp,
                meanCyclePeriod,
                hlcClock)
        }

        private fun countExecutionsBetween(
            executionTime: ExecutionTime,
            startTimestamp: HlcTimestamp,
            endTimestamp: HlcTimestamp,
            meanCyclePeriod: Long,
            hlcClock: HlcClock
        ): Int {
            // An empty or reversed span counts as zero runs; the clock is still updated with the
            // start timestamp before returning.
            if (endTimestamp <= startTimestamp) {
                hlcClock.update(startTimestamp)
                return 0
            }
            // The start is rounded up to the next multiple of meanCyclePeriod: a start of 1050 ms
            // with period 100 gives ceil(10.5) = 11, so 1100 ms, while a start already on a
            // multiple stays unchanged.
            val fromDate = getZonedDateTimeFromHlc((ceil(startTimestamp.physicalTs().toDouble()/meanCyclePeriod).toLong() * meanCyclePeriod))
            val toDate = getZonedDateTimeFromHlc(endTimestamp.physicalTs().toLong())
            // The cache is keyed by the index's schedule, the rounded start and the end, so a hit
            // returns the count for the same span of the same schedule.
            val cacheKey = Triple(executionTime, fromDate, toDate)
            val executionCount = roundedDateToHealerCyclesCache.getIfPresent(cacheKey)
            if (executionCount != null) {
                return executionCount
            }

            // nextExecution returns the first run after fromDate, so a run exactly at the rounded
            // start is not counted but a run exactly at toDate is; the loop stops when the
            // schedule has no further run or passes toDate.
            var nextExecutionDate = executionTime.nextExecution(fromDate).getOrNull()
            var cnt = 0
            while (nextExecutionDate != null && (nextExecutionDate.isBefore(toDate) || nextExecutionDate == toDate)) {
                cnt++
                nextExecutionDate = executionTime.nextExecution(nextExecutionDate).getOrNull()
            }
            roundedDateToHealerCyclesCache.put(cacheKey, cnt)
            return cnt
        }
    }
}
