/*
 * Defines a borrow-and-return contract for an Aerospike client, with a suspending helper that
 * pairs the two calls.
 */
package com.aerospike.vector.embedded.client.store

import com.aerospike.client.IAerospikeClient

interface ClientStore {
    fun borrowClient(): IAerospikeClient
    fun returnClient(client: IAerospikeClient)

    suspend fun <T> execute(lambda: suspend (IAerospikeClient) -> T): T {
        val client = borrowClient()
        try {
            return lambda(client)
        } finally {
            returnClient(client)
        }
    }
}
