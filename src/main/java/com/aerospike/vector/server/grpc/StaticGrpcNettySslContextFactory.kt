/*
 * Builds the Netty SslContext a gRPC server uses for TLS from a ServerTlsConfig. The configured
 * key store supplies the server's keys, and the trust store's first X509 trust manager is wrapped
 * in an Aerospike trust manager together with the error registry, the allowed peer names and the
 * revocation setting. Optional cipher and protocol lists narrow the builder's defaults.
 * GrpcSslContexts then applies gRPC's settings before the context is built.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.connect.tls.cert.AerospikeExtendedX509TrustManager
import com.aerospike.connect.tls.cert.AerospikeX509TrustManager
import com.aerospike.vector.config.tls.ServerTlsConfig
import io.grpc.netty.GrpcSslContexts
import io.netty.handler.ssl.ClientAuth
import io.netty.handler.ssl.SslContext
import io.netty.handler.ssl.SslContextBuilder
import jakarta.inject.Inject
import javax.net.ssl.TrustManager
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager
import mu.KotlinLogging

class StaticGrpcNettySslContextFactory @Inject constructor(
    private val tlsContextLoader: TlsContextLoader,
    private val errorRegistry: ErrorRegistry,
) {

    fun createServerContext(tlsConfig: ServerTlsConfig): SslContext {
        // The key store is required: a null keyStore throws NullPointerException here, before any
        // other step runs.
        val keyManagerFactory =
            tlsContextLoader.createKeyManagerFactory(tlsConfig.keyStore!!).keyManagerFactory
        val trustManager = trustManager(tlsConfig)
        // With NONE, clients are not asked for a certificate, so the trust manager only checks
        // peers when mutualAuth is on.
        val clientAuth = if (tlsConfig.mutualAuth) ClientAuth.REQUIRE else ClientAuth.NONE
        val builder = SslContextBuilder
            .forServer(keyManagerFactory)
            .trustManager(trustManager)
            .clientAuth(clientAuth)

        // A null or empty cipher list leaves the builder's default cipher suites in place.
        if (!tlsConfig.ciphers.isNullOrEmpty()) {
            builder.ciphers(tlsConfig.ciphers)
        }

        // An empty protocol list keeps the default protocols.
        if (tlsConfig.protocols.isNotEmpty()) {
            builder.protocols(tlsConfig.protocols)
        }
        // configure adds the HTTP/2 and ALPN settings gRPC needs; building without it would give a
        // context gRPC clients cannot negotiate with.
        return GrpcSslContexts.configure(builder)
            .build()
    }

    private fun trustManager(tlsConfig: ServerTlsConfig): TrustManager {
        val trustManagers = tlsContextLoader.createTrustManager(tlsConfig.trustStore)
        // firstOrNull returns null when the trust store yields no X509 manager, which ends in the
        // exception below.
        val x509TrustManager = trustManagers.firstOrNull { it is X509TrustManager }

        // The extended type is tested first because it is a subtype of X509TrustManager; testing
        // in the other order would never pick the extended wrapper.
        return if (x509TrustManager is X509ExtendedTrustManager) {
            log.trace { "using AerospikeExtendedX509TrustManager" }
            AerospikeExtendedX509TrustManager(
                errorRegistry,
                x509TrustManager,
                tlsConfig.allowedPeerNames,
                tlsConfig.revokeCertificates,
            )
        } else (x509TrustManager as? X509TrustManager)?.let {
            log.trace { "using AerospikeX509TrustManager" }
            AerospikeX509TrustManager(
                errorRegistry,
                it,
                tlsConfig.allowedPeerNames,
                tlsConfig.revokeCertificates,
            )
        } ?: throw Exception("X509TrustManager not found")
    }

    companion object {
        private val log = KotlinLogging.logger { }
    }
}
