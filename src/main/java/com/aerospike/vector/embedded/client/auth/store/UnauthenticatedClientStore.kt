/*
 * Gives every caller one shared database client. It is built once, when the store is constructed,
 * from the configured hosts and a client policy made without credentials. The user context passed
 * to borrowClient is ignored.
 */
package com.aerospike.vector.embedded.client.auth.store

import com.aerospike.client.AerospikeClient
import com.aerospike.client.IAerospikeClient
import com.aerospike.client.async.NettyEventLoops
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.vector.embedded.client.auth.UserContext
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class UnauthenticatedClientStore @Inject constructor(
    embeddedClientConfig: VectorDbEmbeddedClientConfig,
    tlsContextLoader: TlsContextLoader,
    eventLoops: NettyEventLoops
) : ClientStore {

    private val client = run {
        val clientPolicy = embeddedClientConfig.clientPolicy.getAsyncAerospikePolicy(
            tlsContextLoader,
            eventLoops,
            null
        )

        AerospikeClient(clientPolicy, *embeddedClientConfig.aerospikeHosts.toTypedArray())
    }

    override fun borrowClient(userContext: UserContext): IAerospikeClient = client
    /**
     * There is nothing to release, since the single client lives as long as the store.
     */
    override fun returnClient(client: IAerospikeClient) {}
}
