/*
 * Roles a cluster monitor can hold: orphan, principal or non-principal.
 */
package com.aerospike.vector.cluster

enum class MonitorState {
    ORPHAN,
    PRINCIPAL,
    NON_PRINCIPAL
}
