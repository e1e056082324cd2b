// Stand-in for the maker's shared library class
// com.aerospike.connect.metrics.manage.server.ManageServer (the library cannot be had);
// Jersey on Undertow does the serving.
package com.aerospike.connect.metrics.manage.server

import com.aerospike.connect.metrics.manage.app.ManageApplication
import com.aerospike.connect.metrics.manage.config.ManageServerConfig
import com.aerospike.connect.tls.TlsContextLoader
import com.google.inject.Injector
import io.undertow.Handlers
import io.undertow.Undertow
import io.undertow.servlet.Servlets
import io.undertow.servlet.api.DeploymentManager
import io.undertow.servlet.util.ImmediateInstanceFactory
import jakarta.inject.Inject
import java.util.concurrent.atomic.AtomicInteger
import mu.KotlinLogging
import org.glassfish.jersey.servlet.ServletContainer
import org.xnio.Options
import org.xnio.Sequence
import org.xnio.SslClientAuthMode

/**
 * The manage HTTP(S) server: serves [ManageApplication] under the configured context path over
 * HTTP, and over HTTPS when a TLS config is given.
 */
class ManageServer @Inject constructor(
    private val config: ManageServerConfig,
    private val injector: Injector,
    private val tlsContextLoader: TlsContextLoader,
) {
    private var server: Undertow? = null
    private var deploymentManager: DeploymentManager? = null

    @Synchronized
    fun start() {
        ManageApplication.injector = injector
        val servlet = Servlets.servlet(
            "manage", ServletContainer::class.java, ImmediateInstanceFactory(ServletContainer(ManageApplication()))
        ).addMapping("/*").setLoadOnStartup(1)
        val deployment = Servlets.deployment()
            .setClassLoader(javaClass.classLoader)
            .setContextPath(config.contextPath)
            .setDeploymentName("manage-${deployments.incrementAndGet()}")
            .addServlets(servlet)
        val manager = Servlets.defaultContainer().addDeployment(deployment)
        manager.deploy()
        val builder = Undertow.builder().setHandler(Handlers.path().addPrefixPath(config.contextPath, manager.start()))
        config.addresses.forEach { address ->
            config.ports.forEach { port -> builder.addHttpListener(port, address) }
        }
        config.tlsConfig?.let { tls ->
            val sslContext = tlsContextLoader.createServerSSLContext(tls, tls.allowedPeerNames)
            config.addresses.forEach { address ->
                tls.ports.forEach { port -> builder.addHttpsListener(port, address, sslContext) }
            }
            builder.setSocketOption(
                Options.SSL_CLIENT_AUTH_MODE,
                if (tls.mutualAuth) SslClientAuthMode.REQUIRED else SslClientAuthMode.NOT_REQUESTED
            )
            builder.setSocketOption(Options.SSL_ENABLED_PROTOCOLS, Sequence.of(tls.protocols))
            tls.ciphers?.let { builder.setSocketOption(Options.SSL_ENABLED_CIPHER_SUITES, Sequence.of(it)) }
        }
        deploymentManager = manager
        server = builder.build().also { it.start() }
        log.info { "manage server listening on ${config.addresses} ports ${config.ports} tls ports ${config.tlsConfig?.ports}" }
    }

    @Synchronized
    fun stop() {
        server?.stop()
        server = null
        deploymentManager?.let {
            it.stop()
            it.undeploy()
        }
        deploymentManager = null
    }

    companion object {
        private val log = KotlinLogging.logger {}
        private val deployments = AtomicInteger()
    }
}
