/*
 * Picks, from the security config, which credentials store, authorization interceptor and client
 * store Guice supplies. With security on, the runtime type of the credentials store config selects
 * a file- or Vault-backed store, and that config object is bound for injection. With security off,
 * an empty store and the insecure interceptor are used. Both branches bind the same three keys, so
 * injecting code need not know the mode.
 */
package com.aerospike.vector.security.inject

import com.aerospike.vector.config.SecurityConfig
import com.aerospike.vector.embedded.client.auth.credentials.EmptyCredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.file.FileCredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.file.FileCredentialsStoreConfig
import com.aerospike.vector.embedded.client.auth.credentials.vault.VaultCredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.vault.VaultCredentialsStoreConfig
import com.aerospike.vector.embedded.client.auth.store.AuthenticatedClientStore
import com.aerospike.vector.embedded.client.auth.store.ClientStore
import com.aerospike.vector.embedded.client.auth.store.UnauthenticatedClientStore
import com.aerospike.vector.server.grpc.server.interceptor.AuthorizationServerInterceptor
import com.aerospike.vector.server.grpc.server.interceptor.InsecureAuthorizationServerInterceptor
import com.aerospike.vector.embedded.client.auth.credentials.Credentials
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStore
import com.google.inject.AbstractModule
import com.google.inject.TypeLiteral
import com.google.inject.name.Names
import io.grpc.ServerInterceptor
import jakarta.inject.Singleton

class SecurityGuiceModule(
    private val securityConfig: SecurityConfig
) : AbstractModule() {

    override fun configure() {
        if (securityConfig.isSecurityEnabled) {
            if (securityConfig.credentialsStoreConfig is FileCredentialsStoreConfig) {
                bind(FileCredentialsStoreConfig::class.java).toInstance(securityConfig.credentialsStoreConfig)
                // The anonymous TypeLiteral keeps the generic argument, so this binding matches
                // requests for CredentialsStore<Credentials>, not the raw type.
                bind(object : TypeLiteral<CredentialsStore<Credentials>>() {})
                    .to(FileCredentialsStore::class.java)
            } else if (securityConfig.credentialsStoreConfig is VaultCredentialsStoreConfig) {
                bind(VaultCredentialsStoreConfig::class.java).toInstance(securityConfig.credentialsStoreConfig)
                bind(object : TypeLiteral<CredentialsStore<Credentials>>() {})
                    .to(VaultCredentialsStore::class.java)
            } else {
                // Any other config type makes configure throw, so the injector is never created.
                throw Exception("Unknown credentials store type ${securityConfig.credentialsStoreConfig}")
            }
            // Only requests for ServerInterceptor carrying this name match; an unnamed request
            // does not.
            bind(ServerInterceptor::class.java).annotatedWith(Names.named(AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION))
                .to(AuthorizationServerInterceptor::class.java)
            // asEagerSingleton builds the authenticated client store when the injector is created,
            // not on first use.
            bind(ClientStore::class.java).to(AuthenticatedClientStore::class.java).asEagerSingleton()
        } else {
            bind(object : TypeLiteral<CredentialsStore<Credentials>>() {})
                .to(EmptyCredentialsStore::class.java)
            bind(ServerInterceptor::class.java).annotatedWith(Names.named(AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION))
                .to(InsecureAuthorizationServerInterceptor::class.java)
            // Singleton-scoped but not eager, unlike the authenticated branch.
            bind(ClientStore::class.java).to(UnauthenticatedClientStore::class.java).`in`(Singleton::class.java)
        }
    }

    companion object {

        /**
         * The one name both interceptor bindings use.
         */
        const val AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION = "interceptor.authorization"

    }

}
