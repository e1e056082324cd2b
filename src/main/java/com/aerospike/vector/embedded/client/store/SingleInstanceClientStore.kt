/*
 * Backs the client store with one Aerospike client, built at construction from the embedded
 * config's hosts and async policy, and lends that same instance to every borrower.
 */
package com.aerospike.vector.embedded.client.store

import com.aerospike.client.AerospikeClient
import com.aerospike.client.IAerospikeClient
import com.aerospike.client.async.NettyEventLoops
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class SingleInstanceClientStore @Inject constructor (
    embeddedClientConfig: VectorDbEmbeddedClientConfig,
    tlsContextLoader: TlsContextLoader,
    eventLoops: NettyEventLoops,
) : ClientStore {
    /**
     * The host list is spread as varargs, and the policy is built from the injected TLS loader and
     * Netty event loops.
     */
    private val client = AerospikeClient(embeddedClientConfig.clientPolicy.getAsyncAerospikePolicy(tlsContextLoader, eventLoops), * (embeddedClientConfig.aerospikeHosts).toTypedArray())

    override fun borrowClient(): IAerospikeClient {
        return client
    }

    override fun returnClient(client: IAerospikeClient) {
        // Nothing to do here; the single shared client stays open.
    }

}
