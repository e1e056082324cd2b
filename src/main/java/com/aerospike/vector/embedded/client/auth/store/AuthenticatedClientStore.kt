/*
 * Keeps one reference-counted database client per authenticated username, built from that user's
 * stored credentials, and lends it out through borrowClient and returnClient. Clients sit in a
 * Caffeine cache. Client creation and credential-change handling both run under
 * cacheConsistencyLock, so a rebuild from new credentials cannot interleave with a lookup that is
 * creating a client. At startup it tries to build a client for every stored credential, then
 * listens on the event bus for credential changes, which close, invalidate or rebuild clients, and
 * for shutdown, which closes all cached clients.
 */
package com.aerospike.vector.embedded.client.auth.store

import com.aerospike.vector.common.close
import com.aerospike.client.AerospikeClient
import com.aerospike.client.IAerospikeClient
import com.aerospike.client.async.NettyEventLoops
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.vector.embedded.client.auth.AuthenticatedUserContext
import com.aerospike.vector.embedded.client.auth.UserContext
import com.aerospike.vector.embedded.client.auth.credentials.Credentials
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsChangeEvent
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.UserNotFoundException
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.aerospike.vector.event.ShutdownEvent
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.Scheduler
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class AuthenticatedClientStore @Inject constructor(
    val embeddedClientConfig: VectorDbEmbeddedClientConfig,
    val credentialsStore: CredentialsStore<Credentials>,
    val tlsContextLoader: TlsContextLoader,
    val eventLoops: NettyEventLoops,
    val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>
) : ClientStore {

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * A single daemon thread that Caffeine uses for its scheduled maintenance; being a daemon, it
     * does not keep the JVM alive.
     */
    private val maintenanceScheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        val thread = Thread(runnable, "AuthenticatedClientStore")
        thread.isDaemon = true
        thread
    }

    /**
     * No expiry or size limit is set, so an entry stays until it is invalidated explicitly.
     */
    private val clientCache: Cache<String, RefCountedAerospikeClient> = Caffeine.newBuilder()
        .scheduler(Scheduler.forScheduledExecutorService(maintenanceScheduler))
        .build<String, RefCountedAerospikeClient>()

    val cacheConsistencyLock: Lock = ReentrantLock()

    /**
     * Subscribing after the initial clients are built means the event handlers never run during
     * init.
     */
    init {
        // Pre-create all clients on init
        credentialsStore.list().forEach { preCreateClient(it) }
        eventBus.subscribe(this)
    }


    /**
     * The fast path reads the cache without locking. On a miss it takes the lock and lets Caffeine
     * compute the entry; the inner withLock re-enters the same ReentrantLock on that thread.
     */
    override fun borrowClient(userContext: UserContext): IAerospikeClient {
        if (userContext !is AuthenticatedUserContext) {
            throw UserNotFoundException(userContext.toString())
        }

        val client = clientCache.getIfPresent(userContext.username) ?: cacheConsistencyLock.withLock {
            clientCache.get(userContext.username) { // Get or create client specific for username on the context
                log.debug { "Creating client for user $it" }
                cacheConsistencyLock.withLock { // Keep credential changes from interleaving with client creation
                    val credentials = credentialsStore.getCredentials(it)

                    val clientPolicy = embeddedClientConfig.clientPolicy.getAsyncAerospikePolicy(
                        tlsContextLoader,
                        eventLoops,
                        credentials
                    )

                    RefCountedAerospikeClient(
                        it,
                        AerospikeClient(clientPolicy, *embeddedClientConfig.aerospikeHosts.toTypedArray()),
                        errorRegistry
                    )
                }
            }
        }

        // The count is raised after the lookup, so every successful borrow must be paired with a
        // returnClient call.
        client.incrementRefCount()
        // This check runs only when JVM assertions are enabled.
        assert(client.username == userContext.username) { "incorrect client instance found for user ${userContext.username}" }
        return client!!
    }

    override fun returnClient(client: IAerospikeClient) {
        if (client !is RefCountedAerospikeClient) {
            return
        }

        client.decrementRefCount()
        // At zero borrowers, a client that is no longer the cached instance has been replaced or
        // removed. Example: the user's credentials are updated while the client is borrowed, so
        // the handler skips closing it and caches a new client; on return the count drops to 0,
        // the cache holds the new instance, and the old one is closed here.
        if (!client.isInUse()) {
            val existing = clientCache.getIfPresent(client.username)
            if (client != existing) {
                try {
                    // Client is removed from the map but someone is still holding a reference. Try and close
                    client.close()
                } catch (e: Exception) {
                    // ignore errors when closing
                }
            }
        }
    }

    /**
     * Borrowing and then returning at once leaves the client cached with a count of zero. Failures
     * are only logged, so one bad user does not stop init or the rest of an event.
     */
    private fun preCreateClient(credentials: Credentials) {
        try {
            val client = borrowClient(AuthenticatedUserContext(credentials.username))
            returnClient(client)
        } catch (e: Exception) {
            log.warn(e) { "Error creating client for user ${credentials.username}" }
        }
    }

    /**
     * The whole event is applied under the lock in a fixed order: deletions, then additions, then
     * updates.
     */
    @Handler
    private fun handleCredentialChangeEvent(credentialsStoreChangeEvent: CredentialsChangeEvent<Credentials>) {
        cacheConsistencyLock.withLock {
            credentialsStoreChangeEvent.deletedCredentials.forEach { abortClient(it.username) }
            credentialsStoreChangeEvent.newCredentials.forEach { preCreateClient(it) }
            credentialsStoreChangeEvent.updatedCredentials.forEach {
                // The previous instance is captured before invalidation so that it can still be
                // closed.
                val previous = clientCache.getIfPresent(it.username)
                clientCache.invalidate(it.username)
                // A borrowed client is closed by returnClient once its count drops to zero.
                if (previous != null && !previous.isInUse()) {
                    previous.close()
                }
                preCreateClient(it)
            }
        }
    }

    /**
     * Does nothing when no client is cached for the username.
     */
    private fun abortClient(username: String) {
        val client = clientCache.getIfPresent(username)
        if (client != null) {
            // Remove from the cache and then close the client
            clientCache.invalidate(username)
            client.close()
        }
    }

    /**
     * Stops the maintenance thread, then closes every client still in the cache.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        maintenanceScheduler.close()
        clientCache.asMap().forEach { it.value.close() }
    }
}
