package com.aerospike.vector.embedded.client.auth.credentials

import com.aerospike.connect.metrics.ErrorRegistry
import com.google.common.collect.MapDifference
import com.google.common.collect.Maps
import jakarta.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KLogger
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Subclasses supply readCredentials; this class keeps the last loaded map and publishes a
 * CredentialsChangeEvent on the bus whenever a reload finds differences.
 */
abstract class PollingCredentialsStore @Inject constructor(
    private val changePollInterval: Long = 10000,
    private val errorRegistry: ErrorRegistry,
    private val eventBus: MBassador<Any>,
    private val log: KLogger
) : CredentialsStore<Credentials> {

    init {
        eventBus.subscribe(this)
    }

    @Volatile
    private lateinit var credentials: Map<String, PasswordCredentials>

    override fun list(): Iterator<Credentials> {
        ensureInitialized()
        return credentials.values.iterator()
    }

    override fun getCredentials(username: String): PasswordCredentials {
        ensureInitialized()
        return credentials[username] ?: throw UserNotFoundException(username)
    }

    override fun authenticate(credentials: Credentials): Boolean {
        ensureInitialized()
        // Data class equality: both username and password must match, and the argument must be
        // PasswordCredentials to equal a stored entry.
        return this.credentials[credentials.username] == credentials
    }

    private fun ensureInitialized() {
        // The first read of any store method loads synchronously, so callers never see an
        // uninitialized map.
        if (!::credentials.isInitialized) synchronized(this) {
            if (!::credentials.isInitialized) handleReloadEvent(ReloadCredentialsRequest())
            if (!::credentials.isInitialized) credentials = mapOf()
        }
    }

    @Handler
    private fun handleReloadEvent(reloadCredentialsRequest: ReloadCredentialsRequest) {
        // Failures thrown by readCredentials are handed to the error registry, and the previous
        // map stays in place.
        errorRegistry.record {
            // Locking on this serialises polling reloads with the lazy first load from
            // ensureInitialized.
            synchronized(this) {
                // Starting from an empty map makes the first load report every user as new.
                val currentCredentials = if (::credentials.isInitialized) credentials else mapOf()
                val modifiedCredentials = readCredentials()
                // Guava compares by key and value equality, so a changed password for the same
                // username lands in entriesDiffering.
                val difference = Maps.difference(currentCredentials, modifiedCredentials)
                if (!difference.areEqual()) {
                    val event = CredentialsChangeEvent(
                        difference.entriesOnlyOnLeft().values,
                        difference.entriesOnlyOnRight().values,
                        difference.entriesDiffering().values.map(MapDifference.ValueDifference<PasswordCredentials>::rightValue)
                    )
                    if (event.newCredentials.isNotEmpty()) {
                        logInfo {
                            "Found new Aerospike users ${event.newCredentials.map { it.username }}"
                        }
                    }
                    if (event.deletedCredentials.isNotEmpty()) {
                        logInfo {
                            "Removed Aerospike users ${event.deletedCredentials.map { it.username }}"
                        }
                    }
                    if (event.updatedCredentials.isNotEmpty()) {
                        logInfo {
                            "Updated Aerospike users ${event.updatedCredentials.map { it.username }}"
                        }
                    }
                    // Set credentials before firing the event to avoid a race condition if the any downstream
                    // components call back on to us (which is likely)
                    credentials = modifiedCredentials
                    eventBus.publish(event)
                }
            }
        }
    }

    @Volatile
    var firstLog: Boolean = true

    /**
     * Some environments drop any output towards stdout/stderr until an event
     * occurs such as ssh access or some other event. In those cases when deploying
     * new pods we may miss the first few lines of log output. We delay this first
     * log by either the change poll interval or one second whichever is smaller
     * one give the container a chance to start and possibly have stdout open.
     */
    fun logInfo(msg: () -> Any) {
        // Only the first message is deferred; with the default 10000 ms interval the delay is 1000
        // ms, so it may print after later messages.
        if (firstLog) {
            firstLog = false
            GlobalScope.launch {
                delay(minOf(1000, changePollInterval))
                log.info(msg)
            }
        } else {
            log.info(msg)
        }
    }

    abstract fun readCredentials(): Map<String, PasswordCredentials>
}
