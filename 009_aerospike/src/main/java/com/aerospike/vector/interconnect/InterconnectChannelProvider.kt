/*
 * Supplies gRPC channels to other cluster nodes, looked up either by node id and channel type or
 * by a set of heartbeat socket endpoints. Lookups never block: on a miss or an underfilled pool,
 * channelFor returns null and launches channel creation on a single-thread coroutine dispatcher,
 * so a later call finds the channels. Node channels sit in a nested concurrent map filled to a
 * per-type count, while endpoint channels sit in a Caffeine cache that shuts each one down a
 * minute after its last access. Event bus handlers drop a node's channels when it is removed or
 * its endpoint changes, and cancel all background work on shutdown.
 */
package com.aerospike.vector.interconnect

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.vector.cluster.config.InterconnectChannelType
import com.aerospike.vector.cluster.config.InterconnectConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.heartbeat.events.EndpointChanged
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.node.NodeId
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.RemovalCause
import com.github.benmanes.caffeine.cache.Scheduler
import io.grpc.Attributes
import io.grpc.ConnectivityState
import io.grpc.EquivalentAddressGroup
import io.grpc.ManagedChannel
import io.grpc.NameResolver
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
import io.netty.handler.ssl.ApplicationProtocolNames
import io.netty.handler.ssl.CipherSuiteFilter
import io.netty.handler.ssl.ClientAuth
import io.netty.handler.ssl.IdentityCipherSuiteFilter
import io.netty.handler.ssl.JdkSslContext
import io.netty.handler.ssl.SslContext
import io.netty.util.concurrent.DefaultThreadFactory
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import javax.net.ssl.SSLContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class InterconnectChannelProvider @Inject constructor(
    private val interconnectConfig: InterconnectConfig,
    private val interconnectDirectory: InterconnectDirectory,
    private val tlsContextLoader: TlsContextLoader,
    internal val errorRegistry: ErrorRegistry,
    private val selfNodeId: NodeId,
    eventBus: MBassador<Any>
) {

    /**
     * Both fields are set once in init, epoll when the native transport loads and NIO otherwise,
     * and every channel built here shares them.
     */
    private var grpcChannelType: Class<out SocketChannel>
    private var eventLoopGroup: EventLoopGroup

    /**
     * One thread runs every creation and shutdown coroutine in turn; the blocking waits in
     * shutdownManagedChannel hold this thread while they last.
     */
    private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and each failure goes to
     * coroutineExceptionHandler instead.
     */
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    /**
     * Maps node id to channel type to a pool of channels; the inner lists are copy-on-write so
     * channelFor can read them while a creation coroutine appends.
     */
    private val nodeChannels: MutableMap<NodeId,  MutableMap<InterconnectChannelType, MutableList<ManagedChannel>>> = ConcurrentHashMap()
    /**
     * Keyed by the whole endpoint set, so only an equal set hits the same channel; whenever an
     * entry leaves the cache, by expiry or by replacement, its channel is shut down
     * asynchronously.
     */
    internal val endpointsCache: Cache<Set<Heartbeat.SocketEndpoint>, ManagedChannel> = Caffeine.newBuilder()
        .expireAfterAccess(Duration.ofMinutes(1))
        .scheduler(Scheduler.systemScheduler())
        .removalListener { _: Set<Heartbeat.SocketEndpoint>?, value: ManagedChannel? , _: RemovalCause? ->
            if (value != null) {
                shutdownManagedChannel(value)
            }
        }
        .build()

    /**
     * Records uncaught exceptions from the launched coroutines in errorRegistry, including
     * failures to resolve or build a channel.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            errorRegistry.record(exception)
        }

    }
    /**
     * Event loop threads are daemon threads, so they do not keep the JVM alive on their own.
     */
    private val eventLoopThreadFactory = DefaultThreadFactory("interconnect-elg-", true)

    init {
        // A thread count of 0 lets Netty pick its default size.
        if (Epoll.isAvailable()) {
            eventLoopGroup = EpollEventLoopGroup(0, eventLoopThreadFactory)
            grpcChannelType = EpollSocketChannel::class.java
        } else {
            eventLoopGroup = NioEventLoopGroup(0, eventLoopThreadFactory)
            grpcChannelType = NioSocketChannel::class.java
        }

        // Registers the @Handler methods below so node and shutdown events reach this instance.
        eventBus.subscribe(this)

        // initiate channel creations for this node asynchronously
        InterconnectChannelType.entries.forEach {
            // Warms the pools to this node for every channel type, so early lookups for the own
            // node id can succeed.
            createChannelsAsync(it, selfNodeId)
        }
    }

    /**
     * Returns a random channel from the node's pool only once the pool holds the required count;
     * for example with 4 required and 2 built it returns null and launches creation of the missing
     * 2, so callers must handle null and retry.
     */
    @Throws(UnknownNodeException::class)
    fun channelFor(nodeId: NodeId, interconnectChannelType: InterconnectChannelType): ManagedChannel? {
        val channels = nodeChannels[nodeId]

        val channelsForThisNode = channels?.get(interconnectChannelType)
        if (channelsForThisNode != null && channelsForThisNode.isNotEmpty() && channelsForThisNode.size >= getRequiredChannelCount(interconnectChannelType)) {
            // ensure we have at least MAX_PEER_CONNECTION many connections for this channel type
            val channel = channelsForThisNode[Random.nextInt(channelsForThisNode.size)]
            // if the connection is not ready, trigger a reconnect but still return it
            if (channel.getState(false) != ConnectivityState.READY) {
                // The channel is still handed out; whether an RPC on it waits or fails depends on
                // gRPC's handling of its current state.
                reconnectChannelAsync(channel)
            }
            return channel
        }
        createChannelsAsync(interconnectChannelType, nodeId)
        return null
    }

    /**
     * Skips any pending reconnect backoff, then getState(true) asks an idle channel to start
     * connecting without waiting for it.
     */
    private fun reconnectChannelAsync(channel: ManagedChannel) {
        channel.resetConnectBackoff()
        channel.getState(true)
    }

    private fun createChannelsAsync(
        interconnectChannelType: InterconnectChannelType,
        nodeId: NodeId
    ) {
        coroutineScope.launch(coroutineExceptionHandler) {
            // Holds the outer lock so the pool is created and fetched as one step, never between
            // removeChannelsFor taking the node out and a new map being put in.
            val channels = synchronized(nodeChannels) {
                nodeChannels.computeIfAbsent(nodeId) {
                    ConcurrentHashMap()
                }
                nodeChannels[nodeId]?.computeIfAbsent(interconnectChannelType, { CopyOnWriteArrayList() })
            }!!

            // Locking the pool means two launches for the same node and type cannot both add
            // channels; the second sees the count already met and adds none.
            synchronized(channels) {
                val required = getRequiredChannelCount(interconnectChannelType)
                while(channels.size < required) {
                    // Resolves the node's endpoints anew for each channel, so every channel in a
                    // pool uses whatever the directory returns at that moment.
                    channels.add(createGrpcChannel(interconnectDirectory.resolve(nodeId)))
                }
            }
        }
    }

    /**
     * A per-type value in the config wins; otherwise the built-in default applies, and a type
     * missing from both throws a NullPointerException.
     */
    private fun getRequiredChannelCount(interconnectChannelType: InterconnectChannelType): Int {
        return interconnectConfig.maxPeerConnections[interconnectChannelType]
            ?: InterconnectConfig.DEFAULT_MAX_PEER_CONNECTIONS[interconnectChannelType]!!
    }

    /**
     * getIfPresent also counts as an access, so each successful lookup pushes back the one-minute
     * expiry.
     */
    fun channelFor(socketEndpoint: Set<Heartbeat.SocketEndpoint>): ManagedChannel? {
        endpointsCache.getIfPresent(socketEndpoint)?.let {
            // if the connection is not ready, trigger a reconnect but still return it
            if (it.getState(false) != ConnectivityState.READY) {
                reconnectChannelAsync(it)
            }
            return it
        }

        createChannelAsync(socketEndpoint)
        return null
    }

    /**
     * Checking the cache again under its lock means repeated misses for the same set create only
     * one channel.
     */
    private fun createChannelAsync(socketEndpoint: Set<Heartbeat.SocketEndpoint>): Job {
        return coroutineScope.launch(coroutineExceptionHandler) {
            updateCache(endpointsCache) {
                val newChannel = this@InterconnectChannelProvider.endpointsCache.getIfPresent(socketEndpoint)
                if (newChannel == null) {
                    this@InterconnectChannelProvider.endpointsCache.put(socketEndpoint, createGrpcChannel(socketEndpoint))
                }
            }
        }
    }

    @Handler
    private fun onNodeRemoved(nodeRemoved: NodeRemoved) {
        removeChannelsFor(nodeRemoved.nodeId)
    }

    @Handler
    private fun onNodeEndpointChanged(endpointChanged: EndpointChanged) {
        // Dropping the pools on an endpoint change makes the next channelFor rebuild them from the
        // newly resolved endpoints.
        removeChannelsFor(endpointChanged.nodeId)
    }
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        // After cancel, coroutines launched on this scope start cancelled and their bodies never
        // run, including later channel shutdowns; close then shuts down the single executor
        // thread.
        coroutineScope.cancel()
        executor.close()
    }

    private fun removeChannelsFor(nodeId: NodeId) {
        // Takes the node's map out under the same lock used by creation; an unknown node returns
        // at once.
        val channels = synchronized(nodeChannels) {
            nodeChannels.remove(nodeId)
        } ?: return

        coroutineScope.launch(coroutineExceptionHandler) {
            synchronized(channels) {
                channels.values.forEach { l ->
                        l.forEach {
                            // Each channel gets its own shutdown coroutine, which queues behind
                            // this one on the same thread.
                            shutdownManagedChannel(it)
                        }
                    }
                }
            }
        }

        /**
         * Runs u under the cache object's monitor; it excludes only other code that also
         * synchronizes on that cache.
         */
        private fun <K, V, R> updateCache(cache: Cache<K, V>, u: () -> R): R {
            return synchronized(cache) {
                u()
            }
        }

        /**
         * Builds a Netty client context around the given JDK SSLContext, taking gRPC's client
         * protocol config from the builder's private field "apn" by reflection, which throws if
         * that field is absent.
         */
        private fun getNettySslContext(
            tlsConfig: TlsConfig?,
            sslContext: SSLContext
        ): SslContext {
            val sslContextBuilder = GrpcSslContexts.forClient()
            val apnField = sslContextBuilder.javaClass.getDeclaredField("apn").apply { isAccessible = true }
            val apn = apnField.get(sslContextBuilder) as ApplicationProtocolConfig

            // With configured ciphers the filter ignores the offered and supported lists and
            // returns exactly the configured names; otherwise the identity filter passes the
            // defaults through.
            val csf = if (tlsConfig?.ciphers != null) CipherSuiteFilter { _, _, _ -> tlsConfig.ciphers!!.toTypedArray() } else IdentityCipherSuiteFilter.INSTANCE
            // use ALPN only instead of NPN_AND_ALPN
            val alpnApn = if (apn.protocol() === ApplicationProtocolConfig.Protocol.NPN_AND_ALPN) {
                // Advertises only HTTP/2 through ALPN.
                ApplicationProtocolConfig(
                    ApplicationProtocolConfig.Protocol.ALPN,
                    ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                    ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                    listOf(ApplicationProtocolNames.HTTP_2)
                )
            } else {
                apn
            }

            // Client mode, no explicit cipher list, no client authentication, default protocols
            // and no STARTTLS.
            return JdkSslContext(sslContext, true, null, csf, alpnApn, ClientAuth.NONE,null,false)
        }

        /**
         * Example: endpoints {A tls, B plain, C tls} give hosts [A, C], so every chosen host
         * shares one TLS setting; an empty endpoint collection leaves hosts empty and hosts[0]
         * throws.
         */
        internal fun createGrpcChannel(endpoints: Collection<Heartbeat.SocketEndpoint>): ManagedChannel {
            // prefer TLS over PLAINTEXT, we will fallback to plaintext if there is no TLS server configured
            val tlsHosts = endpoints.filter{it.isTls}
            val plainTextHosts = endpoints.filter{ !it.isTls}
            val hosts = tlsHosts.ifEmpty {plainTextHosts }

            val channelBuilder: NettyChannelBuilder
            // A single host is dialed directly without a custom resolver.
            if (hosts.size == 1) {
                channelBuilder = NettyChannelBuilder.forAddress(hosts[0].address, hosts[0].port)
            } else {
                // With several hosts the custom resolver hands gRPC all their addresses and
                // pick_first uses the first one that connects; the target string only supplies a
                // name, since the factory ignores the URI.
                val addresses = hosts.map { endpoint -> InetSocketAddress(endpoint.address, endpoint.port) }
                val mar = MultiAddressNameResolverFactory(addresses)

                val target = String.format("%s:%d", hosts[0].address, hosts[0].port)
                channelBuilder = NettyChannelBuilder.forTarget(target)
                channelBuilder.nameResolverFactory(mar)
                channelBuilder.defaultLoadBalancingPolicy("pick_first")
            }

            // Allows messages and per-RPC buffers up to 128 MiB with a 2 MiB flow-control window,
            // and pings every 25 s even with no calls; directExecutor runs callbacks on event loop
            // threads, so they must not block.
            channelBuilder.eventLoopGroup(eventLoopGroup)
                .channelType(grpcChannelType)
                .perRpcBufferLimit((128 * 1024 * 1024).toLong())
                .negotiationType(NegotiationType.PLAINTEXT)
                .maxInboundMessageSize(128 * 1024 * 1024)
                .directExecutor()
                .disableRetry()
                .flowControlWindow(2 * 1024 * 1024)
                .keepAliveWithoutCalls(true)
                .keepAliveTime(25, TimeUnit.SECONDS)
                .keepAliveTimeout(1, TimeUnit.MINUTES)

            // The first host decides TLS because the filter above made all hosts alike; the
            // PLAINTEXT negotiation set earlier is replaced here.
            if (hosts[0].isTls) {
                val context = if (interconnectConfig.tlsConfig != null) {
                    tlsContextLoader.createClientSSLContext(interconnectConfig.tlsConfig!!)
                } else {
                    // Without a TLS config the JVM's default SSLContext is used.
                    SSLContext.getDefault()
                }
                channelBuilder.sslContext(getNettySslContext(interconnectConfig.tlsConfig, context!!))
                channelBuilder.negotiationType(NegotiationType.TLS)
            } else {
                channelBuilder.usePlaintext()
            }

            // A system property can override the authority sent to the server; values of only
            // spaces or control characters are ignored.
            val authority = System.getProperty(OVERRIDE_AUTHORITY)
            if (authority != null && authority.trim { it <= ' ' }.isNotEmpty()) {
                channelBuilder.overrideAuthority(authority)
            }

            // 1 MiB socket buffers, Nagle disabled, the configured connect timeout, and a 32/64
            // KiB write watermark that governs when the channel reports itself writable.
            channelBuilder.withOption(ChannelOption.SO_SNDBUF, 1048576)
            channelBuilder.withOption(ChannelOption.SO_RCVBUF, 1048576)
            channelBuilder.withOption(ChannelOption.TCP_NODELAY, true)
            channelBuilder.withOption(ChannelOption.CONNECT_TIMEOUT_MILLIS, interconnectConfig.connectTimeout)
            channelBuilder.withOption(ChannelOption.WRITE_BUFFER_WATER_MARK, WriteBufferWaterMark(32 * 1024, 64 * 1024))
            return channelBuilder.build()
        }

        /**
         * Tries a graceful shutdown with up to one minute to finish, then forces any channel not
         * yet terminated and waits up to 15 s more.
         */
        internal fun shutdownManagedChannel(managedChannel: ManagedChannel) {
            coroutineScope.launch(coroutineExceptionHandler) {
                if (!managedChannel.isShutdown) {
                    try {
                        managedChannel.shutdown()
                        if (!managedChannel.awaitTermination(1, TimeUnit.MINUTES)) {
                            log.warn { "Timed out gracefully shutting down connection: $managedChannel" }
                        }
                    } catch (e: Exception) {
                        log.error(e) { "Unexpected exception while waiting for channel termination: $managedChannel" }
                    }
                }
                if (!managedChannel.isTerminated) {
                    try {
                        managedChannel.shutdownNow()
                        if (!managedChannel.awaitTermination(15, TimeUnit.SECONDS)) {
                            log.warn { "Timed out forcefully shutting down connection: $managedChannel" }
                        }
                    } catch (e: Exception) {
                        log.error(e) { "Unexpected exception while waiting for channel termination: $managedChannel" }
                    }
                }
            }
        }


        /**
         * Resolves to a fixed address list given at construction and never refreshes it.
         */
        class MultiAddressNameResolverFactory(addresses: List<SocketAddress>) : NameResolver.Factory() {
            /**
             * One group per address, so pick_first treats each as a separate candidate.
             */
            val addresses: List<EquivalentAddressGroup>

            init {
                // one address group per socket address
                this.addresses =
                    addresses.stream().map { addr -> EquivalentAddressGroup(addr) }.collect(Collectors.toList())
            }

            override fun newNameResolver(notUsedUri: URI, args: NameResolver.Args): NameResolver {
                return object : NameResolver() {
                    /**
                     * Built from the first address, with IPv6 hosts in brackets: ::1 on port 5000
                     * gives "[::1]:5000"; a missing or non-inet address gives the fixed string
                     * below.
                     */
                    override fun getServiceAuthority(): String {
                        val first = this@MultiAddressNameResolverFactory.addresses.firstOrNull()?.addresses?.firstOrNull()
                        if (first !is InetSocketAddress) {
                            return "Authority"
                        }
                        val host = if (first.hostString.contains(':')) "[${first.hostString}]" else first.hostString
                        return "$host:${first.port}"
                    }

                    /**
                     * Reports the addresses once with empty attributes; no later update follows,
                     * and shutdown has nothing to release.
                     */
                    override fun start(listener: Listener2) {
                        listener.onResult(
                            ResolutionResult.newBuilder().setAddresses(this@MultiAddressNameResolverFactory.addresses)
                                .setAttributes(Attributes.EMPTY).build()
                        )
                    }

                    override fun shutdown() {
                    }
                }
            }

            override fun getDefaultScheme(): String {
                return "multiaddress"
            }
        }

        companion object {
            val log = KotlinLogging.logger { }

            /**
             * Name of the system property read for the authority override.
             */
            private const val OVERRIDE_AUTHORITY = "com.aerospike.client.overrideAuthority"
        }
    }
