/*
 * Serves the index gRPC calls by running each request on a coroutine and answering through the
 * caller's StreamObserver. Every handler reads the user context on the gRPC thread. Inside the
 * coroutine it checks that the index subsystem is ready, checks the caller's roles, delegates to
 * IndexService, and sends one reply followed by completion. Any exception on that path is recorded
 * in the ErrorRegistry and sent to the caller through onError instead of a reply. All handlers
 * share one coroutine scope backed by a fixed thread pool.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.client.proto.GcInvalidVerticesRequest
import com.aerospike.vector.client.proto.IndexCreateRequest
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexDefinitionList
import com.aerospike.vector.client.proto.IndexDropRequest
import com.aerospike.vector.client.proto.IndexGetRequest
import com.aerospike.vector.client.proto.IndexListRequest
import com.aerospike.vector.client.proto.IndexServiceGrpc
import com.aerospike.vector.client.proto.IndexStatusRequest
import com.aerospike.vector.client.proto.IndexStatusResponse
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.server.grpc.server.interceptor.Constants
import com.google.protobuf.Empty
import io.grpc.Status
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

@Singleton
class GrpcIndexService @Inject constructor(
    private val indexService: IndexService,
    private val grpcAuthService: GrpcAuthService,
    private val errorRegistry: ErrorRegistry
) : IndexServiceGrpc.IndexServiceImplBase() {
    private val executor: ExecutorCoroutineDispatcher
    private val coroutineScope: CoroutineScope

    init {
        // The pool gets one thread per available processor, so on an 8-core host at most 8 handler
        // coroutines run at the same moment.
        val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        this.executor = executor.asCoroutineDispatcher()
        // SupervisorJob keeps one failing child from cancelling the scope, so later calls can
        // still be launched after an earlier one fails.
        this.coroutineScope = CoroutineScope(this.executor + SupervisorJob())
    }

    override fun create(
        request: IndexCreateRequest,
        responseObserver: StreamObserver<Empty?>
    ) {
        // This is read here, on the thread that received the call, because the coroutine body
        // below runs on a pool thread.
        val userContext: UserContext? = Constants.userContextKey.get()
        // launch returns at once, so this method returns before any reply is sent; the observer is
        // completed later from a pool thread.
        coroutineScope.launch {
            try {
                // Readiness is checked before roles, so while the subsystem is not ready every
                // caller gets UNAVAILABLE, including callers without the required roles.
                checkIndexSubsystemReady()
                // A null context makes !! throw NullPointerException, which the catch below
                // records and reports like any other failure. Mutating calls such as this one
                // require the admin role set.
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.ADMIN_ROLE_SET)
                indexService.create(request)
                // A unary call gets exactly one message and then completion; onCompleted must
                // follow onNext.
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } catch (e: Exception) {
                // The error is recorded before the observer is told, so it is counted even if
                // onError itself throws.
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun update(
        request: IndexUpdateRequest,
        responseObserver: StreamObserver<Empty?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.ADMIN_ROLE_SET)
                indexService.update(request)
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun drop(
        request: IndexDropRequest,
        responseObserver: StreamObserver<Empty?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.ADMIN_ROLE_SET)
                indexService.drop(request)
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun get(
        request: IndexGetRequest,
        responseObserver: StreamObserver<IndexDefinition?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                // Read-only calls such as get, list and getStatus accept the read-write role set,
                // not only the admin set.
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.READ_WRITE_ROLE_SET)
                // The lookup returns the definition together with an identifier; only the
                // definition goes back to the client.
                val indexDefinitionWithIdentifier = indexService.getIndexDefinitionSafe(request)
                responseObserver.onNext(indexDefinitionWithIdentifier.definition)
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun list(
        request: IndexListRequest,
        responseObserver: StreamObserver<IndexDefinitionList?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.READ_WRITE_ROLE_SET)
                // The definition list is built by IndexService from the request and sent as it
                // comes back.
                responseObserver.onNext(indexService.getGrpcIndexDefinitionList(request))
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun getStatus(
        request: IndexStatusRequest,
        responseObserver: StreamObserver<IndexStatusResponse?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.READ_WRITE_ROLE_SET)
                val indexStatus = indexService.getStatus(request)
                responseObserver.onNext(indexStatus)
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun gcInvalidVertices(
        request: GcInvalidVerticesRequest,
        responseObserver: StreamObserver<Empty?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                // Garbage-collecting invalid vertices changes index state, so it needs the admin
                // role set, like create, update and drop.
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.ADMIN_ROLE_SET)
                indexService.gcInvalidVertices(request)
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    override fun areIndicesInSync(
        request: Empty,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean?>
    ) {
        val userContext: UserContext? = Constants.userContextKey.get()
        coroutineScope.launch {
            try {
                checkIndexSubsystemReady()
                // This sync check is read-only, yet it needs the admin role set rather than the
                // read-write set.
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.ADMIN_ROLE_SET)
                // The plain boolean from IndexService is wrapped in the proto Boolean message,
                // because the RPC's response type must be a message.
                responseObserver.onNext(
                    com.aerospike.vector.client.proto.Boolean.newBuilder()
                        .setValue(indexService.areIndicesInSync()).build()
                )
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    /**
     * The exception thrown here already carries UNAVAILABLE and its description. It reaches each
     * handler's catch, where toStatusRuntimeException passes it on to the caller.
     */
    private fun checkIndexSubsystemReady() {
        if (!indexService.isIndexSubsystemReady()) {
            throw Status.UNAVAILABLE.withDescription("cluster is not yet ready")
                .asRuntimeException()
        }
    }
}
