/*
 * Guards user and role management for the cluster by wrapping an AuthStore, which is cached
 * through CachedAuthStore when the configured expiry is positive. Writes and authentication are
 * refused with AuthServiceUnavailable while the cluster state is invalid, and role names are
 * checked against StaticRoles. The default admin user cannot be dropped or lose its ADMIN role.
 * Cluster state events from the event bus and the CancellableFlow both call checkDefaultUser,
 * which creates that user on the principal node on a single-thread coroutine scope. A
 * ShutdownEvent or a direct close tears that scope down.
 */
package com.aerospike.vector.auth

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.auth.credentials.Credentials
import com.aerospike.vector.auth.credentials.PasswordCredentials
import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Manages the security and access control for an Aerospike Vector Cluster. It controls access to the cluster by
 * authenticating user credentials (username/password) and authorizing actions based upon those users' roles.
 * Users of the cluster may only access resources once they have been authenticated and authorised to do so.
 * @see AuthStore
 * @see AuthService
 */
@Singleton
class SecureAuthService @Inject constructor(
    private val clusterStateService: ExchangeClusterStateService,
    eventBus: MBassador<Any>,
    securityConfig: SecurityConfig,
    authStore: AuthStore,
    private val errorRegistry: ErrorRegistry,
) :
    AuthStore, AuthService, Closeable {

    companion object {
        val log = KotlinLogging.logger {}
        const val DEFAULT_ADMIN_USERNAME = "admin"
        const val DEFAULT_ADMIN_PASSWORD = "admin"

        /**
         * Built from the toString of every StaticRoles entry; validateRoles compares requested
         * role names against this set.
         */
        val VALID_ROLE_NAMES = StaticRoles.entries.map { it.toString() }.toSet()
    }

    /**
     * This field shadows the constructor parameter, so every call below goes through it. A
     * positive cacheExpiry adds CachedAuthStore; zero or a negative value uses the injected store
     * directly.
     */
    private val authStore: AuthStore = if (securityConfig.cacheExpiry > 0) {
        CachedAuthStore(authStore, securityConfig.cacheExpiry)
    } else {
        authStore
    }

    /**
     * A single thread means the default-user checks launched below run one at a time.
     * SupervisorJob stops one failed launch from cancelling the whole scope.
     */
    private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private val coroutineScope: CoroutineScope = CoroutineScope(executor + SupervisorJob())
    /**
     * Runs checkDefaultUser inside coroutineScope, so close must shut this flow down along with
     * the scope.
     */
    private val cancellableFlow = CancellableFlow(1000, 0, coroutineScope) {
        checkDefaultUser()
    }

    init {
        // Registers the @Handler methods. The property initializers above run before this, so
        // handlers never see an unbuilt scope.
        eventBus.subscribe(this)
    }

    private fun checkDefaultUser() {
        // Only the principal node creates the default user; other nodes return without launching.
        if (!clusterStateService.isPrincipal()) return
        coroutineScope.launch {
            try {
                // If the lookup succeeds, nothing changes. Not-found leads to addUser, which
                // applies the cluster-validity check and role validation. The generic catch
                // records other lookup failures in errorRegistry.
                authStore.getUser(DEFAULT_ADMIN_USERNAME)
            } catch (e: UserNotFoundException) {
                val credentials = PasswordCredentials(
                    DEFAULT_ADMIN_USERNAME,
                    DEFAULT_ADMIN_PASSWORD,
                )
                addUser(
                    credentials, setOf(
                        StaticRoles.ADMIN.toString(),
                        StaticRoles.READ_WRITE.toString()
                    )
                )
            } catch (e: Exception) {
                errorRegistry.record(Exception("Error creating default admin user", e))
            }
        }
    }

    @Handler
    private fun handleClusterStateChange(clusterStateChanged: ClusterStateChanged) {
        // Re-checks on every cluster state change, so a node that becomes principal later still
        // creates the default user.
        checkDefaultUser()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    override suspend fun addUser(credentials: Credentials, roles: Set<String>) {
        // Write paths and authenticate share this gate; getUser, listUsers and hasRoles skip it.
        if (!clusterStateService.clusterState.isValid) throw AuthServiceUnavailable()
        validateRoles(roles)
        authStore.addUser(credentials, roles.toSet())
        log.info { "added user ${credentials.username}" }
    }

    override suspend fun updateCredentials(credentials: Credentials) {
        if (!clusterStateService.clusterState.isValid) throw AuthServiceUnavailable()
        authStore.updateCredentials(credentials)
        log.info { "updated credentials for user ${credentials.username}" }
    }

    override suspend fun dropUser(username: String) {
        if (!clusterStateService.clusterState.isValid) throw AuthServiceUnavailable()
        // Protects the default admin account from removal.
        if (username == DEFAULT_ADMIN_USERNAME) throw Exception("$username name cannot be dropped")
        authStore.dropUser(username)
        log.info { "dropped user $username" }
    }

    override suspend fun authenticate(credentials: Credentials): Boolean {
        if (!clusterStateService.clusterState.isValid) throw AuthServiceUnavailable()
        return authStore.authenticate(credentials)
    }


    /**
     * roleSets is an OR of ANDs: with {{ADMIN}, {READ_WRITE, ADMIN}}, a user holding only ADMIN
     * passes. Unauthenticated contexts and missing users give false instead of throwing.
     */
    override suspend fun hasRoles(userContext: UserContext, roleSets: Set<Set<String>>): Boolean {
        if (userContext is AuthenticatedUserContext) {
            return try {
                val roles = getUser(userContext.username).roles
                roleSets.any { roleSet -> roles.containsAll(roleSet) }
            } catch (_: UserNotFoundException) {
                false
            }
        }

        return false
    }

    override suspend fun revokeRoles(username: String, roles: Set<String>) {
        // The empty-roles check runs before the cluster check, so an empty set fails with
        // IllegalArgumentException even when the cluster is invalid.
        if (roles.isEmpty()) throw IllegalArgumentException("roles required")
        if (!clusterStateService.clusterState.isValid) throw AuthServiceUnavailable()

        // Only ADMIN is protected for the default user; its other roles can still be revoked.
        if (username == DEFAULT_ADMIN_USERNAME && roles.contains(StaticRoles.ADMIN.toString())) {
            throw Exception("cannot revoke role ${StaticRoles.ADMIN} for user $username")
        }
        validateRoles(roles)
        authStore.revokeRoles(username, roles)
        log.info { "for user $username revoked roles $roles" }
    }

    @Throws(UserNotFoundException::class)
    override suspend fun getUser(username: String): User {
        return authStore.getUser(username)
    }

    override suspend fun listUsers(): List<User> = authStore.listUsers()

    override suspend fun grantRoles(username: String, roles: Set<String>) {
        if (roles.isEmpty()) throw IllegalArgumentException("roles required")
        if (!clusterStateService.clusterState.isValid) throw AuthServiceUnavailable()
        validateRoles(roles)

        authStore.grantRoles(username, roles)
        log.info { "for user $username granted roles $roles" }
    }

    override fun close() {
        // Cancels the scope's coroutines, then closes the flow that triggers checks, then the
        // dispatcher thread; onShutdown also lands here.
        coroutineScope.cancel()
        cancellableFlow.close()
        executor.close()
    }

    private fun validateRoles(roles: Set<String>) {
        // An empty set always passes. For {ADMIN, foo}, the message lists [foo] as unknown,
        // followed by every valid name.
        if (!VALID_ROLE_NAMES.containsAll(roles))
            throw IllegalArgumentException("unknown roles ${roles - VALID_ROLE_NAMES} - valid roles are " +
                VALID_ROLE_NAMES)
    }
}
