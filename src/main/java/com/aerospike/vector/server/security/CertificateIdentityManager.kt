/*
 * Authenticates clients by X509 certificate. Every verify overload leads to the credential
 * overload, which checks the certificate against the allowed peer names and returns a role-less
 * CertificateAccount, or null on failure.
 */
package com.aerospike.vector.server.security

import com.aerospike.connect.tls.cert.CertificateIdentityVerifier
import io.undertow.security.idm.Account
import io.undertow.security.idm.Credential
import io.undertow.security.idm.IdentityManager
import io.undertow.security.idm.X509CertificateCredential

class CertificateIdentityManager(allowedPeerNames: Set<String>) : IdentityManager {
    private val certIdentityVerifier = CertificateIdentityVerifier(allowedPeerNames)
    /**
     * Re-checks an existing account by wrapping its certificate again, so any other account type
     * yields null.
     */
    override fun verify(account: Account): Account? = if (account is CertificateAccount) verify(X509CertificateCredential(account.certificate)) else null

    /**
     * The id is ignored; only the credential decides.
     */
    override fun verify(id: String, credential: Credential): Account? = verify(credential)

    override fun verify(credential: Credential): Account? = if (credential is X509CertificateCredential && certIdentityVerifier.verify(credential.certificate)) {
        CertificateAccount(credential.certificate)
    } else {
        null
    }
}
