/*
 * Keeps index log entry lists and per-index long metrics in Aerospike metadata records: one log
 * for this node, one shared log for the cluster, and one metric record per index and metric name.
 * Each suspending method builds a key, issues an async get, put or delete through
 * clientStore.execute, and waits on a CompletableDeferred that the listener completes or fails.
 * Every wait is bounded by twice TIMEOUT. Log writes also store a clock timestamp bin and carry a
 * filter expression on it, so a stored log with a newer timestamp is not replaced. Node records
 * use the node expiry and the cluster record uses the cluster expiry.
 */
package com.aerospike.vector.storage.index

import com.aerospike.client.AerospikeException
import com.aerospike.client.Bin
import com.aerospike.client.Key
import com.aerospike.client.Record
import com.aerospike.client.exp.Exp
import com.aerospike.client.listener.DeleteListener
import com.aerospike.client.listener.WriteListener
import com.aerospike.client.policy.Policy
import com.aerospike.client.policy.WritePolicy
import com.aerospike.vector.embedded.client.store.ClientStore
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.IndexLogEntryList
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.AsyncRecordListener
import com.aerospike.vector.storage.cluster.AerospikeClusterMetaStore.Companion.CLUSTER_META_EXPIRY_SECONDS
import com.aerospike.vector.storage.cluster.AerospikeClusterMetaStore.Companion.NODE_META_EXPIRY_SECONDS
import com.aerospike.vector.storage.cluster.AerospikeClusterMetaStore.Companion.TIMEOUT

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

@Singleton
class AerospikeIndexMetaStore
@Inject
internal constructor(
  @Named("com.aerospike.vector.clusterName") clusterName: String,
  @Named("com.aerospike.vector.selfNodeId") selfNodeId: NodeId,
  private val clientStore: ClientStore,
  @Named("com.aerospike.vector.metadataNamespace") private val metadataNamespace: String,
  internal val hlcClock: HlcClock,
) : IndexMetaStore {
  companion object {
    const val NODE_INDEX_STORAGE_SET = "node-index-meta"
    const val CLUSTER_INDEX_STORAGE_SET = "cluster-index-meta"
    private const val INDEX_LOG_BIN = "index-log"
    private const val INDEX_LOG_TS_BIN = "index-log-ts"
    private const val INDEX_METRIC_BIN = "v"

    /**
     * A null record or a missing bin falls back to an empty array, which yields the default
     * (empty) list instead of a parse; any non-byte-array value in the bin throws.
     */
    fun parseIndexLogEntryList(record: Record?, key: Key): IndexLogEntryList {
      val bytes = record?.getValue(INDEX_LOG_BIN) ?: ByteArray(0)
      if (bytes !is ByteArray) {
        throw Exception("unexpected value type in index-log record $key")
      }

      return if (bytes.isNotEmpty()) {
        IndexLogEntryList.parseFrom(bytes)
      } else {
        IndexLogEntryList.getDefaultInstance()
      }
    }
  }

  // With clusterName "c1" and a node id that prints as "7", the user key is "c1-7", unique per
  // node inside the shared set.
  private val nodeIndexLogKey: Key =
    Key(metadataNamespace, NODE_INDEX_STORAGE_SET, "$clusterName-$selfNodeId")

  // Per-index metrics of this node: one record per index and metric, next to the node's index log.
  private val nodeIndexMetricKeyPrefix = "$clusterName-$selfNodeId"

  // Keyed by cluster name alone, so every node of the cluster reads and writes this same record.
  private val clusterIndexLogKey: Key =
    Key(metadataNamespace, CLUSTER_INDEX_STORAGE_SET, clusterName)

  // sendKey stores the user key with the record; the client-side totalTimeout is TIMEOUT, half the
  // coroutine bound used on each wait.
  private val nodeWritePolicy: WritePolicy =
    WritePolicy().apply {
      expiration = NODE_META_EXPIRY_SECONDS
      sendKey = true
      totalTimeout = TIMEOUT
    }

  private val clusterWritePolicy: WritePolicy =
    WritePolicy().apply {
      expiration = CLUSTER_META_EXPIRY_SECONDS
      sendKey = true
      totalTimeout = TIMEOUT
    }

  private val nodeReadPolicy: Policy = Policy().apply { totalTimeout = TIMEOUT }
  private val clusterReadPolicy: Policy = Policy().apply { totalTimeout = TIMEOUT }

  override suspend fun loadSelfEntries(): IndexLogEntryList {
    return getIndexLogGeneric(nodeReadPolicy, nodeIndexLogKey)
  }

  override suspend fun loadClusterEntries(): IndexLogEntryList {
    return getIndexLogGeneric(clusterReadPolicy, clusterIndexLogKey)
  }

  override suspend fun storeSelfEntries(entries: IndexLogEntryList) {
    storeIndexLogGeneric(entries, nodeWritePolicy, nodeIndexLogKey)
  }

  override suspend fun storeClusterEntries(entries: IndexLogEntryList) {
    storeIndexLogGeneric(entries, clusterWritePolicy, clusterIndexLogKey)
  }

  // A missing record maps to 0, so a metric that was never stored or was cleared reads as 0 rather
  // than failing.
  override suspend fun loadSelfIndexMetric(internalIndexId: InternalIndexId, metricName: String): Long {
    val key = indexMetricKey(internalIndexId, metricName)
    val deferred = CompletableDeferred<Long>()
    clientStore.execute { client ->
      client.get(
        null,
        AsyncRecordListener(key, deferred, false) { _, r -> r?.getLong(INDEX_METRIC_BIN) ?: 0L },
        nodeReadPolicy,
        key,
        INDEX_METRIC_BIN,
      )
    }
    // The coroutine bound is twice the client timeout, so the client normally reports its own
    // timeout first; if the bound still expires, withTimeout throws TimeoutCancellationException.
    return withTimeout(2L * TIMEOUT) { deferred.await() }
  }

  override suspend fun storeSelfIndexMetric(internalIndexId: InternalIndexId, metricName: String, metricValue: Long) {
    val key = indexMetricKey(internalIndexId, metricName)
    val deferred = CompletableDeferred<Unit>()
    clientStore.execute { client ->
      client.put(
        null,
        writeListener(deferred),
        nodeWritePolicy,
        key,
        Bin(INDEX_METRIC_BIN, metricValue),
      )
    }
    withTimeout(2L * TIMEOUT) { deferred.await() }
  }

  override suspend fun clearSelfIndexMetric(internalIndexId: InternalIndexId, metricName: String) {
    val key = indexMetricKey(internalIndexId, metricName)
    val deferred = CompletableDeferred<Unit>()
    clientStore.execute { client ->
      client.delete(
        null,
        object : DeleteListener {
          // The existed flag is ignored, so clearing a metric that was never stored still
          // completes normally.
          override fun onSuccess(key: Key, existed: Boolean) {
            deferred.complete(Unit)
          }

          override fun onFailure(ae: AerospikeException) {
            deferred.completeExceptionally(ae)
          }
        },
        nodeWritePolicy,
        key,
      )
    }
    withTimeout(2L * TIMEOUT) { deferred.await() }
  }

  // Shared by the metric and log puts; a failure surfaces as the AerospikeException rethrown from
  // await.
  private fun writeListener(deferred: CompletableDeferred<Unit>) =
    object : WriteListener {
      override fun onSuccess(key: Key) {
        deferred.complete(Unit)
      }

      override fun onFailure(ae: AerospikeException) {
        deferred.completeExceptionally(ae)
      }
    }

  // Lives in the same set as the node log; for "c1-7", an id string "ix" and metric "count" the
  // user key is "c1-7-ix-count", which cannot equal the plain node log key "c1-7".
  private fun indexMetricKey(internalIndexId: InternalIndexId, metricName: String): Key =
    Key(
      metadataNamespace,
      NODE_INDEX_STORAGE_SET,
      "$nodeIndexMetricKeyPrefix-${internalIndexId.toIdString()}-$metricName",
    )

  // Reads only the log bin, so the timestamp bin never reaches the parser.
  private suspend fun getIndexLogGeneric(readPolicy: Policy, key: Key): IndexLogEntryList {

    val deferred = CompletableDeferred<IndexLogEntryList>()
    clientStore.execute { client ->
      client.get(
        null,
        AsyncRecordListener(key, deferred, false) {
          // The listener passes the key back, which parseIndexLogEntryList uses only in its error
          // message.
          k,
          r ->
          parseIndexLogEntryList(r, k)
        },
        readPolicy,
        key,
        INDEX_LOG_BIN,
      )
    }
    return withTimeout(2L * TIMEOUT) { deferred.await() }
  }

  private suspend fun storeIndexLogGeneric(
    indexLogEntryList: IndexLogEntryList,
    writePolicy: WritePolicy,
    key: Key,
  ) {
    val deferred = CompletableDeferred<Unit>()
    clientStore.execute { client ->
      val os = ByteArrayOutputStream()
      indexLogEntryList.writeTo(os)
      // One clock reading feeds both the filter and the stored timestamp bin, so the filter
      // compares against exactly the value that is written.
      val ts = hlcClock.now()
      // Only overwrite when the stored timestamp is not newer than this one.
      val writePolicyWithFilter =
        WritePolicy(writePolicy).apply {
          // With a stored timestamp of 100 and a new one of 105 the write goes through; with a
          // stored 110 it is skipped.
          filterExp =
            Exp.build(
              Exp.le(Exp.bin(INDEX_LOG_TS_BIN, Exp.Type.INT), Exp.`val`(ts.timestamp.toLong()))
            )
        }

      // Both bins go in one put, so the serialized log and its timestamp are replaced together.
      client.put(
        null,
        writeListener(deferred),
        writePolicyWithFilter,
        key,
        Bin(INDEX_LOG_BIN, os.toByteArray()),
        Bin(INDEX_LOG_TS_BIN, ts.timestamp.toLong()),
      )
    }
    // Same bound as the read; a filtered-out write is skipped and reported through onSuccess, so a
    // newer stored log stays in place without an error.
    return withTimeout(2L * TIMEOUT) { deferred.await() }
  }
}
