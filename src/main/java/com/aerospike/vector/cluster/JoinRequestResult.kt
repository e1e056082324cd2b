/*
 * Outcomes reported for an attempt to send a cluster join request.
 */
package com.aerospike.vector.cluster

enum class JoinRequestResult {
    SENT,
    SEND_FAILED,
    PENDING,
    NO_PRINCIPALS
}
