/*
 * Builds the Netty SslContext for a server TLS config. When a certificate refresh interval is set,
 * it wraps an initial static context in a DynamicGrpcNettySslContext whose rebuild hook calls the
 * same static factory; otherwise it returns the static context directly.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.vector.config.tls.ServerTlsConfig
import io.netty.handler.ssl.SslContext
import jakarta.inject.Inject
import jakarta.inject.Singleton
import mu.KotlinLogging

@Singleton
class GrpcNettySslContextFactory @Inject public constructor(
    tlsContextLoader: TlsContextLoader,
    errorRegistry: ErrorRegistry
) {
    companion object {
        private val log = KotlinLogging.logger {  }
    }

    internal val staticSslContextFactory: StaticGrpcNettySslContextFactory =
        StaticGrpcNettySslContextFactory(tlsContextLoader, errorRegistry)

    public fun createServerContext(tlsConfig: ServerTlsConfig): SslContext {
        // A null certRefreshIntervalMs selects the static context, built once.
        return if (tlsConfig.certRefreshIntervalMs != null) {
            log.info { "Creating dynamic server Netty SslContext with config=$tlsConfig" }
            val sslContext = staticSslContextFactory.createServerContext(tlsConfig)
            // The anonymous subclass only supplies how a replacement context is built;
            // DynamicGrpcNettySslContext decides when that happens.
            object : DynamicGrpcNettySslContext(tlsConfig, sslContext) {
                override fun createNettyContext(tlsConfig: ServerTlsConfig) =
                    staticSslContextFactory.createServerContext(tlsConfig)
            }
        } else {
            log.info { "Creating static server Netty SslContext with config=$tlsConfig" }
            staticSslContextFactory.createServerContext(tlsConfig)
        }
    }
}
