/*
 * Sync status of a register: either SYNCED or still SYNCING.
 */
package com.aerospike.vector.cluster

enum class RegisterState {
    SYNCED,
    SYNCING
}
