/*
 * Loads user passwords from a Vault secrets path into a map of PasswordCredentials keyed by user
 * name, and keeps asking for reloads by publishing ReloadCredentialsRequest on the event bus.
 * Construction builds a Vault client, tries one read while only recording failures, then starts an
 * endless coroutine. A 4xx list response triggers renewAuthorization, which takes a token from the
 * token file or a cert login and rebuilds the client with it. The vault and authToken fields are
 * replaced in place, so every later read uses the renewed client.
 */
package com.aerospike.vector.embedded.client.auth.credentials.vault

import com.aerospike.connect.io.readPassword
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.TlsContextLoader
import com.aerospike.vector.embedded.client.auth.credentials.Credentials
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.PasswordCredentials
import com.aerospike.vector.embedded.client.auth.credentials.PollingCredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.ReloadCredentialsRequest
import com.bettercloud.vault.SslConfig
import com.bettercloud.vault.Vault
import com.bettercloud.vault.VaultConfig
import jakarta.inject.Inject
import jakarta.inject.Singleton
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador

/**
 * Credentials store that reads user passwords from Vault.
 *
 * [PollingCredentialsStore] introduces a delay in credential changes.
 */
@Singleton
class VaultCredentialsStore @Inject constructor(
    internal val vaultCredentialsStoreConfig: VaultCredentialsStoreConfig,
    private val tlsContextLoader: TlsContextLoader,
    private val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>,
) : PollingCredentialsStore(
    vaultCredentialsStoreConfig.changePollInterval,
    errorRegistry,
    eventBus,
    log
), CredentialsStore<Credentials> {

    companion object {
        private val log = KotlinLogging.logger {}
        /**
         * The retry loop runs for i = 1 and 2, so the list call is tried at most twice.
         */
        const val MAX_AUTH_RETRIES = 2
    }

    /**
     * Read once at construction; null when no tokenFile is configured, in which case renewal falls
     * back to cert login.
     */
    private val configuredToken: String? =
        vaultCredentialsStoreConfig.tokenFile?.let { readPassword(it) }
    private val scope = GlobalScope
    private var vault: Vault

    /**
     * Null until the first renewal succeeds, so the first client is built without a token.
     */
    private var authToken: String? = null

    /**
     * vault must exist before readCredentials runs; a failed first read is recorded rather than
     * thrown, so the store is still created and polling still starts.
     */
    init {
        vault = createVault()
        try {
            readCredentials()
        } catch (e: Exception) {
            errorRegistry.record(e)
        }
        startPolling(eventBus)
    }

    private fun createVault(): Vault {
        val vaultConfig = vaultConfig(tlsContextLoader)
        return Vault(vaultConfig)
    }

    private fun startPolling(eventBus: MBassador<Any>) {
        scope.launch {
            // The first reload request comes one full interval after start, since init has already
            // read once.
            delay(vaultCredentialsStoreConfig.changePollInterval)
            while (true) {
                eventBus.publishAsync(ReloadCredentialsRequest())
                delay(vaultCredentialsStoreConfig.changePollInterval)
            }
        }
    }

    private fun vaultConfig(tlsContextLoader: TlsContextLoader): VaultConfig {
        val vaultConfigBuilder = VaultConfig()
            .address(vaultCredentialsStoreConfig.url)

        authToken?.let {
            vaultConfigBuilder.token(it)
        }

        // A timeout of 0 leaves the library default in place.
        if (vaultCredentialsStoreConfig.openTimeout != 0) {
            vaultConfigBuilder.openTimeout(vaultCredentialsStoreConfig.openTimeout)
        }

        if (vaultCredentialsStoreConfig.readTimeout != 0) {
            vaultConfigBuilder.readTimeout(vaultCredentialsStoreConfig.readTimeout)
        }

        vaultConfigBuilder.prefixPathDepth(vaultCredentialsStoreConfig.prefixPathDepth)
        vaultConfigBuilder.engineVersion(vaultCredentialsStoreConfig.globalEngineVersion)

        if (vaultCredentialsStoreConfig.namespace != null) {
            vaultConfigBuilder.nameSpace(vaultCredentialsStoreConfig.namespace)
        }

        if (vaultCredentialsStoreConfig.tls != null) {
            // build creates the SSLContext from the configured tls settings and getSslContext
            // returns it, so build must run before the context is read or the lateinit field
            // throws.
            val sslConfig = object: SslConfig() {
                private lateinit var sslContext: SSLContext
                override fun build() : SslConfig {
                    super.build()
                    sslContext =
                        tlsContextLoader.createClientSSLContext(vaultCredentialsStoreConfig.tls!!)
                    return this
                }

                override fun getSslContext(): SSLContext = sslContext
            }

            sslConfig.verify(true)
            sslConfig.build()
            vaultConfigBuilder.sslConfig(sslConfig)
        }

        return vaultConfigBuilder.build()
    }

    override fun readCredentials(): Map<String, PasswordCredentials> {
        var exception: Exception? = null
        // A 4xx list response renews the authorization and tries again.
        for(i in 1 until MAX_AUTH_RETRIES + 1) {
            val response = vault.logical().list(vaultCredentialsStoreConfig.secretsPath)

            // For example, a 403 records an exception, renews the token and retries; if renewal
            // throws, that error replaces the status exception as the one finally thrown.
            if(response.restResponse.status >= 400 && response.restResponse.status < 500) {
                exception = Exception("Vault list status: ${response.restResponse.status} - ${String(response.restResponse.body)}")
                try {
                    renewAuthorization()
                } catch (e: Exception) {
                    errorRegistry.record(e)
                    exception = e
                }
                continue
            }

            // Any other non-200 status, such as 500 or 204, fails at once without renewal.
            if(response.restResponse.status != 200) {
                throw Exception("Vault list status: ${response.restResponse.status} - ${String(response.restResponse.body)}")
            }

            val users = response.listData

            val credentials = mutableMapOf<String, PasswordCredentials>()

            for (user in users) {
                val response = vault.logical()
                    .read(vaultCredentialsStoreConfig.secretsPath.removeSuffix("/") + "/" + user)

                // A failed user read is only recorded; the password lookup below still runs on
                // that response.
                if (response.restResponse.status != 200) {
                    errorRegistry.record(Exception("Vault user '$user' read status: ${response.restResponse.status} - ${String(response.restResponse.body)}"))
                }

                val password = response.data[vaultCredentialsStoreConfig.passwordKey]

                // Users without a password under passwordKey are left out, so the map can hold
                // fewer users than were listed.
                if (password == null) {
                    errorRegistry.record(Exception("Missing password for user '$user'"))
                } else {
                    val passwordCredentials = PasswordCredentials(user, password)
                    credentials[user] = passwordCredentials
                }
            }

            return credentials
        }

        // exception is always set after two 4xx rounds; the generic message only appears if
        // MAX_AUTH_RETRIES is below 1.
        throw exception ?: Exception("Vault list error")
    }

    private fun renewAuthorization() {
        // A configured token takes precedence over cert login; a non-200 login throws and leaves
        // authToken and vault unchanged.
        val authToken = if(configuredToken == null){
            val authResponse = vault.auth().loginByCert()
            if(authResponse.restResponse.status != 200){
                throw Exception("Vault auth error - ${authResponse.restResponse.status} - ${String(authResponse.restResponse.body)}")
            }

            authResponse.authClientToken
        } else {
            configuredToken
        }

        this.authToken = authToken
        // The client is rebuilt because vaultConfig reads authToken only at build time.
        vault = createVault()
    }
}
