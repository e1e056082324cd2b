/*
 * Sends gRPC requests to cluster nodes and routes their replies back to the caller. The two
 * node-addressed invoke overloads fork the current gRPC Context and call invokeOnNode for each
 * target on the caller's thread. invokeOnNode wraps each reply in an observer that tags it with
 * the node id before passing it to the InterconnectListener. The endpoint-addressed overload
 * instead looks up its channel and starts its call on a coroutine in a private thread pool. Both
 * paths take their deadline from getEffectiveDeadline, and a ShutdownEvent from the event bus
 * cancels the coroutine scope and closes that pool.
 */
package com.aerospike.vector.interconnect

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.node.NodeId
import io.grpc.CallCredentials
import io.grpc.CallOptions
import io.grpc.Context
import io.grpc.MethodDescriptor
import io.grpc.stub.ClientCalls
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Sends requests to other nodes over the interconnect channels and hands each node's replies to
 * an [InterconnectListener].
 */
@Singleton
class InterconnectService @Inject constructor(
    internal val channelProvider: InterconnectChannelProvider,
    private val interconnectConfig: InterconnectConfig,
    internal val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>
) {
    /**
     * Backed by a fixed pool and used only by the endpoint-addressed invoke; the node-addressed
     * overloads never touch it.
     */
    private val requestExecutor: ExecutorCoroutineDispatcher
    private val requestCoroutineScope: CoroutineScope
    private val coroutineExceptionHandler: CoroutineExceptionHandler

    init {
        // Registers onShutdown, the @Handler method, with the bus so shutdown can release the pool
        // below.
        eventBus.subscribe(this)

        // Sized at twice the processor count, so 8 processors give 16 threads.
        val newFixedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2)
        requestExecutor = newFixedThreadPool.asCoroutineDispatcher()
        // SupervisorJob keeps one failed request coroutine from cancelling the other requests in
        // the scope.
        requestCoroutineScope = CoroutineScope(requestExecutor + SupervisorJob())
        // Catches exceptions thrown outside the launched block's try, such as from channelFor or
        // from a streamObserver.onError callback, and records them instead of losing them.
        coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            errorRegistry.record(exception)
        }
    }

    /**
     * Sends one request to a single node; all outcomes reach interconnectListener, keyed by that
     * node.
     */
    operator fun <ReqT, RespT> invoke(
        channelType: InterconnectChannelType,
        node: NodeId,
        methodDescriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        timeout: Int,
        interconnectListener: InterconnectListener<RespT>,
        callCredentials: CallCredentials? = null,
        isUnary: Boolean = true
    ) {
        log.trace { "sending message of type ${methodDescriptor.fullMethodName} to $node: $request" }

        // fork() keeps the caller's Context values but not its cancellation, so the outgoing call
        // is not aborted when the caller's own call is cancelled.
        Context.current().fork().run {
            invokeOnNode(
                nodeId = node,
                timeout = timeout,
                request = request,
                interconnectListener = interconnectListener,
                channelType = channelType,
                methodDescriptor = methodDescriptor,
                callCredentials = callCredentials,
                isUnary = isUnary)
        }
    }

    /**
     * Fans out the same request to every node, sharing one listener that tells replies apart by
     * node id; an empty collection sends nothing, so the listener gets no callbacks.
     */
    operator fun <ReqT, RespT> invoke(
        channelType: InterconnectChannelType,
        nodes: Collection<NodeId>,
        methodDescriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        timeout: Int,
        interconnectListener: InterconnectListener<RespT>,
        callCredentials: CallCredentials? = null,
        isUnary: Boolean = true
    ) {
        log.trace { "sending message of type ${methodDescriptor.fullMethodName} to $nodes: $request" }

        Context.current().fork().run {
            // invokeOnNode catches its own failures, so an error for one node does not stop sends
            // to the rest.
            nodes.forEach { nodeId ->
                invokeOnNode(
                    nodeId = nodeId,
                    timeout = timeout,
                    request = request,
                    interconnectListener = interconnectListener,
                    channelType = channelType,
                    methodDescriptor = methodDescriptor,
                    callCredentials = callCredentials,
                    isUnary = isUnary)
            }
        }
    }

    private fun <ReqT, RespT> invokeOnNode(
        nodeId: NodeId,
        channelType: InterconnectChannelType,
        interconnectListener: InterconnectListener<RespT>,
        isUnary: Boolean,
        methodDescriptor: MethodDescriptor<ReqT, RespT>,
        timeout: Int,
        request: ReqT,
        callCredentials: CallCredentials?
    ) {

        // The call starts on the caller's thread: the channel lookup never blocks (a missing pool
        // is filled in the background), so onSendComplete runs before invoke returns.
        run {
            try {
                val channel = channelProvider.channelFor(nodeId, channelType)

                // With no channel the node gets onError only, never onSendComplete.
                if (channel == null) {
                    interconnectListener.onError(nodeId, ChannelUnavailableException("channel unavailable for node ${nodeId}: $channelType"))
                    return@run
                }
                val callOptions = CallOptions.DEFAULT.withDeadlineAfter(
                    getEffectiveDeadline(timeout),
                    TimeUnit.MILLISECONDS
                ).withCallCredentials(callCredentials)

                val call = channel.newCall(methodDescriptor, callOptions)
                // Adapts gRPC's node-less callbacks to the listener, which needs to know which
                // node answered.
                val delegatingObserver = object : StreamObserver<RespT> {
                    override fun onNext(value: RespT) {
                        log.trace {"got response to call type ${methodDescriptor.fullMethodName} from $nodeId : $value"}
                        interconnectListener.onNext(nodeId, value)
                    }

                    override fun onError(t: Throwable) {
                        log.trace(t) {"failed sending message of type ${methodDescriptor.fullMethodName} to $nodeId"}
                        interconnectListener.onError(nodeId, t)
                    }

                    override fun onCompleted() {
                        log.trace {"successfully sent message of type ${methodDescriptor.fullMethodName} to $nodeId"}
                        interconnectListener.onCompleted(nodeId)
                    }
                }

                // Unary calls deliver one onNext, while server-streaming calls may deliver many
                // before onCompleted.
                if (isUnary) {
                    ClientCalls.asyncUnaryCall(call, request, delegatingObserver)
                } else {
                    ClientCalls.asyncServerStreamingCall(call, request, delegatingObserver)
                }
                // Signals that the call was started, not that a reply came, so response callbacks
                // may run before or after this.
                interconnectListener.onSendComplete(nodeId)
            } catch (e: Exception) {
                // Also catches a throw from onSendComplete itself, so the listener can see
                // onSendComplete followed by onError for the same node.
                interconnectListener.onError(nodeId, e)
            }
        }
    }

    /**
     * The configured connect timeout is a floor on the deadline, so with a connect timeout of 2000
     * a timeout of 500 gives 2000 ms and a timeout of 5000 gives 5000 ms.
     */
    internal fun getEffectiveDeadline(timeout: Int): Long = max(timeout, interconnectConfig.connectTimeout).toLong()

    /**
     * Sends a unary gRPC request over the channel obtained for [socketEndpoints].
     */
    fun <ReqT, RespT> invoke(
        socketEndpoints: Set<Heartbeat.SocketEndpoint>,
        methodDescriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        timeout: Int,
        streamObserver: StreamObserver<RespT>
    ) {
        Context.current().fork().run {
            // The lookup and call start run on a pool thread, so this method returns before the
            // call is started.
            requestCoroutineScope.launch(coroutineExceptionHandler) {
                val channel = channelProvider.channelFor(socketEndpoints)
                if (channel == null) {
                    // Unlike invokeOnNode, this path reports a plain Exception and sends no call
                    // credentials.
                    streamObserver.onError(Exception("channel unavailable for node ${socketEndpoints}"))
                    return@launch
                }
                try {
                    ClientCalls.asyncUnaryCall(
                        channel.newCall(
                            methodDescriptor, CallOptions.DEFAULT.withDeadlineAfter(
                                getEffectiveDeadline(timeout),
                                TimeUnit.MILLISECONDS
                            )
                        ), request, streamObserver
                    )
                } catch (e: Exception) {
                    streamObserver.onError(e)
                }
            }
        }
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        // Cancels outstanding request coroutines first, then closes the dispatcher so its pool
        // threads end.
        requestCoroutineScope.cancel()
        requestExecutor.close()
    }

    companion object {
        val log: KLogger = KotlinLogging.logger { }
        const val SELF_INTERCONNECT_ENDPOINTS_ANNOTATION = "com.aerospike.vector.inject.ClusterGuiceModule.selfEndpoints"
    }
}
