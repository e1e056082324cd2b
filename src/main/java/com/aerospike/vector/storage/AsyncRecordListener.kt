/*
 * Bridges an Aerospike callback-style record read to a coroutine CompletableDeferred, mapping the
 * key and record through onSuccess.
 */
package com.aerospike.vector.storage

import com.aerospike.client.AerospikeException
import com.aerospike.client.Key
import com.aerospike.client.Record as AerospikeRecord
import com.aerospike.client.listener.RecordListener

import kotlinx.coroutines.CompletableDeferred

public class AsyncRecordListener<T>(
    private val key: Key,
    private val deferred: CompletableDeferred<T>,
    private val ignoreErrors: Boolean,
    private val onSuccess: (Key, AerospikeRecord?) -> T,
) : RecordListener {
    public override fun onSuccess(key: Key, record: AerospikeRecord?) {
        deferred.complete(onSuccess.invoke(key, record))
    }

    public override fun onFailure(ae: AerospikeException) {
        if (ignoreErrors) {
            // With ignoreErrors the failure becomes a success with a null record. The deferred is
            // then already complete, so the completeExceptionally below has no effect.
            deferred.complete(onSuccess.invoke(key, null))
        }
        deferred.completeExceptionally(ae)
    }
}
