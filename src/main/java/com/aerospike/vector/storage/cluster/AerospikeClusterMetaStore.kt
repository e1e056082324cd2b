/*
 * Persists hybrid-logical-clock timestamps in Aerospike, in one record per node and one shared
 * record per cluster, each holding a single integer bin. Every read or write is an asynchronous
 * client call whose listener completes a CompletableDeferred, and the suspend caller awaits it
 * under a coroutine timeout of twice the client's total timeout. Writes carry a filter expression
 * so that a stored timestamp is not replaced by an older one.
 */
package com.aerospike.vector.storage.cluster

import com.aerospike.client.Bin
import com.aerospike.client.Key
import com.aerospike.client.AerospikeException
import com.aerospike.client.exp.Exp
import com.aerospike.client.listener.WriteListener
import com.aerospike.client.policy.Policy
import com.aerospike.client.policy.WritePolicy
import com.aerospike.vector.embedded.client.store.ClientStore
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.AsyncRecordListener

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import java.time.Duration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

@Singleton
class AerospikeClusterMetaStore
@Inject
constructor(
        @Named("com.aerospike.vector.clusterName") clusterName: String,
        @Named("com.aerospike.vector.selfNodeId") selfNodeId: NodeId,
        private val clientStore: ClientStore,
        @Named("com.aerospike.vector.metadataNamespace") private val metadataNamespace: String,
) : ClusterMetaStore {

    // Combines the cluster name with this node's id, so each node of a cluster writes its own
    // record.
    private val nodeMetadataKey =
            Key(metadataNamespace, NODE_STORAGE_SET, "$clusterName-$selfNodeId")

    // Keyed by cluster name alone, so every node of the cluster shares this one record.
    private val clusterMetadataKey = Key(metadataNamespace, CLUSTER_STORAGE_SET, clusterName)

    private val nodeWritePolicy =
            WritePolicy().apply {
                expiration = NODE_META_EXPIRY_SECONDS
                // Stores the user key on the server along with the record.
                sendKey = true
                totalTimeout = TIMEOUT
            }

    private val clusterWritePolicy =
            WritePolicy().apply {
                // Thirty days, that is 2,592,000 seconds, against five days (432,000) for the
                // per-node record.
                expiration = CLUSTER_META_EXPIRY_SECONDS
                sendKey = true
                totalTimeout = TIMEOUT
            }

    private val nodeReadPolicy = Policy().apply { totalTimeout = TIMEOUT }

    private val clusterReadPolicy = Policy().apply { totalTimeout = TIMEOUT }
    // Both public pairs share the generic helpers; only the key and policies differ.
    override suspend fun storeSelfHlcClock(current: HlcTimestamp) =
            storeHlcClockGeneric(current, nodeWritePolicy, nodeMetadataKey)

    override suspend fun getSelfHlcClock(): HlcTimestamp? =
            getHlcClockGeneric(nodeReadPolicy, nodeMetadataKey)

    override suspend fun storeHlcClock(current: HlcTimestamp) =
            storeHlcClockGeneric(current, clusterWritePolicy, clusterMetadataKey)

    override suspend fun getHlcClock(): HlcTimestamp? =
            getHlcClockGeneric(clusterReadPolicy, clusterMetadataKey)

    private suspend fun getHlcClockGeneric(readPolicy: Policy, key: Key): HlcTimestamp? {
        val deferred = CompletableDeferred<HlcTimestamp?>()

        clientStore.execute {
            it.get(
                    null,
                    AsyncRecordListener(key, deferred, false) { _, record ->
                        val time = record?.getLong(HLC_TS_BIN) ?: 0
                        // Only a value of 0 maps to null, so an unset clock is reported as absent
                        // rather than as timestamp zero.
                        if (time.toULong() > 0u) {
                            HlcTimestamp(time.toULong())
                        } else {
                            null
                        }
                    },
                    readPolicy,
                    key,
                    HLC_TS_BIN
            )
        }

        // With TIMEOUT at 2,000 ms, this waits 4,000 ms, leaving the client its own timeout to
        // fire first and complete the deferred with its result.
        return withTimeout(2L * TIMEOUT) { deferred.await() }
    }

    private suspend fun storeHlcClockGeneric(
            current: HlcTimestamp,
            writePolicy: WritePolicy,
            key: Key
    ) {
        val deferred = CompletableDeferred<Unit>()

        clientStore.execute {
            // Only overwrite when the stored clock is not ahead of the current one.
            val writePolicyWithFilter =
                    WritePolicy(writePolicy).apply {
                        // The write applies only where the stored bin is less than or equal to the
                        // new value. For example, with 100 stored, writing 90 is filtered out and
                        // writing 100 or 120 goes through.
                        filterExp =
                                Exp.build(
                                        Exp.le(
                                                Exp.bin(HLC_TS_BIN, Exp.Type.INT),
                                                Exp.`val`(current.timestamp.toLong())
                                        )
                                )
                    }
            it.put(
                    null,
                    object : WriteListener {
                        override fun onSuccess(key: Key) {
                            deferred.complete(Unit)
                        }

                        override fun onFailure(ae: AerospikeException) {
                            deferred.completeExceptionally(ae)
                        }
                    },
                    writePolicyWithFilter,
                    key,
                    Bin(HLC_TS_BIN, current.timestamp.toLong())
            )
        }

        withTimeout(2L * TIMEOUT) { deferred.await() }
    }

    companion object {
        val NODE_META_EXPIRY_SECONDS = Duration.ofDays(5).toSeconds().toInt()
        val CLUSTER_META_EXPIRY_SECONDS = Duration.ofDays(30).toSeconds().toInt()
        /**
         * Given in milliseconds, as totalTimeout expects; the expiry values above are in seconds.
         */
        val TIMEOUT = Duration.ofSeconds(2).toMillis().toInt()

        private const val NODE_STORAGE_SET = "node-meta"
        private const val CLUSTER_STORAGE_SET = "cluster-meta"
        private const val HLC_TS_BIN = "hlc"
    }
}
