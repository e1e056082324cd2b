// Stand-in for the maker's shared library class
// com.aerospike.connect.tls.cert.CertificateIdentityVerifier (the library cannot be had).
package com.aerospike.connect.tls.cert

import java.security.cert.X509Certificate
import javax.naming.ldap.LdapName

/**
 * Accepts a certificate whose subject common name or a subject alternative name (DNS, IP, e-mail,
 * URI) equals one of [allowedNames], ignoring case.
 */
class CertificateIdentityVerifier(allowedNames: Set<String>) {
    private val allowedNames = allowedNames.map { it.lowercase() }.toSet()

    fun verify(certificate: X509Certificate): Boolean = names(certificate).any { it.lowercase() in allowedNames }

    private fun names(certificate: X509Certificate): List<String> {
        val commonNames = LdapName(certificate.subjectX500Principal.name).rdns
            .filter { it.type.equals("CN", ignoreCase = true) }
            .map { it.value.toString() }
        val alternativeNames = certificate.subjectAlternativeNames.orEmpty()
            .filter { (it[0] as Int) in SAN_TYPES }
            .map { it[1].toString() }
        return commonNames + alternativeNames
    }

    companion object {
        // rfc822Name, dNSName, uniformResourceIdentifier, iPAddress
        private val SAN_TYPES = setOf(1, 2, 6, 7)
    }
}
