/*
 * Serves password credentials from a configured file, keyed by username. A file watcher polls the
 * file at the configured interval and calls back into this store. On a change, the store posts a
 * reload request on the event bus; on a watcher failure, it records the error. The same interval,
 * error registry and bus are handed to the polling base class.
 */
package com.aerospike.vector.embedded.client.auth.credentials.file

import com.aerospike.connect.io.FilesWatcher
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.embedded.client.auth.credentials.Credentials
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.PollingCredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.ReloadCredentialsRequest
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.File
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador

@Singleton
class FileCredentialsStore @Inject constructor(
    private val fileCredentialStoreConfig: FileCredentialsStoreConfig,
    private val fileCredentialsParser: FileCredentialsParser,
    private val errorRegistry: ErrorRegistry,
    private val eventBus: MBassador<Any>,
) : PollingCredentialsStore(
    fileCredentialStoreConfig.changePollInterval,
    errorRegistry,
    eventBus,
    log
), CredentialsStore<Credentials>, FilesWatcher.Listener {

    private val filesWatcher = FilesWatcher(
        listOf(fileCredentialStoreConfig.credentialsFile),
        fileCredentialStoreConfig.changePollInterval,
        this
    )

    /**
     * The reload is only requested asynchronously through the bus; the file is not reread inside
     * the watcher callback.
     */
    override fun onFilesModified(modifiedFiles: List<File>) {
        eventBus.publishAsync(ReloadCredentialsRequest())
    }

    override fun onFilesModifiedError(exception: Exception) {
        errorRegistry.record(
            Exception(
                "Error watching credentials file ${fileCredentialStoreConfig.credentialsFile}",
                exception
            )
        )
    }

    /**
     * associateBy keeps the last entry when a username appears twice. Parse errors propagate to
     * the caller.
     */
    override fun readCredentials() =
        fileCredentialsParser.readCredentials(
            fileCredentialStoreConfig.credentialsFile
        ).associateBy { it.username }

    companion object {
        private val log = KotlinLogging.logger {}
    }
}
