/*
 * Serves the client-facing transact gRPC calls (put, get, delete, exists, isIndexed and vector
 * search) by picking, per request, the node that should do the work and then either doing it here
 * or forwarding it over the interconnect. Each RPC method reads the caller's user context and
 * credentials first, asks the cluster state service (or, for searches, the cache coordinator) for
 * a target node, then hands off to a NoProxy method when the target is this node or to a Proxy
 * method otherwise. Local work runs on a worker-thread pool, while forwarding and search-response
 * sending run on a separate IO pool. Both pools are shut down when a ShutdownEvent arrives on the
 * event bus. Callers are answered only through their StreamObserver, either directly or through
 * the listener or action object that receives it.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.client.proto.DeleteRequest
import com.aerospike.vector.client.proto.ExistsRequest
import com.aerospike.vector.client.proto.GetRequest
import com.aerospike.vector.client.proto.IsIndexedRequest
import com.aerospike.vector.client.proto.Neighbor
import com.aerospike.vector.client.proto.PutRequest
import com.aerospike.vector.client.proto.Record
import com.aerospike.vector.client.proto.TransactServiceGrpc
import com.aerospike.vector.client.proto.VectorSearchRequest
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.index.DeleteProxyRequest
import com.aerospike.vector.index.ExistsProxyRequest
import com.aerospike.vector.index.GetProxyRequest
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.IsIndexedProxyRequest
import com.aerospike.vector.index.PutProxyRequest
import com.aerospike.vector.index.TransactServiceInternalGrpc
import com.aerospike.vector.index.VectorSearchProxyRequest
import com.aerospike.vector.index.cache.IndexCacheCoordinator
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.metrics.PerIndexMetrics
import com.aerospike.vector.index.toLogString
import com.aerospike.vector.interconnect.BearerTokenCallCredentials
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.server.grpc.server.interceptor.Constants
import com.aerospike.vector.transact.KvsTransactService
import com.aerospike.vector.transact.metrics.KvsMetrics
import com.aerospike.vector.transact.metrics.TransactionMetrics
import com.codahale.metrics.Timer
import com.google.protobuf.Empty
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import java.util.concurrent.Executors

/**
 * A single injected instance whose two coroutine scopes are shared by all calls. The constructor
 * parameters serviceConfig and eventBus are used only during construction: one sizes the pools and
 * the other registers this instance for shutdown.
 */
class GrpcTransactService @Inject constructor(
    private val selfNodeId: NodeId,
    internal val kvsTransactService: KvsTransactService,
    internal val indexService: IndexService,
    private val cacheCoordinator: IndexCacheCoordinator,
    private val interconnectService: InterconnectService,
    private val clusterStateService: ExchangeClusterStateService,
    private val indexMetricsRegistry: IndexMetricsRegistry,
    private val transactionMetrics: TransactionMetrics,
    internal val errorRegistry: ErrorRegistry,
    internal val grpcAuthService: GrpcAuthService,
    serviceConfig: ServiceConfig,
    eventBus: MBassador<Any>
) : TransactServiceGrpc.TransactServiceImplBase() {

    /**
     * Fixed pool of serviceConfig.workerThreads threads for local KVS, index and search work. It
     * is wrapped as a dispatcher so coroutines can run on it, and onShutdown closes it later.
     */
    private val transactionExecutor =
        Executors.newFixedThreadPool(serviceConfig.workerThreads).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the scope, and with it
     * every other in-flight request on this pool.
     */
    private val transactionCoroutineScope = CoroutineScope(transactionExecutor + SupervisorJob())

    /**
     * Separate pool of serviceConfig.ioThreads threads for forwarding requests to other nodes and
     * streaming search results. This keeps that work from queuing behind local work on the worker
     * pool.
     */
    private val ioExecutor =
        Executors.newFixedThreadPool(serviceConfig.ioThreads).asCoroutineDispatcher()
    /**
     * Same supervisor arrangement as the transaction scope, and cancelled together with it on
     * shutdown.
     */
    private val ioCoroutineScope = CoroutineScope(ioExecutor + SupervisorJob())


    init {
        eventBus.subscribe(this)
    }

    /**
     * Reads the authenticated user and the bearer-token credentials for the current call from the
     * keys in Constants. Every RPC method calls this before launching any coroutine, so the values
     * are taken on the calling thread and then passed on as plain arguments. The credentials are
     * used only when a call is forwarded to another node.
     */
    private fun getUserContext() : Pair<UserContext, BearerTokenCallCredentials> {
        val userContext = Constants.userContextKey.get()
        val callCredentials = Constants.callCredentialsKey.get()
        return Pair(userContext, callCredentials)
    }

    /**
     * Throws instead of answering, so it must run inside a try whose catch turns the exception
     * into onError. Both callers, vectorSearch and isIndexedNoProxy, do this.
     */
    private fun checkIndexSubsystemReady() {
        if (! indexService.isIndexSubsystemReady()) {
            throw Status.UNAVAILABLE.withDescription("cluster is not valid").asRuntimeException()
        }
    }

    /**
     * Routes a write to the best KVS write node, read from cluster state at call time, so
     * consecutive calls may go to different nodes. A null node is answered UNAVAILABLE at once on
     * the calling thread. Otherwise the work is launched and this method returns before the write
     * happens.
     */
    override fun put(request: PutRequest, responseObserver: StreamObserver<Empty>) {
        val (userContext, callCredentials) = getUserContext()
        // One minute, that is 60000 ms. It is used only on the proxy path, where it is passed to
        // the interconnect as an Int.
        val timeout = java.time.Duration.ofMinutes(1).toMillis()

        val bestKvsWriteNode = clusterStateService.bestKvsWriteNode

        if (bestKvsWriteNode == null) {
            responseObserver.onError(
                Status.UNAVAILABLE.withDescription("no node with indexer role available").asException()
            )
        } else if (bestKvsWriteNode == selfNodeId) {
            this.putNoProxy(request, responseObserver, userContext)
        } else {
            putProxy(bestKvsWriteNode, request, responseObserver, timeout, userContext, callCredentials)
        }
    }

    /**
     * Reads route by the best KVS read node, which can differ from the write node chosen for put
     * and delete. A record that is not found locally is answered NOT_FOUND by getNoProxy.
     */
    override fun get(
        request: GetRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Record>
    ) {
        val (userContext, callCredentials) = getUserContext()
        val timeout = java.time.Duration.ofMinutes(1).toMillis()

        val bestKvsReadNode = clusterStateService.bestKvsReadNode

        if (bestKvsReadNode == null) {
            responseObserver.onError(
                Status.UNAVAILABLE.withDescription("no node with kv-read role available").asException()
            )
        } else if (bestKvsReadNode == selfNodeId) {
            this.getNoProxy(request, responseObserver, userContext)
        } else {
            getProxy(bestKvsReadNode, request, responseObserver, timeout, userContext, callCredentials)
        }
    }

    /**
     * Deletes use the same write-node choice as put, and the same UNAVAILABLE message when no such
     * node exists.
     */
    override fun delete(request: DeleteRequest, responseObserver: StreamObserver<Empty>) {
        val (userContext, callCredentials) = getUserContext()
        val timeout = java.time.Duration.ofMinutes(1).toMillis()

        val bestKvsDeleteNode = clusterStateService.bestKvsWriteNode

        if (bestKvsDeleteNode == null) {
            responseObserver.onError(
                Status.UNAVAILABLE.withDescription("no node with indexer role available").asException()
            )
        } else if (bestKvsDeleteNode == selfNodeId) {
            this.deleteNoProxy(request, responseObserver, userContext)
        } else {
            deleteProxy(bestKvsDeleteNode, request, responseObserver, timeout, userContext, callCredentials)
        }
    }

    /**
     * Follows the same read-node routing as get. The reply type is the protobuf Boolean message,
     * not a Kotlin Boolean.
     */
    override fun exists(
        request: ExistsRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>
    ) {
        val (userContext, callCredentials) = getUserContext()
        val timeout = java.time.Duration.ofMinutes(1).toMillis()

        val bestKvsReadNode = clusterStateService.bestKvsReadNode

        if (bestKvsReadNode == null) {
            responseObserver.onError(
                Status.UNAVAILABLE.withDescription("no node with kv-read role available").asException()
            )
        } else if (bestKvsReadNode == selfNodeId) {
            existsNoProxy(request, responseObserver, userContext)
        } else {
            existsProxy(bestKvsReadNode, request, responseObserver, timeout, userContext, callCredentials)
        }
    }

    /**
     * Routes by the KVS read node, not by index placement. Whether the index exists is checked
     * only on the node that runs isIndexedNoProxy.
     */
    override fun isIndexed(
        request: IsIndexedRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>
    ) {
        val (userContext, callCredentials) = getUserContext()
        val timeout = java.time.Duration.ofMinutes(1).toMillis()

        val bestKvsReadNode = clusterStateService.bestKvsReadNode

        if (bestKvsReadNode == null) {
            responseObserver.onError(
                Status.UNAVAILABLE.withDescription("no node with kv-read role available").asException()
            )
        } else if (bestKvsReadNode == selfNodeId) {
            isIndexedNoProxy(request, responseObserver, userContext)
        } else {
            isIndexedProxy(bestKvsReadNode, request, responseObserver, timeout, userContext, callCredentials)
        }
    }


    /**
     * Unlike the KVS calls, all routing runs inside a transaction-pool coroutine, because it needs
     * the index definition and a query-node choice based on the vector. A failed readiness check
     * or a missing query node is thrown and turned into onError by the catch. A missing index is
     * answered directly with NOT_FOUND and ends the coroutine.
     */
    override fun vectorSearch(request: VectorSearchRequest, responseObserver: StreamObserver<Neighbor>) {
        val (userContext, callCredentials) = getUserContext()

        transactionCoroutineScope.launch {
            try {
                checkIndexSubsystemReady()

                val indexDefinition = indexService.internalIndexDefinition(request.index)
                if (indexDefinition == null) {
                    responseObserver.onError(
                        Status.NOT_FOUND.withDescription("index ${request.index.toLogString()} not found").asRuntimeException()
                    )
                    return@launch
                }

                // The target depends on both the index and the query vector, so two searches on
                // the same index may go to different nodes.
                val steerQueryToNode = cacheCoordinator.findBestQueryNode(indexDefinition, request.queryVector)
                if (steerQueryToNode == null) {
                    throw Status.UNAVAILABLE.withDescription("no node with index query role found").asRuntimeException()
                }

                // Used only by the local branch below. The proxy branch looks the metrics up again
                // by internal index id.
                val metrics = indexMetricsRegistry.getMetricFor(indexDefinition.internalIndexId)

                val timeout = java.time.Duration.ofMinutes(1).toMillis()
                // Both timers start here, before vectorSearchNoProxy launches its own coroutine,
                // so the local totals include the wait for a free worker thread. The handler pairs
                // the totals with success and error counters and also receives the
                // queryLocalQueued metric.
                if (steerQueryToNode == selfNodeId) {
                    this@GrpcTransactService.vectorSearchNoProxy(
                        request, responseObserver, MetricsHandler(
                            listOf(metrics.queryTotal.time(), metrics.queryLocalTotal.time()),
                            listOf(metrics.querySuccesses, metrics.queryLocalSuccesses),
                            listOf(metrics.queryErrors, metrics.queryLocalErrors),
                            listOf(metrics.queryLocalQueued)
                        ), userContext
                    )
                } else {
                    vectorSearchProxyToNode(
                        steerQueryToNode,
                        indexDefinition.internalIndexId,
                        request,
                        timeout,
                        responseObserver,
                        userContext,
                        callCredentials
                    )
                }
            } catch (e: Exception) {
                // Every exception passes through toStatusRuntimeException, including the
                // StatusRuntimeExceptions thrown above. Unlike the KVS paths, nothing is counted
                // or recorded in errorRegistry here.
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }


    /**
     * Runs the write on the transaction pool. The timer starts inside the coroutine, so queue wait
     * is excluded, and finally closes it on every outcome. An access denial is thrown by
     * checkAccess, so it is counted as a write error, recorded, and returned to the client like a
     * store failure. Success is counted only after onCompleted returns.
     */
    fun putNoProxy(request: PutRequest, responseObserver: StreamObserver<Empty>, userContext: UserContext) {
        transactionCoroutineScope.launch {
            val metrics = transactionMetrics.getKvsMetrics(request.key.namespace)
            val timer = metrics.writeTotal.time()

            try {
                // Access is checked against the key's namespace with the read-write role set. The
                // check comes before the store call, so a denied caller changes nothing.
                grpcAuthService.checkAccess(userContext , request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)

                kvsTransactService.put(request)

                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
                metrics.writeSuccesses.inc()
            } catch (e: Exception) {
                metrics.writeErrors.inc()
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            } finally {
                timer.close()
            }
        }
    }

    /**
     * A missing record is answered with a bare NOT_FOUND status and increments neither
     * readSuccesses nor readErrors, but the read is still timed. Any exception, including an
     * access denial, counts as a read error.
     */
    fun getNoProxy(request: GetRequest, responseObserver: StreamObserver<Record>, userContext: UserContext) {
        transactionCoroutineScope.launch {
            val metrics:KvsMetrics = transactionMetrics.getKvsMetrics(request.key.namespace)
            val timer:Timer.Context = metrics.readTotal.time()

            try {
                // The read-write role set is required here as well, the same set the write paths
                // use.
                grpcAuthService.checkAccess(userContext,request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)

                val record: Record? = kvsTransactService.get(request)
                if (record == null) {
                    responseObserver.onError(StatusRuntimeException(Status.NOT_FOUND))
                } else {
                    responseObserver.onNext(record)
                    responseObserver.onCompleted()
                    metrics.readSuccesses.inc()
                }
            } catch (e: Exception) {
                metrics.readErrors.inc()
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            } finally {
                timer.close()
            }
        }
    }

    /**
     * Mirrors putNoProxy with the delete timer and counters. Any value kvsTransactService.delete
     * returns is not looked at, so only an exception changes the reply from an empty success.
     */
    fun deleteNoProxy(request: DeleteRequest, responseObserver: StreamObserver<Empty>, userContext: UserContext) {
        transactionCoroutineScope.launch {
            val metrics = transactionMetrics.getKvsMetrics(request.key.namespace)
            val timer = metrics.deleteTotal.time()

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)

                kvsTransactService.delete(request)

                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
                metrics.deleteSuccesses.inc()
            } catch (e: Exception) {
                metrics.deleteErrors.inc()
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            } finally {
                timer.close()
            }
        }
    }

    /**
     * Same shape as getNoProxy without the not-found branch. Whatever kvsTransactService.exists
     * returns is sent as the reply, so a missing key does not take the error path here.
     */
    fun existsNoProxy(
        request: ExistsRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>,
        userContext: UserContext
    ) {
        transactionCoroutineScope.launch {
            val metrics = transactionMetrics.getKvsMetrics(request.key.namespace)
            val timer = metrics.existsTotal.time()

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)

                val key = request.key
                val exists = kvsTransactService.exists(key)
                responseObserver.onNext(exists)
                responseObserver.onCompleted()
                metrics.existsSuccesses.inc()
            } catch (e: Exception) {
                metrics.existsErrors.inc()
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            } finally {
                timer.close()
            }
        }
    }

    /**
     * Metrics and timer start as null because they depend on the index definition, which is known
     * only after the readiness check and the lookup. Failures before that point are recorded in
     * errorRegistry and sent to the client but not counted against any index. The finally stops
     * the timer only if it was started. A missing index gets NOT_FOUND without touching metrics or
     * errorRegistry.
     */
    fun isIndexedNoProxy(
        request: IsIndexedRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>,
        userContext: UserContext
    ) {
        transactionCoroutineScope.launch {
            var metrics:PerIndexMetrics? = null
            var timerContext: com.codahale.metrics.Timer.Context? = null
            try {
                checkIndexSubsystemReady()
                val indexDefinition = indexService.internalIndexDefinition(request.indexId)

                if (indexDefinition == null) {
                    responseObserver.onError(
                        Status.NOT_FOUND.withDescription("index ${request.indexId.toLogString()} not found")
                            .asRuntimeException()
                    )

                    return@launch
                }

                metrics = indexMetricsRegistry.getMetricFor(indexDefinition.internalIndexId)
                timerContext = metrics.isIndexedQueryTotal.time()

                // Runs after the timer has started, so an access denial is both timed and counted
                // in isIndexedQueryErrors.
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)

                // The answer comes from indexService using the whole request, not just the key.
                responseObserver.onNext(indexService.isIndexed(request))
                responseObserver.onCompleted()
                metrics.isIndexedQuerySuccesses.inc()
            } catch (e: Exception) {
                metrics?.isIndexedQueryErrors?.inc()
                errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            } finally {
                timerContext?.stop()
            }
        }
    }

    /**
     * The caller already started the timers in metricsHandler, so any delay before this coroutine
     * is scheduled is included in them.
     */
    fun vectorSearchNoProxy(
        request: VectorSearchRequest,
        responseObserver: StreamObserver<Neighbor>,
        metricsHandler: MetricsHandler,
        userContext: UserContext
    ) {
        // This only hands the work to the transaction pool and returns at once. Completion, errors
        // and the timers in metricsHandler are the job of VectorSearchNoProxyAction.
        transactionCoroutineScope.launch {
            VectorSearchNoProxyAction(
                metricsHandler,
                this@GrpcTransactService,
                userContext,
                request,
                responseObserver
            ).execute()
        }
    }

    /**
     * Moves response streaming onto the IO pool, which frees the worker thread that computed the
     * neighbors before the results are written out. This method returns immediately and does
     * nothing further with the observer or the metrics handler.
     */
    internal fun sendSearchResponse(
        neighbors: List<Indexer.KAnnSearchResult>,
        request: VectorSearchRequest,
        indexDefinition: InternalIndexDefinition,
        responseObserver: StreamObserver<Neighbor>,
        metricsHandler: MetricsHandler
    ) {
        ioCoroutineScope.launch {
            SearchResponseSender(
                neighbors, this@GrpcTransactService, request, indexDefinition, responseObserver, metricsHandler
            ).execute()
        }
    }

    /**
     * Cancels each scope before closing its dispatcher, so running coroutines see cancellation
     * before their executor is shut down. Closing a dispatcher built with asCoroutineDispatcher
     * shuts down the pool created in the field initializers.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        transactionCoroutineScope.cancel()
        transactionExecutor.close()

        ioCoroutineScope.cancel()
        ioExecutor.close()
    }

    /**
     * Forwards a write to the chosen node on the IO pool. The listener is built first, so a local
     * access denial goes through the same listener.onError path as a failure from the remote node,
     * and in that case the request never leaves this node. The PutRequest is wrapped unchanged in
     * a PutProxyRequest and sent on the DATA channel with the caller's credentials and the 60000
     * ms timeout.
     */
    private fun putProxy(
        bestKvsWriteNode: NodeId,
        request: PutRequest,
        responseObserver: StreamObserver<Empty>,
        timeout: Long,
        userContext: UserContext,
        callCredentials: BearerTokenCallCredentials
    ) {
        ioCoroutineScope.launch {
            val interconnectListener = PutProxyInterconnectListener(responseObserver, this@GrpcTransactService)

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)
            } catch (e: Exception) {
                interconnectListener.onError(bestKvsWriteNode, e)
                return@launch
            }

            interconnectService.invoke(
                InterconnectChannelType.DATA, bestKvsWriteNode, TransactServiceInternalGrpc.getPutProxyMethod(),
                PutProxyRequest.newBuilder().setRequest(request).build(), timeout.toInt(), interconnectListener, callCredentials, false
            )
        }
    }

    /**
     * Same forwarding pattern as putProxy, using the get proxy method and the GetProxyRequest
     * wrapper. Replies go to GetProxyInterconnectListener, which holds the client's Record
     * observer.
     */
    private fun getProxy(
        bestKvsReadNode: NodeId,
        request: GetRequest,
        responseObserver: StreamObserver<Record>,
        timeout: Long,
        userContext: UserContext,
        callCredentials: BearerTokenCallCredentials
    ) {
        ioCoroutineScope.launch {
            val interconnectListener = GetProxyInterconnectListener(responseObserver, this@GrpcTransactService)

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)
            } catch (e: Exception) {
                interconnectListener.onError(bestKvsReadNode, e)
                return@launch
            }

            interconnectService.invoke(
                InterconnectChannelType.DATA, bestKvsReadNode, TransactServiceInternalGrpc.getGetProxyMethod(),
                GetProxyRequest.newBuilder().setRequest(request).build(), timeout.toInt(), interconnectListener, callCredentials, false
            )
        }
    }

    /**
     * Sent to the write node, the same target put uses. Otherwise it is identical to putProxy
     * apart from the method and wrapper.
     */
    private fun deleteProxy(
        bestKvsWriteNode: NodeId,
        request: DeleteRequest,
        responseObserver: StreamObserver<Empty>,
        timeout: Long,
        userContext: UserContext,
        callCredentials: BearerTokenCallCredentials
    ) {
        ioCoroutineScope.launch {
            val interconnectListener = DeleteProxyInterconnectListener(responseObserver, this@GrpcTransactService)

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)
            } catch (e: Exception) {
                interconnectListener.onError(bestKvsWriteNode, e)
                return@launch
            }

            interconnectService.invoke(
                InterconnectChannelType.DATA, bestKvsWriteNode, TransactServiceInternalGrpc.getDeleteProxyMethod(),
                DeleteProxyRequest.newBuilder().setRequest(request).build(), timeout.toInt(), interconnectListener, callCredentials, false
            )
        }
    }

    /**
     * Forwarded to the read node like getProxy. The access check and the listener error path are
     * the same as in the other proxy methods.
     */
    private fun existsProxy(
        bestKvsReadNode: NodeId,
        request: ExistsRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>,
        timeout: Long,
        userContext: UserContext,
        callCredentials: BearerTokenCallCredentials
    ) {
        ioCoroutineScope.launch {
            val interconnectListener = ExistsProxyInterconnectListener(responseObserver, this@GrpcTransactService)

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)
            } catch (e: Exception) {
                interconnectListener.onError(bestKvsReadNode, e)
                return@launch
            }

            interconnectService.invoke(
                InterconnectChannelType.DATA, bestKvsReadNode, TransactServiceInternalGrpc.getExistsProxyMethod(),
                ExistsProxyRequest.newBuilder().setRequest(request).build(), timeout.toInt(), interconnectListener, callCredentials, false
            )
        }
    }

    /**
     * Access is checked against the key's namespace, as in isIndexedNoProxy. The index is not
     * looked up here, so a missing index is detected only on the target node.
     */
    private fun isIndexedProxy(
        bestKvsReadNode: NodeId,
        request: IsIndexedRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>,
        timeout: Long,
        userContext: UserContext,
        callCredentials: BearerTokenCallCredentials
    ) {
        ioCoroutineScope.launch {
            val interconnectListener = IsIndexedProxyInterconnectListener(responseObserver, this@GrpcTransactService)

            try {
                grpcAuthService.checkAccess(userContext, request.key.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)
            } catch (e: Exception) {
                interconnectListener.onError(bestKvsReadNode, e)
                return@launch
            }

            interconnectService.invoke(
                InterconnectChannelType.DATA, bestKvsReadNode, TransactServiceInternalGrpc.getIsIndexedProxyMethod(),
                IsIndexedProxyRequest.newBuilder().setRequest(request).build(), timeout.toInt(), interconnectListener, callCredentials, false
            )
        }
    }

    /**
     * Starts the overall and proxy-out timers before the access check, then hands both running
     * contexts and the metrics to the listener. Whatever ends the call, a local denial or a remote
     * reply, reaches the listener with the timers still open, and nothing in this method stops
     * them.
     */
    private fun vectorSearchProxyToNode(
        steerQueryToNode: NodeId,
        indexId: InternalIndexId,
        request: VectorSearchRequest,
        timeout: Long,
        responseObserver: StreamObserver<Neighbor>,
        userContext: UserContext,
        callCredentials: BearerTokenCallCredentials
    ) {
        ioCoroutineScope.launch {
            val metrics = indexMetricsRegistry.getMetricFor(indexId)

            val totalTimerContext = metrics.queryTotal.time()
            val timerContext = metrics.queryProxyOutTotal.time()


            val interconnectListener = VectorSearchProxyInterconnectListener(
                responseObserver,
                totalTimerContext,
                timerContext,
                metrics,
                this@GrpcTransactService
            )

            try {
                // Searches are authorised against the namespace of the target index, since a
                // search request carries no record key.
                grpcAuthService.checkAccess(userContext, request.index.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)
            } catch (e: Exception) {
                interconnectListener.onError(steerQueryToNode, e)
                return@launch
            }

            interconnectService.invoke(
                InterconnectChannelType.DATA,
                steerQueryToNode,
                TransactServiceInternalGrpc.getVectorSearchProxyMethod(),
                VectorSearchProxyRequest.newBuilder().setRequest(request).build(),
                timeout.toInt(),
                interconnectListener,
                callCredentials,
                false
            )
        }
    }
}
