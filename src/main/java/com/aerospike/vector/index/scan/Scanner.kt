/*
 * Runs a paginated storage scan and hands each page of records to a set of processors. scan()
 * notifies the processors that the scan has started. It then loops, asking StorageKvs for one page
 * from the current continuation token and awaiting a CompletableDeferred that the inner listener
 * completes when the page ends. It then advances the token and passes the page to every processor
 * that is still active. The loop stops at end of scan, on abort(), once every processor has thrown
 * AbortScanException, or after maxErrors page failures. A Meter marked per record feeds a simple
 * throttle, and the scanAborted flag picks the final success or failure callback.
 */
package com.aerospike.vector.index.scan

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.storage.ScanContinuationToken
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordStreamListener
import com.codahale.metrics.Meter
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class Scanner @Inject constructor(@Assisted private val storageId: StorageId,
                                  @Assisted private val scanContinuationToken: ScanContinuationToken,
                                  @Assisted private val projectionSpec: ProjectionSpec,
                                  @Assisted private val scanConfig: ScanConfig,
                                  @Assisted private val scanProcessors: Set<ScanProcessor>,
                                  @Assisted private val storageSpecificOptions: Any?,
                                  private val kvs: StorageKvs,
                                  private val errorRegistry: ErrorRegistry) {

    /**
     * maxScanRatePerNode is compared with the meter's per-second rate, and a value of zero or less
     * disables throttling; with maxErrors of 3, the third failed page stops the scan.
     */
    data class ScanConfig(val maxScanRatePerNode: Int = 1000,
                          val maxScanPageSize: Int = 10000,
                          val maxErrors: Int = 3)

    /**
     * Processors here are skipped by every later invokeProcessors call; after maxErrors is
     * reached, all processors are added.
     */
    private val abortedProcessors = Collections.synchronizedSet(LinkedHashSet<ScanProcessor>())
    /**
     * Advanced only after a page completes, so a failed page is retried from the same token on the
     * next loop pass.
     */
    private var currentContinuationToken = scanContinuationToken
    private val scanFailureCount = AtomicInteger()
    private val scanAborted = AtomicBoolean()
    /**
     * Holds the latest page exception or abort reason, which the final onScanFailure receives.
     */
    internal val lastScanException = AtomicReference<Exception>()
    /**
     * Marked once per record; oneMinuteRate is an exponentially weighted average in events per
     * second, so it reacts slowly to bursts.
     */
    private val rateMetric = Meter()

    suspend fun scan() {
        // start new scan
        invokeProcessors { it.onScanStarted() }

        val storageOptions = StorageOptions(
            maxScanRate = scanConfig.maxScanRatePerNode,
            maxScanRecords = scanConfig.maxScanPageSize,
            storageSpecificOptions = storageSpecificOptions,
            projection = projectionSpec)

        // iterate over pages
        while (shouldScanNextPage()) {
            try {
                // A fresh deferred and listener per page keep each page's records apart.
                val pageScanCompleted = CompletableDeferred<Unit>()
                val scanPageListener = ScanPageListener(pageScanCompleted)
                // trigger scan and continue from the returned continuation token
                val nextContinuationToken = kvs.scanPaginated(
                    storageId = storageId,
                    listener = scanPageListener,
                    scanContinuationToken = currentContinuationToken,
                    pageSize = scanConfig.maxScanPageSize,
                    storageOptions = storageOptions)
                // wait until scan page completes
                pageScanCompleted.await()
                currentContinuationToken = nextContinuationToken
                // notify processors about updated records
                invokeProcessors { it.processRecords(scanPageListener.recordPage) }

            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation ends the scan instead of being counted
                // as a page failure.
                throw e
            } catch (e: Exception) {
                handleScanPageFailure(e)
            }
            // throttle to the configured rate
            if (scanConfig.maxScanRatePerNode > 0 && rateMetric.oneMinuteRate > scanConfig.maxScanRatePerNode) {
                // Runs at most once per page; with a limit of 1000 and a measured rate of 1200,
                // the loop waits 100 ms before requesting the next page.
                delay(100)
            }

        }
        // After a maxErrors abort, every processor is already in abortedProcessors, so this
        // failure branch reaches none of them and they are not notified twice.
        if (!scanAborted.get()) {
            invokeProcessors {
                it.onScanSuccess()
            }
        } else {
            invokeProcessors {
                it.onScanFailure(lastScanException.get())
            }
        }
    }


    /**
     * Abort sets flags that stop the page loop before the next page is read, and scanAborted
     * then picks the failure callback with this reason.
     */
    fun abort(abortReason: String) {
        lastScanException.set(Exception(abortReason))
        scanAborted.set(true)
    }

    private fun shouldScanNextPage() : Boolean {
        // Reads the token once into a local copy so the check uses a single value.
        val currentContinuationTokenCopy = currentContinuationToken
        // The scan stops at end of scan, once every processor has thrown AbortScanException, or
        // after maxErrors page failures, or once aborted; with maxErrors of zero no page is read.
        return !scanAborted.get() &&
                !currentContinuationTokenCopy.isEndOfScan &&
                abortedProcessors.size < scanProcessors.size &&
                scanFailureCount.get() < scanConfig.maxErrors
    }

    /**
     * Each processor is isolated: AbortScanException retires it for the rest of the scan, while
     * any other exception is only recorded and the processor keeps receiving calls.
     */
    private suspend fun invokeProcessors(fn: suspend (ScanProcessor) -> Unit) {
        val scanProcessorsWithoutErrors = scanProcessors.filter { !abortedProcessors.contains(it) }
        scanProcessorsWithoutErrors.forEach { processor ->
            try {
                fn(processor)
            } catch (e: AbortScanException) {
                abortedProcessors.add(processor)
            } catch (e: Exception) {
                errorRegistry.record(Exception("error processing $processor for $storageId", e))
            }
        }

    }

    private fun handleScanPageFailure(e: Exception) {
        // The counter is never reset after a successful page, so maxErrors limits total failures,
        // not consecutive ones.
        val failureCount = scanFailureCount.incrementAndGet()
        lastScanException.set(e)
        if (failureCount >= scanConfig.maxErrors) {
            scanAborted.set(true)
            // This function is not a suspend function, so it blocks the calling thread until all
            // processors are notified.
            runBlocking {
                invokeProcessors {
                    it.onScanFailure(Exception("aborted scan after $failureCount failures", e))
                }
            }
            // Marks every processor aborted after the failure notice, which also makes
            // shouldScanNextPage false.
            abortedProcessors.addAll(scanProcessors)
            errorRegistry.record(Exception("aborting scan for $storageId", e))
        }
        else {
            errorRegistry.record(Exception("error scanning $storageId", e))
        }
    }

    inner class ScanPageListener(private val deferred: CompletableDeferred<Unit>) : StorageRecordStreamListener {
        /**
         * A concurrent deque, so records can be appended from whatever thread the storage layer
         * calls back on while the scan coroutine later reads them.
         */
        val recordPage = ConcurrentLinkedDeque<StorageRecord>()
        override fun onRecord(record: StorageRecord) {
            rateMetric.mark()
            recordPage.add(record)
        }

        override fun onSuccess() {
            // Completing the deferred resumes the await in scan(), which then processes
            // recordPage.
            deferred.complete(Unit)
        }

        /**
         * A failed page completes the deferred exceptionally, so the awaiting scan loop resumes
         * and its catch block counts the failure.
         */
        override fun onFailure(e: Exception) {
            deferred.completeExceptionally(e)
        }
    }

}
