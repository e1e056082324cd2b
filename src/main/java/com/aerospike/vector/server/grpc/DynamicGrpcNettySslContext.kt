/*
 * Provides a Netty SslContext that forwards every call to the context currently held by a
 * DynamicContext, so TLS material can be swapped while the server keeps this one object. The
 * constructor's sslContext is the starting delegate. Subclasses supply createNettyContext, which
 * DynamicContext calls with a config to build each replacement. Every override logs at trace level
 * and then forwards to the current delegate.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.connect.tls.reload.DynamicContext
import com.aerospike.vector.config.tls.ServerTlsConfig
import io.netty.buffer.ByteBufAllocator
import io.netty.handler.ssl.ApplicationProtocolNegotiator
import io.netty.handler.ssl.SslContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSessionContext
import mu.KLogger
import mu.KotlinLogging

/**
 * Reloadable SslContext in a form acceptable to Netty
 */
abstract class DynamicGrpcNettySslContext(
    protected val tlsConfig: ServerTlsConfig,
    sslContext: SslContext,
) : SslContext() {
    /**
     * Adapts DynamicContext's generic TlsConfig callback to the abstract builder; the cast throws
     * ClassCastException if a config other than ServerTlsConfig is passed in.
     */
    private val dynamicSslContext = object : DynamicContext<SslContext>(tlsConfig, sslContext) {
        override fun createContext(tlsConfig: TlsConfig): SslContext {
            return createNettyContext(tlsConfig as ServerTlsConfig)
        }
    }

    abstract fun createNettyContext(tlsConfig: ServerTlsConfig): SslContext

    companion object {
        private val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * The delegate is read again on every access, so a swap between two calls can make them reach
     * different contexts.
     */
    private val sslContext: SslContext
        get() = dynamicSslContext.sslContext

    override fun isClient(): Boolean {
        log.trace { "isClient()" }
        return sslContext.isClient
    }

    override fun cipherSuites(): MutableList<String> {
        log.trace { "cipherSuites()" }
        return sslContext.cipherSuites()
    }

    override fun sessionCacheSize(): Long {
        log.trace { "sessionCacheSize()" }
        return sslContext.sessionCacheSize()
    }

    override fun sessionTimeout(): Long {
        log.trace { "sessionTimeout()" }
        return sslContext.sessionTimeout()
    }

    override fun applicationProtocolNegotiator(): ApplicationProtocolNegotiator {
        log.trace { "applicationProtocolNegotiator()" }
        return sslContext.applicationProtocolNegotiator()
    }

    /**
     * Each engine comes from the delegate current at that moment; engines created earlier keep the
     * context they were built from.
     */
    override fun newEngine(alloc: ByteBufAllocator?): SSLEngine {
        log.trace { "newEngine(${alloc})" }
        return sslContext.newEngine(alloc)
    }

    override fun newEngine(alloc: ByteBufAllocator?, peerHost: String?, peerPort: Int): SSLEngine {
        log.trace { "newEngine(${alloc}, ${peerHost}, ${peerPort})" }
        return sslContext.newEngine(alloc, peerHost, peerPort)
    }

    override fun sessionContext(): SSLSessionContext {
        log.trace { "sessionContext()" }
        return sslContext.sessionContext()
    }
}
