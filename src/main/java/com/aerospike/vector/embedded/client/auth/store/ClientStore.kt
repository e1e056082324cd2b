/*
 * Defines how a caller borrows a database client for a user context and gives it back; execute
 * returns the client in a finally block, so it is handed back even when the lambda throws.
 */
package com.aerospike.vector.embedded.client.auth.store

import com.aerospike.client.IAerospikeClient
import com.aerospike.vector.embedded.client.auth.UserContext

interface ClientStore {
    fun borrowClient(userContext: UserContext): IAerospikeClient
    fun returnClient(client: IAerospikeClient)

    suspend fun <T> execute(userContext: UserContext, lambda: suspend (IAerospikeClient) -> T): T {
        val client = borrowClient(userContext)
        try {
            return lambda(client)
        } finally {
            returnClient(client)
        }
    }
}
