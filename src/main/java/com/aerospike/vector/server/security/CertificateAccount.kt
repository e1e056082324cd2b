/*
 * Wraps an X509 certificate as an Undertow account whose principal is the certificate's subject
 * name and whose roles default to empty.
 */
package com.aerospike.vector.server.security

import io.undertow.security.idm.Account
import java.security.Principal
import java.security.cert.X509Certificate

data class CertificateAccount(val certificate: X509Certificate, val allowedRoles: Set<String> = emptySet()) : Account {
    override fun getPrincipal(): Principal = certificate.subjectX500Principal
    override fun getRoles(): Set<String> = allowedRoles
}
