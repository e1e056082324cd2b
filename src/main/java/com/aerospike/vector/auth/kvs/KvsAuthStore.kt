/*
 * Keeps user accounts in a key-value storage set, with one record per username that holds a
 * password hash and a list of lowercase role names. Each write uses insert-only or update-only
 * semantics, and the methods turn a constraint failure from storage into a user-exists or
 * user-not-found exception. Role changes first read the current user through getUser, then compute
 * the new role list and write it back. Authentication reads the record and checks the stored hash
 * with the password encoder, while listing scans the whole set and waits on a deferred that the
 * stream listener completes.
 */
package com.aerospike.vector.auth.kvs

import com.aerospike.vector.auth.AuthStore
import com.aerospike.vector.auth.User
import com.aerospike.vector.auth.UserAlreadyExistsException
import com.aerospike.vector.auth.UserNotFoundException
import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.auth.credentials.Credentials
import com.aerospike.vector.auth.credentials.PasswordCredentials
import com.aerospike.vector.client.proto.WriteType
import com.aerospike.vector.storage.AerospikeStorageRecordId
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.storage.StorageRecordStreamListener
import com.aerospike.vector.storage.StorageType
import com.aerospike.vector.storage.WriteTypeConstraintFailed
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Singleton
class KvsAuthStore @Inject constructor(
    storageType: StorageType,
    storageFactory: StorageFactory,
    private val securityConfig: SecurityConfig,
    @Named("com.aerospike.vector.metadataNamespace") private val metadataNamespace: String,
    private val passwordEncoder: PasswordEncoder) : AuthStore {

    companion object {
        const val USERS_SET = "users"
        const val PASSWD_HASH_FIELD = "passwd-hash"
        const val ROLES_FIELD = "roles"
    }

    /**
     * Built once from the injected factory, and every method goes through this same store
     * instance.
     */
    private val kvs: StorageKvs = storageFactory.storageKvs(storageType)

    /**
     * Each user's record id comes from this set id plus the username, so usernames act as primary
     * keys.
     */
    private val usersStorageId: StorageId = storageFactory.storageIdFor(storageType, metadataNamespace, USERS_SET)

    override suspend fun addUser(credentials: Credentials, roles: Set<String>) {
        require(credentials is PasswordCredentials) { "only password credentials are supported" }

        // Insert-only makes an existing username fail with WriteTypeConstraintFailed instead of
        // overwriting it. sendKey asks storage to keep the username key with the record, and
        // listUsers reads that key back from the record id.
        val storageOptions = StorageOptions(
            securityConfig.timeout.toDuration(DurationUnit.MILLISECONDS),
            sendKey = true,
            writeType = WriteType.INSERT_ONLY
        )
        val storageRecordId: StorageRecordId = usersStorageId.getRecordId(credentials.username)
        try {
            // Roles are lowercased with the default locale before storing, so the set {"Admin",
            // "Read"} is stored as ["admin", "read"].
            kvs.put(
                StorageRecord(
                    storageRecordId,
                    mapOf(PASSWD_HASH_FIELD to passwordEncoder.encode(credentials.password),
                        ROLES_FIELD to roles.toSet().map { it.lowercase(Locale.getDefault()) })
                ),
                storageOptions,
            )
        } catch (e: WriteTypeConstraintFailed) {
            throw UserAlreadyExistsException(credentials.username)
        }
    }

    override suspend fun updateCredentials(credentials: Credentials) {
        require(credentials is PasswordCredentials) { "only password credentials are supported" }

        // Update-only makes a missing user fail, and that failure is reported as
        // UserNotFoundException.
        val storageOptions = StorageOptions(
            securityConfig.timeout.toDuration(DurationUnit.MILLISECONDS),
            sendKey = true,
            writeType = WriteType.UPDATE_ONLY
        )
        val storageRecordId = usersStorageId.getRecordId(credentials.username)
        try {
            // Only the hash field is sent in this write.
            kvs.put(
                StorageRecord(
                    storageRecordId, mapOf(PASSWD_HASH_FIELD to passwordEncoder.encode(credentials.password)),
                ),
                storageOptions,
            )
        } catch (e: WriteTypeConstraintFailed) {
            throw UserNotFoundException(credentials.username)
        }
    }

    override suspend fun dropUser(username: String) {
        // Unlike the write methods, this method raises no UserNotFoundException itself.
        kvs.delete(usersStorageId.getRecordId(username))
    }

    override suspend fun authenticate(credentials: Credentials): Boolean {
        require(credentials is PasswordCredentials) { "only password credentials are supported" }

        val storageRecordId = usersStorageId.getRecordId(credentials.username)
        // A missing record and a record without a hash both yield false, so callers cannot tell an
        // unknown user from a wrong password.
        val user = kvs.get(storageRecordId) ?: return false

        val hash = user.fields[PASSWD_HASH_FIELD]?.toString() ?: return false
        return passwordEncoder.verifyHash(credentials.password, hash)
    }

    override suspend fun grantRoles(username: String, roles: Set<String>) {
        val storageOptions = StorageOptions(
            securityConfig.timeout.toDuration(DurationUnit.MILLISECONDS),
            sendKey = true,
            writeType = WriteType.UPDATE_ONLY
        )
        val storageRecordId = usersStorageId.getRecordId(username)
        try {
            // getUser throws UserNotFoundException before any write if no record exists. The catch
            // handles an update-only put that still finds no record.
            val user = getUser(username)
            // Merges requested and stored roles, so stored ["read"] plus a grant of {"Write"} is
            // written as ["read", "write"].
            kvs.put(
                StorageRecord(
                    storageRecordId,
                    mapOf(ROLES_FIELD to (roles + user.roles).toSet().map { it.lowercase(Locale.getDefault()) })
                ),
                storageOptions,
            )
        } catch (e: WriteTypeConstraintFailed) {
            throw UserNotFoundException(username)
        }
    }

    override suspend fun revokeRoles(username: String, roles: Set<String>) {
        val storageOptions = StorageOptions(
            securityConfig.timeout.toDuration(DurationUnit.MILLISECONDS),
            sendKey = true,
            writeType = WriteType.UPDATE_ONLY
        )
        val storageRecordId = usersStorageId.getRecordId(username)
        try {
            val user = getUser(username)
            // Requested roles are lowercased before subtraction so they match the stored lowercase
            // names, so stored {"read", "write"} minus {"WRITE"} leaves ["read"].
            kvs.put(
                StorageRecord(
                    storageRecordId,
                    mapOf(ROLES_FIELD to (user.roles - roles.map { it.lowercase(Locale.getDefault()) }.toSet()).toSet().map { it.lowercase(Locale.getDefault()) })
                ),
                storageOptions,
            )
        } catch (e: WriteTypeConstraintFailed) {
            throw UserNotFoundException(username)
        }
    }

    override suspend fun getUser(username: String): User {
        // A batch get with a single id, where firstOrNull yields null for an empty result and
        // recordToUser rejects a record without either field.
        return recordToUser(username, kvs.get(listOf(usersStorageId.getRecordId(username))).firstOrNull())
            ?: throw UserNotFoundException(username)
    }

    override suspend fun listUsers(): List<User> {
        val users = mutableListOf<User>()
        // scanAll reports through callbacks, so this deferred lets the method suspend until
        // onSuccess, or rethrow the error passed to onFailure.
        val done = CompletableDeferred<Unit>()
        kvs.scanAll(usersStorageId, object : StorageRecordStreamListener {
            override fun onSuccess() {
                done.complete(Unit)
            }

            override fun onFailure(e: Exception) {
                done.completeExceptionally(e)
            }

            override fun onRecord(record: StorageRecord) {
                // The username comes from the record id's user key, and the cast requires
                // Aerospike record ids.
                recordToUser((record.id as AerospikeStorageRecordId).key.userKey.toString(), record)
                    ?.also { users.add(it) }
            }
        })
        done.await()
        return users
    }

    /**
     * A record counts as a user if it has either field, and an absent roles field gives an empty
     * role set.
     */
    private fun recordToUser(username: String, bins: StorageRecord?): User? {
        @Suppress("UNCHECKED_CAST")
        return if (bins != null && (bins.fields.containsKey(PASSWD_HASH_FIELD) || bins.fields.containsKey(ROLES_FIELD))) {
            User(username, (bins.fields[ROLES_FIELD] as List<String>?)?.toSet() ?: setOf())
        } else {
            null
        }
    }

}
