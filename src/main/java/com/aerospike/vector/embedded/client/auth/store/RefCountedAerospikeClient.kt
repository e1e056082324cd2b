package com.aerospike.vector.embedded.client.auth.store

import com.aerospike.client.IAerospikeClient
import com.aerospike.connect.metrics.ErrorRegistry
import java.util.concurrent.atomic.AtomicInteger

/**
 * The client of one user, counting the borrowers that hold it; every command goes to the wrapped
 * client. Closing it closes the wrapped client, recording a failure to close in the error registry.
 */
class RefCountedAerospikeClient(
    val username: String,
    private val client: IAerospikeClient,
    private val errorRegistry: ErrorRegistry,
) : IAerospikeClient by client {
    /**
     * Starts at zero; being held by the cache does not count as a reference.
     */
    private val refCount = AtomicInteger()

    fun incrementRefCount(): Int = refCount.incrementAndGet()

    fun decrementRefCount(): Int = refCount.decrementAndGet()

    fun isInUse(): Boolean = refCount.get() > 0

    /**
     * Closes regardless of the reference count. A failure is recorded, not rethrown.
     */
    override fun close() {
        try {
            client.close()
        } catch (e: Exception) {
            errorRegistry.record(Exception("error closing the database client of user $username", e))
        }
    }
}
