/*
 * Adapts the Aerospike client's record-sequence callbacks to a coroutine deferred. Each record
 * goes with one shared accumulator list to the supplied handler. Success completes the deferred
 * with that list, and failure completes it exceptionally with the client exception.
 */
package com.aerospike.vector.storage

import com.aerospike.client.AerospikeException
import com.aerospike.client.Key
import com.aerospike.client.Record
import com.aerospike.client.listener.RecordSequenceListener
import kotlinx.coroutines.CompletableDeferred

open class AsyncRecordSequenceListener<T>(
    private val deferred: CompletableDeferred<List<T>>,
    private val recordAccumulator: MutableList<T> = mutableListOf(),
    private val onRecordHandler: (key: Key, record: Record?, accumulator: MutableList<T>) -> Unit
) : RecordSequenceListener {

    override fun onRecord(key: Key, record: Record?) {
        onRecordHandler(
            key, record, recordAccumulator
        )
    }

    override fun onSuccess() {
        deferred.complete(recordAccumulator)
    }

    override fun onFailure(ae: AerospikeException) {
        deferred.completeExceptionally(ae)
    }
}
