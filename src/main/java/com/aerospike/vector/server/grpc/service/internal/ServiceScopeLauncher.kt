/*
 * Runs suspending request handlers on an injected coroutine scope and turns their failures into
 * gRPC errors on the given response observer.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.server.grpc.service.toStatusRuntimeException
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class ServiceScopeLauncher @Inject constructor(
    @Named("com.aerospike.vector.inject.VectorDbGuiceModule.INTERNAL_SERVICES_HANDLER_SCOPE")
    private val serviceHandlerScope: CoroutineScope,

    internal val errorRegistry: ErrorRegistry,
) {
    /**
     * The call returns as soon as the coroutine is started, and the handler runs asynchronously.
     * With skipErrorResponse true, failures are still recorded but the observer is left for the
     * caller to close.
     */
    fun <T> launch(responseObserver: StreamObserver<T>, skipErrorResponse: Boolean = false, handler: suspend () -> Unit) {
        try {
            // errors from the handler are caught inside the coroutine; the outer catch
            // covers errors thrown by the launch call itself
            serviceHandlerScope.launch {
                try {
                    handler()
                } catch (t: Throwable) {
                    // Every failure is recorded before any error is sent, even when
                    // skipErrorResponse suppresses the response.
                    errorRegistry.record(t)
                    if (!skipErrorResponse) {
                        responseObserver.onError(t.toStatusRuntimeException())
                    }
                }
            }
        } catch (t: Throwable) {
            errorRegistry.record(t)
            if (!skipErrorResponse) {
                responseObserver.onError(t.toStatusRuntimeException())
            }
        }
    }
}
