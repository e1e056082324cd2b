// Stand-in for the maker's shared library classes
// com.aerospike.connect.tls.cert.AerospikeX509TrustManager and AerospikeExtendedX509TrustManager
// (the library cannot be had); JSSE trust managers do the chain validation.
package com.aerospike.connect.tls.cert

import com.aerospike.connect.metrics.ErrorRegistry
import java.math.BigInteger
import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

/**
 * The checks added to the delegate's: no certificate of the chain may carry a revoked serial
 * number, and a client's certificate must name an allowed peer (if any are given). Rejections are
 * recorded.
 */
private class PeerChecks(
    private val errorRegistry: ErrorRegistry,
    allowedPeerNames: Set<String>?,
    revokeCertificates: List<BigInteger>?,
) {
    private val revoked = revokeCertificates.orEmpty().toSet()
    private val verifier = allowedPeerNames?.takeIf { it.isNotEmpty() }?.let { CertificateIdentityVerifier(it) }

    fun check(chain: Array<out X509Certificate>, client: Boolean, delegateCheck: () -> Unit) {
        try {
            delegateCheck()
            chain.firstOrNull { it.serialNumber in revoked }?.let {
                throw CertificateException("certificate ${it.subjectX500Principal} (serial ${it.serialNumber}) is revoked")
            }
            if (client && verifier != null && chain.isNotEmpty() && !verifier.verify(chain[0])) {
                throw CertificateException("peer ${chain[0].subjectX500Principal} is not an allowed peer name")
            }
        } catch (e: CertificateException) {
            errorRegistry.record(e)
            throw e
        }
    }
}

class AerospikeX509TrustManager(
    errorRegistry: ErrorRegistry,
    private val delegate: X509TrustManager,
    allowedPeerNames: Set<String>?,
    revokeCertificates: List<BigInteger>?,
) : X509TrustManager {
    private val checks = PeerChecks(errorRegistry, allowedPeerNames, revokeCertificates)

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        checks.check(chain, true) { delegate.checkClientTrusted(chain, authType) }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
        checks.check(chain, false) { delegate.checkServerTrusted(chain, authType) }

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}

class AerospikeExtendedX509TrustManager(
    errorRegistry: ErrorRegistry,
    private val delegate: X509ExtendedTrustManager,
    allowedPeerNames: Set<String>?,
    revokeCertificates: List<BigInteger>?,
) : X509ExtendedTrustManager() {
    private val checks = PeerChecks(errorRegistry, allowedPeerNames, revokeCertificates)

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        checks.check(chain, true) { delegate.checkClientTrusted(chain, authType) }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String, socket: Socket?) =
        checks.check(chain, true) { delegate.checkClientTrusted(chain, authType, socket) }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String, engine: SSLEngine?) =
        checks.check(chain, true) { delegate.checkClientTrusted(chain, authType, engine) }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
        checks.check(chain, false) { delegate.checkServerTrusted(chain, authType) }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, socket: Socket?) =
        checks.check(chain, false) { delegate.checkServerTrusted(chain, authType, socket) }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, engine: SSLEngine?) =
        checks.check(chain, false) { delegate.checkServerTrusted(chain, authType, engine) }

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
