package com.aerospike.vector.embedded.client.config

import com.aerospike.client.async.EventLoops
import com.aerospike.client.policy.ClientPolicy
import com.aerospike.client.policy.TlsPolicy
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.vector.config.tls.ClientTlsConfig
import com.aerospike.vector.embedded.client.auth.credentials.Credentials
import com.aerospike.vector.embedded.client.auth.credentials.PasswordCredentials
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The `client-policy` of the `storage` section: the event loops the database commands run on,
 * split into unary, batch and query loops whose sizes add up to `event-loop-size`, the connect
 * timeout in ms and the TLS definition (by its id in `tls`) used to reach the database.
 */
data class ClientPolicyConfig(
    @JsonProperty("unary-event-loop-size")
    val unaryEventLoopSize: Int = 2,
    @JsonProperty("batch-event-loop-size")
    val batchEventLoopSize: Int = 1,
    @JsonProperty("query-event-loop-size")
    val queryEventLoopSize: Int = 1,
    @JsonProperty("event-loop-size")
    val eventLoopSize: Int = unaryEventLoopSize + batchEventLoopSize + queryEventLoopSize,
    /**
     * 0 means no limit.
     */
    @JsonProperty("max-commands-in-process")
    val maxCommandsInProcess: Int = 0,
    @JsonProperty("timeout")
    val timeout: Int = 1000,
    @JsonProperty("tls-id")
    val tls: ClientTlsConfig? = null,
) {

    /**
     * With the defaults, event-loop-size is 2 + 1 + 1 = 4. Giving it explicitly with any other
     * value fails validation.
     */
    fun validate() {
        require(unaryEventLoopSize > 0) { "unary-event-loop-size should be greater than zero" }
        require(batchEventLoopSize > 0) { "batch-event-loop-size should be greater than zero" }
        require(queryEventLoopSize > 0) { "query-event-loop-size should be greater than zero" }
        require(eventLoopSize == unaryEventLoopSize + batchEventLoopSize + queryEventLoopSize) {
            "event-loop-size should be a sum of unary, batch and query event loop sizes"
        }
        require(maxCommandsInProcess >= 0) { "max-commands-in-process should not be negative" }
        tls?.validate()
    }

    /**
     * The policy of an async client on the given event loops; password credentials, when given,
     * become the client's user and password.
     */
    fun getAsyncAerospikePolicy(
        tlsContextLoader: TlsContextLoader,
        eventLoops: EventLoops,
        credentials: Credentials? = null,
    ): ClientPolicy {
        // Only the event loops, timeout, credentials and TLS are set here; maxCommandsInProcess
        // and the loop sizes are not applied to this policy.
        return ClientPolicy().also { policy ->
            policy.eventLoops = eventLoops
            policy.timeout = timeout
            // Any other credentials type leaves the user and password unset.
            if (credentials is PasswordCredentials) {
                policy.user = credentials.username
                policy.password = credentials.password
            }
            // Without a tls-id, no TLS policy is set and connections are plain.
            tls?.let { policy.tlsPolicy = TlsPolicy().apply { context = tlsContextLoader.createClientSSLContext(it) } }
        }
    }
}
