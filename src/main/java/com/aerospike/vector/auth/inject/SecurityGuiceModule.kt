/*
 * Wires authentication for Guice based only on whether a security configuration was supplied. With
 * one, AuthService resolves to SecureAuthService and AuthStore to KvsAuthStore; without one,
 * AuthService resolves to InsecureAuthService.
 */
package com.aerospike.vector.auth.inject

import com.aerospike.vector.auth.AuthService
import com.aerospike.vector.auth.AuthStore
import com.aerospike.vector.auth.InsecureAuthService
import com.aerospike.vector.auth.SecureAuthService
import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.auth.kvs.KvsAuthStore
import com.google.inject.AbstractModule

class SecurityGuiceModule(private val securityConfig: SecurityConfig?) : AbstractModule() {
    override fun configure() {
        // Only the presence of the config is checked here; its contents are not read.
        if (securityConfig != null) {
            bind(AuthService::class.java).to(SecureAuthService::class.java)
            bind(AuthStore::class.java).to(KvsAuthStore::class.java)
        } else {
            bind(AuthService::class.java).to(InsecureAuthService::class.java)
        }
    }
}
