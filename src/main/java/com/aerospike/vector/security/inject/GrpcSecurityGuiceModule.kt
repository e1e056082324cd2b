/*
 * Wires security into dependency injection. It installs the shared security module with the given
 * config, then binds a ServerInterceptor under a fixed name. When a SecurityConfig is present, the
 * name maps to the authorization interceptor; when it is null, it maps to the insecure one.
 * Anything injecting that named interceptor gets whichever one was chosen here.
 */
package com.aerospike.vector.security.inject

import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.auth.inject.SecurityGuiceModule
import com.aerospike.vector.server.grpc.server.interceptor.AuthorizationServerInterceptor
import com.aerospike.vector.server.grpc.server.interceptor.InsecureAuthorizationServerInterceptor
import com.google.inject.AbstractModule
import com.google.inject.name.Names
import io.grpc.ServerInterceptor

/**
 * Dependency injection with Guice. Add necessary classes for security.
 */
class GrpcSecurityGuiceModule(
    private val securityConfig: SecurityConfig?,
) : AbstractModule() {

    companion object {
        /**
         * Injection points must request ServerInterceptor with this exact name to receive the
         * binding made in configure.
         */
        const val AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION = "interceptor.authorization"
    }

    override fun configure() {
        install(SecurityGuiceModule(securityConfig))
        // not much point in checking for roles if security is not enabled
        if (securityConfig != null) {
            // Each module instance makes exactly one of the two named bindings, so Guice never
            // sees a duplicate key for this name.
            bind(ServerInterceptor::class.java).annotatedWith(Names.named(AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION))
                .to(AuthorizationServerInterceptor::class.java)
        } else {
            bind(ServerInterceptor::class.java)
                .annotatedWith(Names.named(AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION))
                .to(InsecureAuthorizationServerInterceptor::class.java)
        }
    }
}
