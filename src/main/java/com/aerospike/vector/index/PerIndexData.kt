/*
 * Holds per-index indexing state: the graph, its store, bounded multi-producer single-consumer
 * queues for new and reindex records, and timestamps that decide when each batch is due. Callers
 * poll isBatchReady or isReindexBatchReady and call the matching mark method after taking a batch,
 * restarting that queue's interval. checkAndResize swaps both queues for ones of the new capacity
 * while holding the object lock, which the queue getters also take.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.HnswBatchingParams
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.index.hnsw.Hnsw
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import io.netty.util.internal.shaded.org.jctools.queues.MpscArrayQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class PerIndexData(
  val internalIndexId: InternalIndexId, val hnswGraphStore: HnswGraphStore,
  queueCapacity: Int, val graph: Hnsw, val inProcessIndexRecordsBatchCounts: AtomicInteger = AtomicInteger(0),
) {

  private var lastBatchCreatedTs: ULong = SystemClock.monotonicClock()
  private var lastReindexBatchCreatedTs: ULong = SystemClock.monotonicClock()

  private var currentQueueCapacity = queueCapacity
  /**
   * Resizing replaces the queue object inside this reference, so a queue read earlier can still be
   * the old one.
   */
  val indexQueueReference = AtomicReference(MpscArrayQueue<IndexingRecord>(queueCapacity))
  val indexQueue: MpscArrayQueue<IndexingRecord>
    get() {
      synchronized(this) { return indexQueueReference.get() }
    }

  val reindexQueueReference = AtomicReference(MpscArrayQueue<IndexingRecord>(queueCapacity))
  val reindexQueue: MpscArrayQueue<IndexingRecord>
    get() {
      synchronized(this) { return reindexQueueReference.get() }
    }


  fun markBatchProcessed() {
    lastBatchCreatedTs = SystemClock.monotonicClock()
  }

  fun isBatchReady(batchingParams: HnswBatchingParams) : Boolean {
    return checkBatchReady(indexQueueReference.get().size, lastBatchCreatedTs, batchingParams, false)
  }

  fun markReindexBatchProcessed() {
    lastReindexBatchCreatedTs = SystemClock.monotonicClock()
  }

  fun isReindexBatchReady(batchingParams: HnswBatchingParams) : Boolean {
    return checkBatchReady(reindexQueueReference.get().size, lastReindexBatchCreatedTs, batchingParams, true)
  }



  fun checkAndResize(maxQueueSize: Int) {
    synchronized(this) {
      resize(indexQueueReference, maxQueueSize)
      resize(reindexQueueReference, maxQueueSize)
      // Set only after both queues are resized, because resize compares against it to skip work
      // when capacity is unchanged.
      currentQueueCapacity = maxQueueSize
    }
  }

  /**
   * A batch is due when the queue reaches the max record count, or holds at least one record and
   * the interval has elapsed since the last mark; e.g. interval 1000, last mark 5000, 3 records:
   * ready from 6000. An empty queue is never ready.
   */
  private fun checkBatchReady(queueSize: Int, batchCreatedTs: ULong, batchingParams: HnswBatchingParams, isReindexBatch: Boolean): Boolean {
    val now = SystemClock.monotonicClock()
    return if (isReindexBatch) {
      queueSize >= batchingParams.maxReindexRecords
        || (queueSize > 0 && now >= batchCreatedTs + batchingParams.reindexInterval.toULong())
      } else {
      queueSize >= batchingParams.maxIndexRecords
        || (queueSize > 0 && now >= batchCreatedTs + batchingParams.indexInterval.toULong())
    }
  }

  private fun resize(queueReference: AtomicReference<MpscArrayQueue<IndexingRecord>>, maxQueueSize: Int) {
    if (currentQueueCapacity == maxQueueSize) {
      return
    }

    val queue = queueReference.get()
    val newQueue = MpscArrayQueue<IndexingRecord>(maxQueueSize)

    val extra = queue.size - maxQueueSize
    if (extra > 0) {
      Indexer.log.warn { "dropped $extra queued elements for ${internalIndexId.toLogString()}" }
      queue.drop(extra)
    }

    var copied = 0
    // Moves records in queue order into the new queue, stopping once maxQueueSize have been
    // copied.
    queue.stream().takeWhile { copied < maxQueueSize }.forEach {
      copied++
      newQueue.add(it)
    }

    queueReference.set(newQueue)

    Indexer.log.info { "resized in-memory indexing queue for ${internalIndexId.toLogString()} to $maxQueueSize" }
  }
}
