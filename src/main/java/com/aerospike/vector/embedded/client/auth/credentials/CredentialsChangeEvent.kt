/*
 * Groups credentials that were deleted, added or changed between two credential snapshots.
 */
package com.aerospike.vector.embedded.client.auth.credentials

data class CredentialsChangeEvent<C: Credentials>(
    val deletedCredentials: Collection<C>,
    val newCredentials: Collection<C>,
    val updatedCredentials: Collection<C>
) {
    /**
     * False only when all three collections are empty.
     */
    fun hasDifference(): Boolean {
        return deletedCredentials.isNotEmpty() || newCredentials.isNotEmpty() || updatedCredentials.isNotEmpty()
    }
}
