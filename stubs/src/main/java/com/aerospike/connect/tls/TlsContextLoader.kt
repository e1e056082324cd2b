// Stand-in for the maker's shared library class com.aerospike.connect.tls.TlsContextLoader
// (the library cannot be had); JSSE does the work, BouncyCastle reads PEM keys.
package com.aerospike.connect.tls

import com.aerospike.connect.io.FilePathResolver
import com.aerospike.connect.io.readPassword
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.cert.AerospikeExtendedX509TrustManager
import com.aerospike.connect.tls.cert.AerospikeX509TrustManager
import com.aerospike.connect.tls.config.KeyStoreConfig
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.connect.tls.pem.BouncyCastlePemParser
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

/**
 * Loads key and trust stores described by [KeyStoreConfig]s (paths relative to the configuration
 * file) and builds TLS contexts from a [TlsConfig].
 */
@Singleton
class TlsContextLoader @Inject constructor(
    private val filePathResolver: FilePathResolver,
    private val errorRegistry: ErrorRegistry,
) {
    /**
     * A key manager factory initialised with a loaded key store.
     */
    class KeyManagers(val keyStore: KeyStore, val keyManagerFactory: KeyManagerFactory)

    fun createKeyManagerFactory(config: KeyStoreConfig): KeyManagers {
        val keyPassword = (config.keyPasswordFile ?: config.storePasswordFile)
            ?.let { filePathResolver.resolve(it).readPassword() }.orEmpty().toCharArray()
        val keyStore = loadKeyStore(config, keyPassword)
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore, keyPassword)
        return KeyManagers(keyStore, factory)
    }

    /**
     * The trust managers of [config], or of the JVM's default CA certificates if there is none.
     */
    fun createTrustManager(config: KeyStoreConfig?): List<TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(config?.let { loadKeyStore(it, CharArray(0)) })
        return factory.trustManagers.toList()
    }

    fun createClientSSLContext(tlsConfig: TlsConfig): SSLContext = createSSLContext(tlsConfig, null)

    /**
     * A server context: client certificates must also carry one of [allowedPeerNames], if given.
     */
    fun createServerSSLContext(tlsConfig: TlsConfig, allowedPeerNames: Set<String>?): SSLContext =
        createSSLContext(tlsConfig, allowedPeerNames)

    private fun createSSLContext(tlsConfig: TlsConfig, allowedPeerNames: Set<String>?): SSLContext {
        val keyManagers = tlsConfig.keyStore?.let { createKeyManagerFactory(it).keyManagerFactory.keyManagers }
        val trustManagers = createTrustManager(tlsConfig.trustStore).map { trustManager ->
            when (trustManager) {
                is X509ExtendedTrustManager -> AerospikeExtendedX509TrustManager(
                    errorRegistry, trustManager, allowedPeerNames, tlsConfig.revokeCertificates
                )
                is X509TrustManager -> AerospikeX509TrustManager(
                    errorRegistry, trustManager, allowedPeerNames, tlsConfig.revokeCertificates
                )
                else -> trustManager
            }
        }
        val protocol = if ("TLSv1.3" in tlsConfig.protocols) "TLSv1.3" else "TLSv1.2"
        return SSLContext.getInstance(protocol).apply {
            init(keyManagers, trustManagers.toTypedArray(), null)
        }
    }

    private fun loadKeyStore(config: KeyStoreConfig, keyPassword: CharArray): KeyStore {
        val storeFile = filePathResolver.resolve(config.storeFile)
        val storePassword = config.storePasswordFile?.let { filePathResolver.resolve(it).readPassword() }
        if (config.effectiveStoreType != KeyStoreConfig.StoreType.PEM) {
            return KeyStore.getInstance(config.effectiveStoreType.name).apply {
                storeFile.inputStream().use { load(it, storePassword?.toCharArray()) }
            }
        }
        // PEM files become an in-memory PKCS12 store.
        val certificates = readCertificates(storeFile)
        return KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            val keyFile = config.keyFile?.let { filePathResolver.resolve(it) }
            if (keyFile != null) {
                val key = BouncyCastlePemParser().parsePrivateKey(keyFile, keyPassword.takeIf { it.isNotEmpty() })
                setKeyEntry("key", key, keyPassword, certificates.toTypedArray())
            } else {
                certificates.forEachIndexed { i, certificate -> setCertificateEntry("cert-$i", certificate) }
            }
        }
    }

    private fun readCertificates(file: File): List<X509Certificate> =
        file.inputStream().use { input ->
            CertificateFactory.getInstance("X.509").generateCertificates(input).map { it as X509Certificate }
        }.also { require(it.isNotEmpty()) { "no certificate in $file" } }
}
