/*
 * Implements StorageKvs on the asynchronous Aerospike client. Each operation builds a Key and a
 * policy from StorageOptions, borrows a client through ClientStore, and sends one async command
 * whose listener completes a CompletableDeferred. command suspends on that deferred. Multi-record
 * puts and patches are fanned out as concurrent single-record writes. They report the first
 * non-tolerated error only after all writes have finished. Scans are not suspending: they hand
 * records to a StorageRecordStreamListener as they arrive, and a continuation token tracks which
 * partition ranges are done.
 */
package com.aerospike.vector.storage

import com.aerospike.client.AerospikeException
import com.aerospike.client.Bin
import com.aerospike.client.IAerospikeClient
import com.aerospike.client.Key
import com.aerospike.client.Record as AerospikeRecord
import com.aerospike.client.ResultCode
import com.aerospike.client.Value
import com.aerospike.client.listener.DeleteListener
import com.aerospike.client.listener.ExistsArrayListener
import com.aerospike.client.listener.ExistsListener
import com.aerospike.client.listener.RecordSequenceListener
import com.aerospike.client.listener.WriteListener
import com.aerospike.client.policy.BatchPolicy
import com.aerospike.client.policy.Policy
import com.aerospike.client.policy.RecordExistsAction
import com.aerospike.client.policy.ScanPolicy
import com.aerospike.client.policy.WritePolicy
import com.aerospike.client.query.PartitionFilter
import com.aerospike.vector.client.proto.AerospikeRecordMetadata
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.ProjectionType
import com.aerospike.vector.client.proto.WriteType
import com.aerospike.vector.embedded.client.EventLoopProvider
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule.Companion.AEROSPIKE_BATCH_EVENT_LOOP_PROVIDER
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule.Companion.AEROSPIKE_QUERY_EVENT_LOOP_PROVIDER
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule.Companion.AEROSPIKE_UNARY_EVENT_LOOP_PROVIDER
import com.aerospike.vector.embedded.client.store.ClientStore
import com.aerospike.vector.projection.matches
import com.aerospike.vector.storage.conversions.toAsValue
import com.aerospike.vector.storage.conversions.toLocalValue
import com.aerospike.vector.storage.conversions.toStorageRecordId

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

/**
 * The key-value store on the database: one record per storage record, one bin per field. Single-key
 * commands run on the unary event loops, batch reads on the batch loops and scans on the query loops.
 * The record's user key is kept in the [USER_KEY_BIN] bin, so ids read back (from scans, or rebuilt
 * from digests) carry it again.
 */
@Singleton
class AerospikeStorageKvs @Inject constructor(
    private val clientStore: ClientStore,
    @param:Named(AEROSPIKE_UNARY_EVENT_LOOP_PROVIDER) private val unaryEventLoops: EventLoopProvider,
    @param:Named(AEROSPIKE_BATCH_EVENT_LOOP_PROVIDER) private val batchEventLoops: EventLoopProvider,
    @param:Named(AEROSPIKE_QUERY_EVENT_LOOP_PROVIDER) private val queryEventLoops: EventLoopProvider,
) : StorageKvs {

    companion object {
        /**
         * Every full write adds this bin when the key carries a user key. toStorageRecord strips
         * it again, so callers never see it as a field.
         */
        const val USER_KEY_BIN = "_proximus_uk_"
    }

    /**
     * One async exists call on a unary event loop. The listener's boolean becomes the result.
     */
    override suspend fun exists(recordId: StorageRecordId, storageOptions: StorageOptions?): Boolean {
        val key = recordId.toKey()
        return command(storageOptions) { client, deferred: CompletableDeferred<Boolean> ->
            client.exists(unaryEventLoops.next(), object : ExistsListener {
                override fun onSuccess(key: Key, exists: Boolean) {
                    deferred.complete(exists)
                }

                override fun onFailure(exception: AerospikeException) {
                    deferred.completeExceptionally(exception)
                }
            }, readPolicy(storageOptions), key)
        }
    }

    override suspend fun exists(recordIds: List<StorageRecordId>, storageOptions: StorageOptions?): List<Boolean> {
        // An empty id list returns at once, without borrowing a client or sending a command.
        if (recordIds.isEmpty()) return emptyList()
        val keys = recordIds.map { it.toKey() }.toTypedArray()
        // One batch exists command. The flags come back in the order of recordIds.
        return command(storageOptions) { client, deferred: CompletableDeferred<List<Boolean>> ->
            client.exists(batchEventLoops.next(), batchFlagsListener(deferred), batchPolicy(storageOptions), keys)
        }
    }

    override suspend fun get(recordId: StorageRecordId, storageOptions: StorageOptions?): StorageRecord? {
        val key = recordId.toKey()
        // With no projection in the options, the default projection decides which bins are read
        // and kept.
        val projection = storageOptions?.projection ?: StorageOptions.DEFAULT_PROJECTION
        return command(storageOptions) { client, deferred: CompletableDeferred<StorageRecord?> ->
            client.get(
                unaryEventLoops.next(),
                AsyncRecordListener(key, deferred, storageOptions?.ignoreErrors ?: false) { k, record ->
                    record?.let { toStorageRecord(k, it, projection) }
                },
                readPolicy(storageOptions),
                key,
                *binNamesFor(projection),
            )
        }
    }

    /**
     * Records that come back null, because they are missing, are not added. The result can
     * therefore hold fewer entries than recordIds.
     */
    override suspend fun get(recordIds: Collection<StorageRecordId>, storageOptions: StorageOptions?): List<StorageRecord> {
        if (recordIds.isEmpty()) return emptyList()
        val keys = recordIds.map { it.toKey() }.toTypedArray()
        val projection = storageOptions?.projection ?: StorageOptions.DEFAULT_PROJECTION
        return command(storageOptions) { client, deferred: CompletableDeferred<List<StorageRecord>> ->
            client.get(
                batchEventLoops.next(),
                AsyncRecordSequenceListener(deferred) { key, record, found ->
                    if (record != null) found.add(toStorageRecord(key, record, projection))
                },
                batchPolicy(storageOptions),
                keys,
                *binNamesFor(projection),
            )
        }
    }

    /**
     * Only key-exists and key-not-found errors become WriteTypeConstraintFailed. Every other
     * database error is rethrown as it is.
     */
    @Throws(WriteTypeConstraintFailed::class)
    override suspend fun put(record: StorageRecord, storageOptions: StorageOptions?) {
        try {
            write(record.id.toKey(), record.fields, writePolicy(storageOptions), storageOptions)
        } catch (e: AerospikeException) {
            when {
                // Example: INSERT_ONLY with allowAlreadyExists on a record that exists. The
                // create-only write fails with KEY_EXISTS_ERROR, and put returns normally without
                // changing the record.
                e.resultCode == ResultCode.KEY_EXISTS_ERROR &&
                    storageOptions?.writeType == WriteType.INSERT_ONLY && storageOptions.allowAlreadyExists -> return
                e.isWriteTypeConstraint() -> throw WriteTypeConstraintFailed(e)
                else -> throw e
            }
        }
    }

    /**
     * Reads the record as it is, then writes the new one. A rejected write type surfaces as the
     * database's exception (key exists / key not found).
     */
    override suspend fun getAndPut(
        record: StorageRecord,
        getOperationOptions: StorageOptions?,
        putOperationOptions: StorageOptions?,
    ): StorageRecord? {
        // Runs as two separate commands, the read first. previous is therefore the record before
        // this write, or null if there was none.
        val previous = get(record.id, getOperationOptions)
        write(record.id.toKey(), record.fields, writePolicy(putOperationOptions), putOperationOptions)
        return previous
    }

    /**
     * Writes every record; a record the write type rejects is left as it is, and the first other
     * failure is thrown once all writes are done.
     */
    override suspend fun put(records: Collection<StorageRecord>, storageOptions: StorageOptions?) {
        // One policy is built and shared by all the concurrent writes.
        val policy = writePolicy(storageOptions)
        // All writes run at once. A non-Aerospike exception leaves coroutineScope and cancels the
        // other writes, while Aerospike errors are collected. The error thrown is the first in the
        // order of records.
        val failures = coroutineScope {
            records.map { record ->
                async {
                    try {
                        write(record.id.toKey(), record.fields, policy, storageOptions)
                        null
                    } catch (e: AerospikeException) {
                        if (e.isWriteTypeConstraint()) null else e
                    }
                }
            }.mapNotNull { it.await() }
        }
        failures.firstOrNull()?.let { throw it }
    }

    /**
     * Changes only the named fields of an existing record (a null value removes the field); a
     * missing record fails with the database's key-not-found error.
     */
    override suspend fun patch(recordId: StorageRecordId, fields: Map<String, Any?>, storageOptions: StorageOptions?) {
        // UPDATE_ONLY is forced whatever writeType the options set, so patch never creates a
        // record.
        val policy = writePolicy(storageOptions).apply { recordExistsAction = RecordExistsAction.UPDATE_ONLY }
        // withUserKey is false, so a patch does not rewrite the user-key bin.
        write(recordId.toKey(), fields, policy, storageOptions, withUserKey = false)
    }

    /**
     * Patches run concurrently. Every exception from a single patch is collected rather than
     * stopping the others, and the first one in the order of changes is thrown once all have
     * finished. An empty list sends nothing.
     */
    override suspend fun patch(changes: List<Pair<StorageRecordId, Map<String, Any?>>>, storageOptions: StorageOptions?) {
        val failures = coroutineScope {
            changes.map { (recordId, fields) ->
                async {
                    try {
                        patch(recordId, fields, storageOptions)
                        null
                    } catch (e: Exception) {
                        e
                    }
                }
            }.mapNotNull { it.await() }
        }
        failures.firstOrNull()?.let { throw it }
    }

    override suspend fun delete(recordId: StorageRecordId, storageOptions: StorageOptions?) {
        val key = recordId.toKey()
        command(storageOptions) { client, deferred: CompletableDeferred<Unit> ->
            client.delete(unaryEventLoops.next(), object : DeleteListener {
                // The existed flag is ignored. Deleting a missing record succeeds.
                override fun onSuccess(key: Key, existed: Boolean) {
                    deferred.complete(Unit)
                }

                override fun onFailure(exception: AerospikeException) {
                    deferred.completeExceptionally(exception)
                }
            }, writePolicy(storageOptions), key)
        }
    }

    override suspend fun delete(recordIds: Collection<StorageRecordId>, storageOptions: StorageOptions?) {
        if (recordIds.isEmpty()) return
        val keys = recordIds.map { it.toKey() }.toTypedArray()
        // The per-key existed flags from the batch delete are discarded; only a failure of the
        // whole command surfaces.
        command(storageOptions) { client, deferred: CompletableDeferred<List<Boolean>> ->
            client.delete(batchEventLoops.next(), batchFlagsListener(deferred), batchPolicy(storageOptions), keys)
        }
    }

    override fun scanContinuationTokenFor(partitions: Set<Int>, scanSequentially: Boolean): ScanContinuationToken {
        return AerospikeScanContinuation(partitions, scanSequentially)
    }

    /**
     * Scans up to pageSize records of the token's next unfinished partition range; the listener gets
     * the records, then onSuccess (or onFailure) once. The same token, updated, is returned.
     */
    override fun scanPaginated(
        storageId: StorageId,
        listener: StorageRecordStreamListener,
        scanContinuationToken: ScanContinuationToken?,
        pageSize: Int,
        storageOptions: StorageOptions?,
    ): ScanContinuationToken {
        val token = when (scanContinuationToken) {
            // With no token, the scan covers every partition of the Aerospike storage type.
            null -> AerospikeScanContinuation((0 until StorageType.AEROSPIKE.numPartitions()).toSet())
            is AerospikeScanContinuation -> scanContinuationToken
            else -> throw IllegalArgumentException("unknown scan continuation token type: ${scanContinuationToken::class.java}")
        }
        val filter = token.nextFilter()
        // No unfinished range is left. The listener is told the scan succeeded without any command
        // being sent.
        if (filter == null) {
            listener.onSuccess()
            return token
        }
        // maxRecords caps the number of records this page returns.
        val policy = scanPolicy(storageOptions).apply { maxRecords = pageSize.toLong() }
        // The range is marked completed inside the scan's onSuccess, before listener.onSuccess
        // runs, so the listener already sees the updated token. The token is returned as soon as
        // the scan is sent.
        scan(storageId, listener, policy, filter, storageOptions) { token.markCompleted(filter) }
        return token
    }

    override fun scanAll(storageId: StorageId, listener: StorageRecordStreamListener, storageOptions: StorageOptions?) {
        // PartitionFilter.range takes a begin and a count, so this covers partitions 0 through
        // numPartitions - 1.
        val filter = PartitionFilter.range(0, StorageType.AEROSPIKE.numPartitions())
        scan(storageId, listener, scanPolicy(storageOptions), filter, storageOptions) {}
    }

    private fun scan(
        storageId: StorageId,
        listener: StorageRecordStreamListener,
        policy: ScanPolicy,
        filter: PartitionFilter,
        storageOptions: StorageOptions?,
        onScanned: () -> Unit,
    ) {
        val projection = storageOptions?.projection ?: StorageOptions.DEFAULT_PROJECTION
        // The client goes back to the store in finally, right after the async scan is sent, not
        // when the scan finishes.
        val client = clientStore.borrowClient()
        try {
            client.scanPartitions(
                queryEventLoops.next(),
                object : RecordSequenceListener {
                    override fun onRecord(key: Key, record: AerospikeRecord?) {
                        // Null records are skipped, so the listener only ever gets converted
                        // records.
                        if (record != null) listener.onRecord(toStorageRecord(key, record, projection))
                    }

                    override fun onSuccess() {
                        // Runs the caller's completion hook first, then tells the listener.
                        onScanned()
                        listener.onSuccess()
                    }

                    override fun onFailure(exception: AerospikeException) {
                        listener.onFailure(exception)
                    }
                },
                policy,
                filter,
                storageId.namespace,
                storageId.set?.takeIf { it.isNotBlank() },
                *binNamesFor(projection),
            )
        } finally {
            clientStore.returnClient(client)
        }
    }

    private suspend fun write(
        key: Key,
        fields: Map<String, Any?>,
        policy: WritePolicy,
        storageOptions: StorageOptions?,
        withUserKey: Boolean = true,
    ) {
        // Each field becomes a bin. A null value is written as the Aerospike null value, which
        // removes that bin from the record.
        val bins = fields.map { (name, value) -> Bin(name, value?.toAsValue() ?: Value.getAsNull()) }.toMutableList()
        // Keys rebuilt from a digest alone have no user key, so no user-key bin is added for them.
        if (withUserKey && key.userKey != null) bins.add(Bin(USER_KEY_BIN, key.userKey))
        command(storageOptions) { client, deferred: CompletableDeferred<Unit> ->
            client.put(unaryEventLoops.next(), object : WriteListener {
                override fun onSuccess(key: Key) {
                    deferred.complete(Unit)
                }

                override fun onFailure(exception: AerospikeException) {
                    deferred.completeExceptionally(exception)
                }
            }, policy, key, *bins.toTypedArray())
        }
    }

    /**
     * Sends one command on a borrowed client and waits for its listener; with a timeout in the
     * options the wait is bounded at twice that, as the client reports its own timeout first.
     */
    private suspend fun <T> command(
        storageOptions: StorageOptions?,
        send: (IAerospikeClient, CompletableDeferred<T>) -> Unit,
    ): T {
        // A fresh deferred is created for each call. The listener completes it from the event loop
        // thread, while this coroutine waits inside clientStore.execute.
        val deferred = CompletableDeferred<T>()
        return clientStore.execute { client ->
            send(client, deferred)
            val timeout = storageOptions?.timeout
            // Example: a timeout of 500 ms gives the client 500 ms and this wait 1 s, and
            // withTimeout throws if it expires. With no timeout, the wait is unbounded.
            if (timeout != null) withTimeout(timeout * 2) { deferred.await() } else deferred.await()
        }
    }

    private fun batchFlagsListener(deferred: CompletableDeferred<List<Boolean>>) = object : ExistsArrayListener {
        override fun onSuccess(keys: Array<out Key>, exists: BooleanArray) {
            // The flags are kept in the order of the keys sent.
            deferred.complete(exists.toList())
        }

        override fun onFailure(exception: AerospikeException) {
            deferred.completeExceptionally(exception)
        }
    }

    private fun toStorageRecord(key: Key, record: AerospikeRecord, projection: ProjectionSpec): StorageRecord {
        // The user-key bin is dropped, along with any bin the projection does not match. A record
        // with no bins gives an empty field map.
        val fields = (record.bins ?: emptyMap())
            .filter { (name, _) -> name != USER_KEY_BIN && projection.matches(name) }
            .mapValues { (_, value) -> value?.toLocalValue() }
        // Only the generation and expiration are copied into the metadata.
        val metadata = AerospikeRecordMetadata.newBuilder()
            .setGeneration(record.generation)
            .setExpiration(record.expiration)
            .build()
        return StorageRecord(key.toStorageRecordId(record), fields, metadata)
    }

    /**
     * The bins to read: the named ones when the projection names its fields, none but the user key
     * when it includes nothing, else all (empty array).
     */
    private fun binNamesFor(projection: ProjectionSpec): Array<String> = when {
        // Example: SPECIFIED with fields a and b reads the bins a, b and the user-key bin. The
        // user-key bin is always requested so the id can carry the user key.
        !projection.hasInclude() || projection.include.type == ProjectionType.NONE -> arrayOf(USER_KEY_BIN)
        projection.include.type == ProjectionType.SPECIFIED -> (projection.include.fieldsList + USER_KEY_BIN).toTypedArray()
        else -> emptyArray()
    }

    /**
     * Only Aerospike record ids can be turned into keys; any other id type throws
     * IllegalArgumentException.
     */
    private fun StorageRecordId.toKey(): Key = when (this) {
        is AerospikeStorageRecordId -> key
        else -> throw IllegalArgumentException("unknown id type: ${this::class.java}")
    }

    /**
     * These are the two codes that create-only and update-only writes fail with when their
     * condition is not met.
     */
    private fun AerospikeException.isWriteTypeConstraint() =
        resultCode == ResultCode.KEY_EXISTS_ERROR || resultCode == ResultCode.KEY_NOT_FOUND_ERROR

    /**
     * The supplied Policy is copied, so applying the options never changes the caller's instance.
     */
    private fun readPolicy(storageOptions: StorageOptions?): Policy =
        ((storageOptions?.storageSpecificOptions as? Policy)?.let { Policy(it) } ?: Policy()).applyOptions(storageOptions)

    /**
     * Only the filter expression settings are taken from a supplied Policy; the rest stay at
     * BatchPolicy defaults.
     */
    private fun batchPolicy(storageOptions: StorageOptions?): BatchPolicy =
        BatchPolicy().apply {
            (storageOptions?.storageSpecificOptions as? Policy)?.let {
                filterExp = it.filterExp
                failOnFilteredOut = it.failOnFilteredOut
            }
        }.applyOptions(storageOptions)

    private fun scanPolicy(storageOptions: StorageOptions?): ScanPolicy =
        ((storageOptions?.storageSpecificOptions as? ScanPolicy)?.let { ScanPolicy(it) } ?: ScanPolicy()).apply {
            // maxScanRate becomes the scan's records-per-second limit.
            storageOptions?.maxScanRate?.let { recordsPerSecond = it }
        }.applyOptions(storageOptions)

    private fun writePolicy(storageOptions: StorageOptions?): WritePolicy =
        ((storageOptions?.storageSpecificOptions as? WritePolicy)?.let { WritePolicy(it) } ?: WritePolicy()).apply {
            // With no options, the copied or default policy is used unchanged.
            if (storageOptions == null) return@apply
            // sendKey is turned on if either the supplied policy or the options ask for it.
            // Neither can turn it off.
            sendKey = sendKey || storageOptions.sendKey
            // The TTL is truncated to whole seconds: 90.5 s becomes an expiration of 90.
            storageOptions.ttl?.let { expiration = it.inWholeSeconds.toInt() }
            // Write types other than UPDATE_ONLY and INSERT_ONLY keep the recordExistsAction of
            // the copied policy.
            when (storageOptions.writeType) {
                WriteType.UPDATE_ONLY -> recordExistsAction = RecordExistsAction.UPDATE_ONLY
                WriteType.INSERT_ONLY -> recordExistsAction = RecordExistsAction.CREATE_ONLY
                else -> {}
            }
        }.applyOptions(storageOptions)

    private fun <P : Policy> P.applyOptions(storageOptions: StorageOptions?): P = apply {
        // The timeout becomes totalTimeout in whole milliseconds, so 1.5 s gives 1500.
        storageOptions?.timeout?.let { totalTimeout = it.inWholeMilliseconds.toInt() }
        storageOptions?.maxRetries?.let { maxRetries = it }
    }
}
