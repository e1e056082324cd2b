/*
 * Keeps gRPC channels to peer nodes in two forms: a per-node pool of several channels for each
 * interconnect channel type, and a cache of single channels keyed by an endpoint set that expires
 * one minute after its last access. Both lookups return at once: on a miss they start a fill on
 * the single-thread coroutine executor and return null, so callers must retry. Pools for the own
 * node are filled when the object is built. Node removal and endpoint change events drop a node's
 * pools, and cache removals, so later lookups rebuild with fresh endpoints. Every discarded
 * channel is shut down on the IO dispatcher, first gracefully and then by force.
 */
package com.aerospike.vector.interconnect

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.dns.AsyncDnsResolver
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.heartbeat.events.EndpointChanged
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.node.NodeId
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.RemovalListener
import com.github.benmanes.caffeine.cache.Scheduler
import io.grpc.Attributes
import io.grpc.ConnectivityState
import io.grpc.EquivalentAddressGroup
import io.grpc.ManagedChannel
import io.grpc.NameResolver
import io.grpc.StatusOr
import io.grpc.netty.GrpcSslContexts
import io.grpc.netty.NegotiationType
import io.grpc.netty.NettyChannelBuilder
import io.netty.channel.ChannelOption
import io.netty.channel.EventLoopGroup
import io.netty.channel.WriteBufferWaterMark
import io.netty.channel.epoll.Epoll
import io.netty.channel.epoll.EpollEventLoopGroup
import io.netty.channel.epoll.EpollSocketChannel
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.ssl.ApplicationProtocolConfig
import io.netty.handler.ssl.CipherSuiteFilter
import io.netty.handler.ssl.ClientAuth
import io.netty.handler.ssl.IdentityCipherSuiteFilter
import io.netty.handler.ssl.JdkSslContext
import io.netty.handler.ssl.SslContext
import io.netty.util.concurrent.DefaultThreadFactory
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Provides gRPC channels for interconnect communication.
 */
@Singleton
class InterconnectChannelProvider @Inject constructor(
    private val interconnectConfig: InterconnectConfig,
    private val interconnectDirectory: InterconnectDirectory,
    private val tlsContextLoader: TlsContextLoader,
    private val errorRegistry: ErrorRegistry,
    private val selfNodeId: NodeId,
    private val dnsResolver: AsyncDnsResolver,
    eventBus: MBassador<Any>,
) : Closeable {

    /**
     * One worker thread runs channel creation, cache fills and pool removals here, so they
     * happen one after another, never in parallel; channel shutdowns wait on the IO dispatcher.
     */
    private val executor: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * A SupervisorJob keeps one failed fill or shutdown from cancelling the others in this scope.
     */
    private val coroutineScope =  CoroutineScope(executor + SupervisorJob())
    /**
     * Chosen once in init to match the event loop group: Epoll channels need an Epoll group, NIO
     * channels need an NIO group.
     */
    private var grpcChannelType: Class<out SocketChannel>
    private var eventLoopGroup: EventLoopGroup
    private val eventLoopThreadFactory = DefaultThreadFactory("interconnect-elg-", true)
    /**
     * Node to channel type to pool; writers change the outer map only while holding its monitor,
     * and fill or drain a pool only while holding that pool's monitor.
     */
    private val nodeChannels: MutableMap<NodeId, MutableMap<
        InterconnectChannelType, MutableList<ManagedChannel>>> = ConcurrentHashMap()

    /**
     * Any cached channel that is removed, whether by expiry or invalidation, gets shut down so its
     * connection is not left open.
     */
    private val endpointCacheRemovalListener = RemovalListener<Set<SocketEndpoint>, ManagedChannel> { _, value, _ ->
        value?.let { shutdownManagedChannel(it) }
    }

    /**
     * Expiry runs on the system scheduler, so idle entries are removed and their channels closed
     * even when the cache is not touched.
     */
    private val endpointsCache = Caffeine.newBuilder()
        .expireAfterAccess(Duration.ofMinutes(1))
        .scheduler(Scheduler.systemScheduler())
        .evictionListener(endpointCacheRemovalListener)
        .removalListener(endpointCacheRemovalListener)
        .build<Set<SocketEndpoint>, ManagedChannel>()

    /**
     * Errors thrown inside launched coroutines are recorded here instead of going to the default
     * handler.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        errorRegistry.record(exception)
    }
    companion object {
        private const val OVERRIDE_AUTHORITY = "com.aerospike.client.overrideAuthority"
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * A thread count of 0 lets Netty pick its default number of event loop threads.
     */
    init {
        if (Epoll.isAvailable()) {
            eventLoopGroup = EpollEventLoopGroup(0, eventLoopThreadFactory)
            grpcChannelType = EpollSocketChannel::class.java
        } else {
            eventLoopGroup = NioEventLoopGroup(0, eventLoopThreadFactory)
            grpcChannelType = NioSocketChannel::class.java
        }

        // Registers the methods marked @Handler below for node removal, endpoint change and
        // shutdown events.
        eventBus.subscribe(this)

        // Warms up one pool per channel type for the own node, so that later self lookups do not
        // begin with a miss.
        InterconnectChannelType.entries.forEach { interconnectChannelType ->
            createChannelsAsync(interconnectChannelType, selfNodeId)
        }
    }

    /**
     * Get a [ManagedChannel] for the channel type and destination node specified.
     * @param nodeId Node to which the channel should connect.
     * @param interconnectChannelType Interconnect channel being used.
     * @return A connection from the interconnectChannelType pool, or null while the pool is still being filled.
     */
    @Throws(UnknownNodeException::class)
    fun channelFor(nodeId: NodeId,
                   interconnectChannelType: InterconnectChannelType): ManagedChannel? {
        // A pool counts as ready only once it holds the required count; while it is smaller the
        // method asks for a fill and returns null.
        val channelsForThisNode = nodeChannels[nodeId]?.get(interconnectChannelType)
        if (!channelsForThisNode.isNullOrEmpty()
            && channelsForThisNode.size >= getRequiredChannelCount(interconnectChannelType)) {
            // Picks a random member so calls spread over the pool; with a pool of 4 any index from
            // 0 to 3 can come back.
            val channel = channelsForThisNode[Random.nextInt(channelsForThisNode.size)]
            // getState(false) only reads the state; a channel that is not READY is still returned,
            // and a reconnect is only requested.
            if (channel.getState(false) != ConnectivityState.READY) {
                reconnectChannelAsync(channel)
            }
            return channel
        } else {
            createChannelsAsync(interconnectChannelType, nodeId)
            return null
        }
    }

    /**
     * Resetting the backoff makes a channel in transient failure retry at once, and getState(true)
     * asks an idle channel to start connecting; neither waits.
     */
    private fun reconnectChannelAsync(channel: ManagedChannel)  {
        channel.resetConnectBackoff()
        channel.getState(true)
    }

    private fun createChannelsAsync(
        interconnectChannelType: InterconnectChannelType,
        nodeId: NodeId,
    ) {
        coroutineScope.launch(coroutineExceptionHandler) {
            // Creating both map levels under one lock means two fills for the same node and type
            // share the same list.
            val channels = synchronized(nodeChannels) {
                nodeChannels.computeIfAbsent(nodeId) { ConcurrentHashMap() }
                nodeChannels[nodeId]?.computeIfAbsent(interconnectChannelType) { CopyOnWriteArrayList() }!!
            }
            // Locks the pool while it grows to the required count; if the pool already holds that
            // many, repeat requests add nothing.
            synchronized(channels) {
                val requiredChannelCount = getRequiredChannelCount(interconnectChannelType)
                while (channels.size < requiredChannelCount) {
                    // Endpoints are looked up again for each new channel; if the lookup or the
                    // build throws, the handler records it and any channels already added stay in
                    // the pool.
                    channels.add(createGrpcChannel(interconnectDirectory.resolve(nodeId)))
                }
            }
        }
    }

    /**
     * A configured count wins; otherwise the built-in default for the type is used, and a type
     * missing from both makes the !! throw.
     */
    private fun getRequiredChannelCount(interconnectChannelType: InterconnectChannelType):Int {
        return interconnectConfig
            .maxPeerConnections[interconnectChannelType]
            ?: InterconnectConfig.DEFAULT_MAX_PEER_CONNECTIONS[interconnectChannelType]!!
    }
    /**
     * Get a Grpc [ManagedChannel].
     * @param socketEndpoint socketEndpoint to which the channel should connect.
     * @return A cached connection, or null while a new one is being created.
     */
    fun channelFor(socketEndpoint: Set<SocketEndpoint>): ManagedChannel? {
        // getIfPresent counts as an access, so each hit pushes the one minute expiry back.
        val channel = endpointsCache.getIfPresent(socketEndpoint)
        if (channel != null) {
            if (channel.getState(false) != ConnectivityState.READY) {
                reconnectChannelAsync(channel)
            }
            return channel
        } else {
            // The miss starts a fill and returns null; the caller gets the channel on a later call
            // once the fill has run.
            createChannelAsync(socketEndpoint)
            return null
        }
    }

    /**
     * Close the provider and all channels.
     */
    override fun close() {
        // Invalidation sends every cached channel to the removal listener, and cleanUp runs any
        // pending cache upkeep now instead of later.
        endpointsCache.invalidateAll()
        endpointsCache.cleanUp()
        eventLoopGroup.shutdownGracefully()
        coroutineScope.cancel()
        executor.close()
    }

    /**
     * The fill checks the cache again under the cache monitor: if three misses queue three fills,
     * the first builds the channel and the other two find it and do nothing.
     */
    private fun createChannelAsync(socketEndpoint: Set<SocketEndpoint>): Job =  coroutineScope.launch(coroutineExceptionHandler) {
            updateCache(endpointsCache) {
                val newChannel = endpointsCache.getIfPresent(socketEndpoint)
                if (newChannel == null) {
                    endpointsCache.put(socketEndpoint, createGrpcChannel(socketEndpoint))
                }
            }
        }

    @Handler
    private fun onNodeRemoved(nodeRemoved: NodeRemoved) {
        removeChannelsFor(nodeRemoved.nodeId)
    }

    @Handler
    private fun onNodeEndpointChanged(endpointChanged: EndpointChanged) {
        removeChannelsFor(endpointChanged.nodeId)
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        coroutineScope.cancel()
        executor.close()
    }

    private fun removeChannelsFor(nodeId: NodeId) {
        // Taking the whole node entry out under the lock means the next channelFor for this node
        // misses and builds a new pool from fresh endpoints.
        val channels = synchronized(nodeChannels) {
            nodeChannels.remove(nodeId)
        }
        if (channels == null) {
            return
        }
        // Shut down the removed channels asynchronously
        coroutineScope.launch(coroutineExceptionHandler) {
            // Holds each pool's monitor so a fill running at the same moment cannot add to a pool
            // that is being drained.
            synchronized(channels) {
                channels.values.forEach {
                    it.forEach {
                        shutdownManagedChannel(it)
                    }
                }
            }

        }
    }

    /**
     * Runs the block while holding the cache's monitor and returns its result, so a check and a
     * put inside the block act as one step.
     */
    private fun<K: Any, V: Any, R: Any?> updateCache(cache: Cache<K, V>, u: () -> R): R {
        return synchronized(cache) {
            u()
        }
    }

    /**
     * Wraps a JDK SSLContext in a Netty client context, taking the application protocol settings
     * from gRPC's client builder.
     */
    private fun getNettySslContext(tlsConfig: TlsConfig?, sslContext: SSLContext): SslContext? {
        val sslContextBuilder = GrpcSslContexts.forClient()
        // The builder does not expose these settings, so the private field named apn is read by
        // reflection.
        val declaredField = sslContextBuilder.javaClass.getDeclaredField("apn")
        declaredField.setAccessible(true)
        val applicationProtocolConfig = declaredField.get(sslContextBuilder) as ApplicationProtocolConfig

        val csf =
            if (tlsConfig?.getCiphers() != null) {
            // With ciphers configured, the filter returns that list as it is and ignores the
            // default and supported lists it is given.
            CipherSuiteFilter { ciphers, defaultCiphers, supportedCiphers -> tlsConfig.getCiphers()!!
                .toTypedArray()
            }
            } else {
                IdentityCipherSuiteFilter.INSTANCE
            }
        var apn: ApplicationProtocolConfig? = applicationProtocolConfig
        // A setting that offers both NPN and ALPN is swapped for one with ALPN only, offering only
        // h2.
        if (applicationProtocolConfig.protocol() == ApplicationProtocolConfig.Protocol.NPN_AND_ALPN) {
            apn =
                ApplicationProtocolConfig(
                    ApplicationProtocolConfig.Protocol.ALPN,
                    ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                    ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                    listOf("h2"))
        }
        // The true flag marks this as a client context; no client auth is requested.
        return JdkSslContext(sslContext, true, null, csf, apn, ClientAuth.NONE, null, false)
    }

    /**
     * The endpoint collection must not be empty, since hosts[0] is read below.
     */
    private fun createGrpcChannel(endpoints: Collection<SocketEndpoint>): ManagedChannel {
        val tlsHosts = endpoints.filter { it.isTls }
        val plainTextHosts = endpoints.filter { !it.isTls }
        // TLS endpoints are preferred: from one TLS and one plaintext endpoint only the TLS one is
        // kept, and plaintext ones are used only if none use TLS.
        val hosts = if (tlsHosts.isEmpty()) plainTextHosts else tlsHosts
        val builder: NettyChannelBuilder
        if (hosts.size == 1) { // Fast path
            builder = NettyChannelBuilder.forAddress(hosts[0].address, hosts[0].port)
        } else {
            val addresses = hosts.map { InetSocketAddress(it.address, it.port) }
            // The target string is only a label, since the custom resolver below ignores the URI
            // it gets and returns every address, which pick_first tries in order until one
            // connects.
            builder = NettyChannelBuilder.forTarget(String.format("%s:%d", hosts[0].address, hosts[0].port))
            builder.nameResolverFactory(MultiAddressNameResolverFactory(addresses))
                .defaultLoadBalancingPolicy("pick_first")
        }

        // Buffer limit and max inbound message are 128 MiB and the flow control window is 2 MiB;
        // direct executor runs callbacks on the Netty threads, and idle channels drop their
        // connection after one minute.
        builder
            .eventLoopGroup(eventLoopGroup)
            .channelType(grpcChannelType)
            .perRpcBufferLimit(134217728)
            .negotiationType(NegotiationType.PLAINTEXT)
            .maxInboundMessageSize(134217728)
            .directExecutor()
            .disableRetry()
            .flowControlWindow(2097152)
            .keepAliveWithoutCalls(false)
            .idleTimeout(1,TimeUnit.MINUTES)
        // A configured TLS host name replaces the authority that the resolver or address would
        // otherwise give.
        if (!interconnectConfig.clientTlsConfig?.overrideTlsHostname.isNullOrBlank()) {
            builder.overrideAuthority(interconnectConfig.clientTlsConfig!!.overrideTlsHostname)
        }
        // Whether to use TLS is decided only by the first chosen host, which matches the rest
        // because of the filter above.
        if (hosts[0].isTls) {
            val sslContext: SSLContext = if (interconnectConfig.clientTlsConfig != null) {
                tlsContextLoader.createClientSSLContext(interconnectConfig.clientTlsConfig!!)
            } else {
                SSLContext.getDefault()
            }
            val nettySslContext = getNettySslContext(interconnectConfig.clientTlsConfig, sslContext)
            builder.sslContext(nettySslContext)
            builder.negotiationType(NegotiationType.TLS)
        }
        else {
            builder.usePlaintext()
        }

        // The socket send and receive buffers are each 1 MiB, and Nagle's delay is turned off.
        builder.withOption(ChannelOption.SO_SNDBUF, 1024 * 1024)
        builder.withOption(ChannelOption.SO_RCVBUF, 1024 * 1024)
        builder.withOption(ChannelOption.TCP_NODELAY, true);
        builder.withOption(ChannelOption.CONNECT_TIMEOUT_MILLIS, interconnectConfig.connectTimeout)
        // Writes to a channel report it as not writable above 64 KiB queued and as writable again
        // below 32 KiB.
        builder.withOption(ChannelOption.WRITE_BUFFER_WATER_MARK, WriteBufferWaterMark(32 * 1024, 64 * 1024))

        return builder.build()
    }

    /**
     * Serves a fixed address list, each address in its own group, so the channel can reach several
     * endpoints without DNS.
     */
    class MultiAddressNameResolverFactory(addresses: List<SocketAddress>) : NameResolver.Factory() {
        val addresses: List<EquivalentAddressGroup>

        init {
            this.addresses = addresses.map { EquivalentAddressGroup(it) }
        }

        override fun newNameResolver(notUsedUri: URI, args: NameResolver.Args): NameResolver {
            return object : NameResolver() {
                override fun getServiceAuthority(): String {
                    // The first address is used as authority unless overrideAuthority replaced it
                    // above.
                    val first = addresses.first().addresses.first() as InetSocketAddress
                    val host = first.hostString
                    return if (host.contains(':')) "[$host]:${first.port}" else "$host:${first.port}"
                }

                /**
                 * Sends the whole list once, at start, and never updates it.
                 */
                override fun start(listener: Listener2) {
                    listener.onResult(
                        ResolutionResult.newBuilder()
                            .setAddressesOrError(StatusOr.fromValue(addresses))
                            .setAttributes(Attributes.EMPTY)
                            .build()
                    )
                }

                override fun shutdown() {}
            }
        }

        override fun getDefaultScheme(): String {
            return "multiaddress"
        }
    }

    /**
     * Closing runs on the IO dispatcher so the blocking waits below do not hold the single fill
     * thread.
     */
    private fun shutdownManagedChannel(managedChannel: ManagedChannel) {
        coroutineScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // First a graceful shutdown, waiting up to one minute for calls in flight, then a
            // forced one with 15 more seconds; the wait runs on the IO dispatcher.
            if (managedChannel.isShutdown.not()) {
                try {
                    managedChannel.shutdown()
                    if (managedChannel.awaitTermination(1, TimeUnit.MINUTES).not()) {
                        log.warn { "Timed out gracefully shutting down connection: $managedChannel" }
                    }
                } catch (ie: Exception) {
                    log.error(ie) { "Unexpected exception while waiting for channel termination: $managedChannel" }
                }
            }

            // Also runs when the graceful wait above timed out or threw, or when the channel was
            // already shut down but not yet terminated.
            if (managedChannel.isTerminated.not()) {
                try {
                    managedChannel.shutdownNow()
                    if (managedChannel.awaitTermination(15, TimeUnit.SECONDS).not()) {
                        log.warn { "Timed out forcefully shutting down connection: $managedChannel" }
                    }
                } catch (ie: Exception) {
                    log.error(ie) { "Unexpected exception while waiting for channel termination: $managedChannel" }
                }
            }
        }
    }
}
