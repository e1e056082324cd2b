/*
 * gRPC call credentials that add an Authorization header to each call's metadata, holding the word
 * Bearer and then the stored token.
 */
package com.aerospike.vector.interconnect

import io.grpc.CallCredentials
import io.grpc.Metadata
import io.grpc.Status
import java.util.concurrent.Executor

data class BearerTokenCallCredentials(private val value: String) : CallCredentials() {
    override fun applyRequestMetadata(
        requestInfo: RequestInfo,
        executor: Executor,
        metadataApplier: MetadataApplier,
    ) {
        // Builds and applies the header on the executor passed in, not on the caller's thread.
        executor.execute {
            try {
                val headers = Metadata()
                // The header value is the type, one space, then the token, e.g. "Bearer abc".
                headers.put(AUTHORIZATION_METADATA_KEY, String.format("%s %s", BEARER_TYPE, value))
                metadataApplier.apply(headers)
            } catch (e: Throwable) {
                // Any error while building or applying the header fails the call as
                // UNAUTHENTICATED and keeps the cause.
                metadataApplier.fail(Status.UNAUTHENTICATED.withCause(e))
            }
        }
    }

    companion object {
        private const val BEARER_TYPE = "Bearer"

        private val AUTHORIZATION_METADATA_KEY: Metadata.Key<String> =
            Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)

        val INVALID_CALL_CREDENTIALS = BearerTokenCallCredentials("")
    }
}
