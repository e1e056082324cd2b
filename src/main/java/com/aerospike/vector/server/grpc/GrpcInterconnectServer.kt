/*
 * Runs the internal node-to-node gRPC endpoint as a clear-text Netty server, a TLS one, both or
 * neither, depending on the port settings. Each server is bound to every endpoint that
 * NetworkUtil.getBindingEndpoints yields. start first creates two daemon ForkJoin pools, then
 * builds each server, giving all builders the same Netty tuning, keep-alive, connection metrics
 * and services through setupNettyServerBuilder. Only after every server is built does it start
 * them. stop drains each server and then ends both pools; both methods are synchronized, and the
 * running flag turns repeated calls into no-ops.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.config.PortConfig
import com.aerospike.vector.config.PortRange
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.metrics.VectorMetrics
import com.aerospike.vector.network.NetworkUtil
import com.aerospike.vector.server.VectorDbServer
import com.aerospike.vector.server.grpc.server.interceptor.InterconnectAuthorizationServerInterceptor
import com.aerospike.vector.server.grpc.service.internal.GrpcCacheServiceInternal
import com.aerospike.vector.server.grpc.service.internal.GrpcClusterService
import com.aerospike.vector.server.grpc.service.internal.GrpcExchangeService
import com.aerospike.vector.server.grpc.service.internal.GrpcHeartbeatService
import com.aerospike.vector.server.grpc.service.internal.GrpcIndexServiceInternal
import com.aerospike.vector.server.grpc.service.internal.GrpcTransactServiceInternal
import com.google.common.util.concurrent.UncaughtExceptionHandlers
import io.grpc.Attributes
import io.grpc.Server
import io.grpc.ServerInterceptors
import io.grpc.ServerTransportFilter
import io.grpc.netty.NettyServerBuilder
import io.grpc.netty.NettySslContextServerCredentials
import io.netty.channel.ChannelOption
import io.netty.channel.EventLoopGroup
import io.netty.channel.ServerChannel
import io.netty.channel.WriteBufferWaterMark
import io.netty.channel.epoll.Epoll
import io.netty.channel.epoll.EpollEventLoopGroup
import io.netty.channel.epoll.EpollServerSocketChannel
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioServerSocketChannel
import jakarta.inject.Inject
import jakarta.inject.Singleton
import mu.KotlinLogging
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ForkJoinWorkerThread
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@Singleton
class GrpcInterconnectServer @Inject constructor(
    private val interconnectConfig: InterconnectConfig,
    private val serviceConfig: ServiceConfig,
    private val portRange: PortRange,
    private val portConfig: PortConfig,
    // internal-only services
    private val grpcHeartbeatService: GrpcHeartbeatService,
    private val grpcClusterService: GrpcClusterService,
    private val grpcExchangeService: GrpcExchangeService,
    private val grpcIndexServiceInternal: GrpcIndexServiceInternal,
    private val grpcTransactServiceInternal: GrpcTransactServiceInternal,
    private val grpcCacheServiceInternal: GrpcCacheServiceInternal,
    private val nettySslContextFactory: GrpcNettySslContextFactory,
    private val interconnectAuthorizationServerInterceptor: InterconnectAuthorizationServerInterceptor,
    private val vectorMetrics: VectorMetrics
) : VectorDbServer {
    companion object {
        private val log = KotlinLogging.logger("interconnect")

        // The flow window size and buffer size go hand in hand.
        private const val SERVER_FLOW_CONTROL_WINDOW_SIZE: Int = 1024 * 1024 * 2
        /**
         * Send and receive socket buffers are 1,048,576 bytes each, half of the 2,097,152-byte
         * HTTP/2 flow-control window.
         */
        private const val SERVER_SEND_BUFFER_SIZE: Int = 1024 * 1024
        private const val SERVER_RECEIVE_BUFFER_SIZE: Int = 1024 * 1024
        /**
         * Netty marks a channel unwritable once 65,536 bytes are queued and writable again below
         * 32,768 bytes; the low mark must not exceed the high mark.
         */
        private const val WRITE_HIGH_WATER: Int = 1024 * 64
        private const val WRITE_LOW_WATER: Int = 1024 * 32

        /**
         * Added to the configured inbound limit, so a configured 10,000-byte limit accepts
         * messages of up to 11,024 bytes.
         */
        private const val VECTOR_DB_MESSAGE_OVERHEAD: Int = 1024
    }
    /**
     * Assigned by start; stop reads it only when running is true, because reading a lateinit
     * property before start would throw.
     */
    private lateinit var servers: List<Server>

    /**
     * Written only inside the synchronized start and stop.
     */
    private var running = false

    /**
     * Runs the Netty boss event loops; a new pool is created on each start and shut down in stop.
     */
    private lateinit var ioExecutor: ExecutorService

    /**
     * Runs the Netty worker event loops, which also run service handlers because the builder uses
     * directExecutor.
     */
    private lateinit var workerExecutor: ExecutorService


    @Synchronized
    override fun start() {

        // Returning early keeps a second start from creating new pools and binding the ports
        // again.
        if (running) { return }

        // Both pools must exist before the servers are built, because setupNettyServerBuilder
        // hands them to the event loop groups.
        this.ioExecutor = this.getAsyncExecutor(
            interconnectConfig.ioThreads,
            "io")

        this.workerExecutor = this.getAsyncExecutor(
            interconnectConfig.workerThreads,
            "worker"
        )

        // If neither clear text nor TLS is enabled, the list is empty and start still marks the
        // interconnect as running, with no listeners.
        this.servers = mutableListOf<Server>().also { servers ->
            if (portConfig.isClearTextEnabled) {
                servers += createClearTextServer()
            }
            if (portConfig.isTlsEnabled) {
                servers += createTlsServer()
            }
        }
        // If a server fails to start, the exception propagates before running is set, so stop will
        // then treat the interconnect as not running.
        this.servers.forEach { it.start() }

        running = true
        log.info { "started gRPC interconnect" }
    }

    private fun getAsyncExecutor(
        nThreads: Int,
        threadType: String): ExecutorService {

        // Threads are daemons, so they do not keep the JVM alive, and they are named
        // avs-server-io-0, avs-server-io-1 and so on. An uncaught exception ends the process
        // through systemExit, and the final true puts the pool in FIFO async mode.
        return ForkJoinPool(
            nThreads,
            object : ForkJoinPool.ForkJoinWorkerThreadFactory {
                // Each factory has its own counter, so thread numbering starts at 0 in each pool.
                val num = AtomicInteger()
                override fun newThread(pool: ForkJoinPool): ForkJoinWorkerThread {
                    val thread: ForkJoinWorkerThread = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool)
                    thread.isDaemon = true
                    thread.name = "avs-server-${threadType}-" + num.getAndIncrement()
                    return thread
                }
            },
            UncaughtExceptionHandlers.systemExit(),
            true)
    }

    private fun createClearTextServer(): Server {
        var nettyServerBuilder: NettyServerBuilder? = null
        for (inetSocketAddress in NetworkUtil.getBindingEndpoints(
            portConfig.addresses,
            portRange.toList()
        )) {
            log.info { "binding clear text to $inetSocketAddress" }
            // The first endpoint creates the builder and applies the shared setup. Later endpoints
            // only add listen addresses to that same builder, so all endpoints share one Server
            // and its settings.
            nettyServerBuilder = nettyServerBuilder?.let { nsb ->
                nsb.addListenAddress(inetSocketAddress)
            } ?: run {
                NettyServerBuilder.forAddress(inetSocketAddress).also {
                    setupNettyServerBuilder(it)
                }
            }
        }
        // If getBindingEndpoints returns no endpoints, the builder is still null and this throws
        // NullPointerException.
        return nettyServerBuilder!!.build()
    }

    private fun setupNettyServerBuilder(
        nettyServerBuilder: NettyServerBuilder) {

        val bossGroup: EventLoopGroup
        val workerGroup: EventLoopGroup
        val channelType: Class<out ServerChannel>

        // Native epoll is used when available, otherwise NIO; the channel class must match the
        // event loop type.
        if (Epoll.isAvailable()) {
            // A new pair of groups is created for each builder, so the clear-text and TLS servers
            // have separate event loops that run on the same two pools.
            bossGroup = EpollEventLoopGroup(interconnectConfig.ioThreads, this.ioExecutor)
            workerGroup = EpollEventLoopGroup(interconnectConfig.workerThreads, this.workerExecutor)
            channelType = EpollServerSocketChannel::class.java
        } else {
            bossGroup = NioEventLoopGroup(interconnectConfig.ioThreads, this.ioExecutor)
            workerGroup = NioEventLoopGroup(interconnectConfig.workerThreads, this.workerExecutor)
            channelType = NioServerSocketChannel::class.java
        }

        // Because of directExecutor, calls run on the Netty event loop threads instead of a
        // separate executor, so a handler that blocks holds up its event loop.
        nettyServerBuilder
            .bossEventLoopGroup(bossGroup)
            .workerEventLoopGroup(workerGroup)
            .channelType(channelType)
            .directExecutor()
            .withChildOption(ChannelOption.SO_REUSEADDR, true)
            // set the max message size to account for Vector DB message overhead
            .maxInboundMessageSize(interconnectConfig.maxInboundMessageSize + VECTOR_DB_MESSAGE_OVERHEAD)
            .maxConcurrentCallsPerConnection(interconnectConfig.http2MaxConcurrentStreams)
            // Modify grpc flow control
            .flowControlWindow(SERVER_FLOW_CONTROL_WINDOW_SIZE)
            .withOption(
                ChannelOption.WRITE_BUFFER_WATER_MARK,
                WriteBufferWaterMark(
                    WRITE_LOW_WATER,
                    WRITE_HIGH_WATER))
            .withChildOption(ChannelOption.SO_SNDBUF, SERVER_SEND_BUFFER_SIZE)
            .withChildOption(ChannelOption.SO_RCVBUF, SERVER_RECEIVE_BUFFER_SIZE)
            .withChildOption(ChannelOption.TCP_NODELAY, true)
        // Keep-alive, the metrics filter and the services are added after the transport options,
        // on the same builder.
        this.setupKeepAliveParams(nettyServerBuilder)
        this.setupMetrics(nettyServerBuilder)
        this.setupServicesWithInterceptor(nettyServerBuilder)
    }

    private fun setupServicesWithInterceptor(
        nettyServerBuilder: NettyServerBuilder) {

        // Only the transact service goes through the authorization interceptor; the other services
        // are registered without it.
        nettyServerBuilder
            .addService(grpcHeartbeatService)
            .addService(grpcClusterService)
            .addService(grpcExchangeService)
            .addService(grpcIndexServiceInternal)
            .addService(
                ServerInterceptors.intercept(grpcTransactServiceInternal,  interconnectAuthorizationServerInterceptor))
            .addService(grpcCacheServiceInternal)
    }

    private fun setupMetrics(

        nettyServerBuilder: NettyServerBuilder) {

        nettyServerBuilder.addTransportFilter (object : ServerTransportFilter() {
            override fun transportReady(
                transportAttrs: Attributes?
            ): Attributes {
                // Counts every connection when its transport becomes ready.
                vectorMetrics.interConnectConnectionMetric.connectionCreated()
                return super.transportReady(transportAttrs)
            }

            override fun transportTerminated(
                transportAttrs: Attributes?) {

                // A close is counted only when attributes are non-null, whereas transportReady
                // counts every connection regardless.
                transportAttrs?.let {
                    vectorMetrics.interConnectConnectionMetric.connectionClosed()
                }
                super.transportTerminated(transportAttrs)
            }
        })
    }

    private fun setupKeepAliveParams (
        nettyServerBuilder: NettyServerBuilder) {

        // check if the peer is still there
        nettyServerBuilder.permitKeepAliveWithoutCalls(true)

        nettyServerBuilder.keepAliveTime(25L, TimeUnit.SECONDS)

        nettyServerBuilder.keepAliveTimeout(1L, TimeUnit.MINUTES)
    }

    private fun createTlsServer(): Server {

        var nettyServerBuilder: NettyServerBuilder? = null
        for (inetSocketAddress in NetworkUtil.getBindingEndpoints(
            portConfig.addresses, portRange.toList())) {

            log.info { "binding tls to $inetSocketAddress" }
            nettyServerBuilder = nettyServerBuilder?.let { nsb ->
                nsb.addListenAddress(inetSocketAddress)
            } ?: run {
                // TLS requires tlsConfig: when TLS is enabled and tlsConfig is null, this throws.
                // The credentials are built once, for the first endpoint, and then shared by every
                // listen address.
                val tlsConfig = portConfig.tlsConfig!!
                NettyServerBuilder
                    .forAddress(
                        inetSocketAddress,
                        NettySslContextServerCredentials.create(nettySslContextFactory.createServerContext(tlsConfig))
                    )
                    .also {
                        setupNettyServerBuilder(it)
                    }
            }
        }
        return nettyServerBuilder!!.build()
    }

    @Synchronized
    override fun stop() {
        if (!running) { return }
        // Servers are drained one after another, each for up to gracefulShutdownTimeout
        // milliseconds before shutdownNow. With two servers the wait can therefore reach twice
        // that timeout.
        for (server in servers) {
            server.shutdown()
            server.awaitTermination(serviceConfig.gracefulShutdownTimeout, TimeUnit.MILLISECONDS)
            server.shutdownNow()
        }
        // The pools are shut only after every server has stopped, because the event loops run on
        // their threads.
        this.ioExecutor.shutdownNow()
        this.workerExecutor.shutdownNow()
        running = false
        log.info { "stopped gRPC interconnect" }
    }

    override fun isRunning(): Boolean {
        return running
    }

    /**
     * Does nothing; threads and ports are released only by stop.
     */
    override fun close() {
    }
}
