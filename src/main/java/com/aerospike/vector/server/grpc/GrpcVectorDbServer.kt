/*
 * Starts and stops the gRPC front end: start builds one Netty-based gRPC server for clear text
 * and/or one for TLS, and each server listens on every endpoint that
 * NetworkUtil.getBindingEndpoints returns for the configured addresses and ports. Two ForkJoinPool
 * executors are created first, because every server's boss and worker event loops run on them.
 * Each server gets the same transport settings, keepalive rules, a connection-counting transport
 * filter, and the services wrapped in the authorization interceptor, except the auth service.
 * Calls to stop shut the servers down gracefully, then forcibly, and only then kill the executors;
 * start and stop share a lock and the running flag.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.vector.config.PortConfig
import com.aerospike.vector.config.PortRange
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.metrics.VectorMetrics
import com.aerospike.vector.network.NetworkUtil
import com.aerospike.vector.server.VectorDbServer
import com.aerospike.vector.server.grpc.service.GrpcAboutService
import com.aerospike.vector.server.grpc.service.GrpcAuthService
import com.aerospike.vector.server.grpc.service.GrpcClusterInfoService
import com.aerospike.vector.server.grpc.service.GrpcIndexService
import com.aerospike.vector.server.grpc.service.GrpcTransactService
import com.aerospike.vector.server.grpc.service.GrpcUserAdminService
import com.google.common.util.concurrent.UncaughtExceptionHandlers
import io.grpc.Attributes
import io.grpc.Server
import io.grpc.ServerInterceptor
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
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ForkJoinWorkerThread
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import mu.KotlinLogging

/**
 * A [VectorDbServer] that processes gRPC client requests.
 */
@Singleton
class GrpcVectorDbServer @Inject constructor(private val serviceConfig: ServiceConfig,
                                             private val portRange: PortRange,
                                             private val portConfig: PortConfig,
                                             private val grpcAuthService: GrpcAuthService,
                                             private val grpcUserAdminService: GrpcUserAdminService,
                                             private val grpcAboutService: GrpcAboutService,
                                             private val grpcIndexService: GrpcIndexService,
                                             private val grpcTransactService: GrpcTransactService,
                                             private val grpcClusterInfoService : GrpcClusterInfoService,
                                             @Named("interceptor.authorization") private val authorizationServerInterceptor: ServerInterceptor,
                                             private val nettySslContextFactory: GrpcNettySslContextFactory,
                                             private val vectorMetrics: VectorMetrics) : VectorDbServer {

  /**
   * Assigned only by start; stop reads it only while isRunning is true, so the lateinit value is
   * set by then.
   */
  private lateinit var servers: List<Server>

  private var isRunning = false

  /**
   * Created in start before any server is built, since setupNettyServerBuilder hands it to the
   * event loop groups; shut down in stop.
   */
  private lateinit var ioExecutor: ExecutorService

  private lateinit var workerExecutor: ExecutorService

  /**
   * Does nothing if already running, so repeated calls do not rebind ports or create more pools.
   */
  override fun start() {
    synchronized(this) {
      if (!isRunning) {
        // Every event loop holds a pool thread for good, and each server builds its own groups,
        // so the pools are sized for all servers that will be created.
        val serverCount = maxOf(1, (if (portConfig.isClearTextEnabled) 1 else 0) + (if (portConfig.isTlsEnabled) 1 else 0))
        // Example: ioThreads 4 with both clear text and TLS enabled gives a pool of 8. When
        // neither is enabled the count is still 1, no server is created, and the flag is still set
        // to running.
        ioExecutor = getAsyncExecutor(serviceConfig.ioThreads * serverCount, "io")
        workerExecutor = getAsyncExecutor(serviceConfig.workerThreads * serverCount, "worker")

        val newServers = ArrayList<Server>()
        if (portConfig.isClearTextEnabled) {
          newServers.add(createClearTextServer())
        }

        if (portConfig.isTlsEnabled) {
          newServers.add(createTlsServer())
        }

        // Servers are started only after all of them have been built, in the order clear text then
        // TLS.
        servers = newServers
        for (server in servers) {
          server.start()
        }
        isRunning = true
        log.info { "started gRPC server" }
      }
    }
  }

  /**
   * Parallelism is nThreads; threads are daemons so they do not keep the JVM alive, an uncaught
   * exception in a pool thread exits the JVM, and the final true selects FIFO async mode for tasks
   * that are never joined.
   */
  private fun getAsyncExecutor(nThreads: Int, threadType: String): ExecutorService =
    ForkJoinPool(
      nThreads,
      object : ForkJoinPool.ForkJoinWorkerThreadFactory {
        // One counter per factory, so io and worker thread numbers each start at 0.
        val num = AtomicInteger()

        override fun newThread(pool: ForkJoinPool): ForkJoinWorkerThread {
          val thread: ForkJoinWorkerThread = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool)
          thread.isDaemon = true
          thread.name = "avs-server-$threadType-" + num.getAndIncrement()
          return thread
        }
      },
      UncaughtExceptionHandlers.systemExit(),
      true
    )

  /**
   * The first endpoint creates and configures the builder; later endpoints only add listen
   * addresses, so all endpoints share one Server and one set of event loops.
   */
  private fun createClearTextServer(): Server {
    var clearTextNettyServerBuilder: NettyServerBuilder? = null
    for (bindingEndpoint in NetworkUtil.getBindingEndpoints(portConfig.addresses, portRange.toList())) {
      log.info { "binding clear text to $bindingEndpoint" }
      if (clearTextNettyServerBuilder == null) {
        clearTextNettyServerBuilder = NettyServerBuilder.forAddress(bindingEndpoint)
        setupNettyServerBuilder(clearTextNettyServerBuilder)
      } else {
        clearTextNettyServerBuilder.addListenAddress(bindingEndpoint)
      }
    }
    // If no endpoint is returned the builder stays null and the !! throws NullPointerException.
    return clearTextNettyServerBuilder!!.build()
  }

  /**
   * Uses native epoll when it is available, else NIO. Every call creates new boss and worker
   * groups, which is why start multiplies the pool sizes by the server count.
   */
  private fun setupNettyServerBuilder(nettyServerBuilder: NettyServerBuilder) {
    val bossGroup: EventLoopGroup
    val workerGroup: EventLoopGroup
    val channelClass: Class<out ServerChannel?>
    if (Epoll.isAvailable()) {
      bossGroup = EpollEventLoopGroup(serviceConfig.ioThreads, ioExecutor)
      workerGroup = EpollEventLoopGroup(serviceConfig.workerThreads, workerExecutor)
      channelClass = EpollServerSocketChannel::class.java
    } else {
      bossGroup = NioEventLoopGroup(serviceConfig.ioThreads, ioExecutor)
      workerGroup = NioEventLoopGroup(serviceConfig.workerThreads, workerExecutor)
      channelClass = NioServerSocketChannel::class.java
    }

    // directExecutor runs service calls on the Netty worker threads themselves rather than on a
    // separate executor.
    nettyServerBuilder.bossEventLoopGroup(bossGroup)
      .workerEventLoopGroup(workerGroup)
      .channelType(channelClass)
      .directExecutor()
      .withChildOption(ChannelOption.SO_REUSEADDR, true)
      .maxInboundMessageSize(serviceConfig.maxInboundMessageSize + INTERCONNECT_MESSAGE_OVERHEAD)
      .maxConcurrentCallsPerConnection(serviceConfig.http2MaxConcurrentStreams)
      .flowControlWindow(2 * 1024 * 1024)
      .withOption(ChannelOption.WRITE_BUFFER_WATER_MARK, WriteBufferWaterMark(32768, 65536))
      .withChildOption(ChannelOption.SO_SNDBUF, 1 * 1024 * 1024)
      .withChildOption(ChannelOption.SO_RCVBUF, 1 * 1024 * 1024)
      .withChildOption(ChannelOption.TCP_NODELAY, true)

    // Keepalive, metrics and services must all be set on this builder before build is called.
    setupKeepAliveParams(nettyServerBuilder)

    setupMetrics(nettyServerBuilder)

    setupServicesWithInterceptor(nettyServerBuilder)
  }

  // adding interceptor to all services except auth
  private fun setupServicesWithInterceptor(nettyServerBuilder: NettyServerBuilder) {
    // The auth service is added unwrapped, so its calls skip the authorization check.
    nettyServerBuilder
      .addService(grpcAuthService)
      .addService(ServerInterceptors.intercept(grpcAboutService, authorizationServerInterceptor))
      .addService(ServerInterceptors.intercept(grpcUserAdminService, authorizationServerInterceptor))
      .addService(ServerInterceptors.intercept(grpcIndexService, authorizationServerInterceptor))
      .addService(ServerInterceptors.intercept(grpcTransactService, authorizationServerInterceptor))
      .addService(ServerInterceptors.intercept(grpcClusterInfoService, authorizationServerInterceptor))
  }

  private fun setupMetrics(nettyServerBuilder: NettyServerBuilder) {
    nettyServerBuilder.addTransportFilter(object : ServerTransportFilter() {
      override fun transportReady(transportAttrs: Attributes?): Attributes {
        // Counts each transport once it is ready, before returning the attributes unchanged.
        vectorMetrics.connectionMetric.connectionCreated()
        return super.transportReady(transportAttrs)
      }

      override fun transportTerminated(transportAttrs: Attributes?) {
        // A closure is counted only when attributes are present.
        if (transportAttrs != null) {
          vectorMetrics.connectionMetric.connectionClosed()
        }
        super.transportTerminated(transportAttrs)
      }
    })
  }

  private fun setupKeepAliveParams(nettyServerBuilder: NettyServerBuilder) {
    // Lets clients send keepalive pings with no active calls without being treated as misbehaving.
    nettyServerBuilder.permitKeepAliveWithoutCalls(true)

    // The server pings after 25 seconds without activity and drops the connection if no reply
    // arrives within one minute.
    nettyServerBuilder.keepAliveTime(25, TimeUnit.SECONDS)
    nettyServerBuilder.keepAliveTimeout(1, TimeUnit.MINUTES)
  }

  private fun createTlsServer(): Server {
    var nettyServerBuilder: NettyServerBuilder? = null
    for (bindingEndpoint in NetworkUtil.getBindingEndpoints(portConfig.addresses, portRange.toList())) {
      log.info { "binding tls to $bindingEndpoint" }
      if (nettyServerBuilder == null) {
        // TLS requires tlsConfig to be set when TLS is enabled, else the !! throws. The SSL
        // context is built once and shared by all endpoints of this server.
        nettyServerBuilder = NettyServerBuilder.forAddress(bindingEndpoint, NettySslContextServerCredentials.create(nettySslContextFactory.createServerContext(portConfig.tlsConfig!!)))
        setupNettyServerBuilder(nettyServerBuilder)

      } else {
        nettyServerBuilder.addListenAddress(bindingEndpoint)
      }
    }
    return nettyServerBuilder!!.build()
  }

  /**
   * Servers are handled one after another, so with N servers the graceful wait can reach N times
   * gracefulShutdownTimeout milliseconds.
   */
  override fun stop() {
    synchronized(this) {
      if (isRunning) {
        for (server in servers) {
          // Refuses new calls; the wait lets running calls finish, and shutdownNow then cancels
          // whatever remains.
          server.shutdown()
          server.awaitTermination(serviceConfig.gracefulShutdownTimeout, TimeUnit.MILLISECONDS)
          server.shutdownNow()
        }
        // Executors are stopped only after every server, since their threads run the servers'
        // event loops.
        ioExecutor.shutdownNow()
        workerExecutor.shutdownNow()

        isRunning = false
        log.info { "stopped gRPC server" }
      }
    }
  }

  override fun isRunning() = isRunning

  /**
   * Releases nothing; stop is what frees ports and threads.
   */
  override fun close() { }

  companion object {
    private val log = KotlinLogging.logger("server")
    
    /**
     * Bytes added to the configured inbound message limit in setupNettyServerBuilder.
     */
    private const val INTERCONNECT_MESSAGE_OVERHEAD = 1024
  }
}
