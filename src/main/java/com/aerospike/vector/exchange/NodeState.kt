/*
 * Holds mutable per-node flags for acknowledgement, receipt and commit readiness, plus a payload
 * that defaults to null.
 */
package com.aerospike.vector.exchange

internal data class NodeState (
    var payloadAcked: Boolean = false,
    var received: Boolean = false,
    var isReadyToCommit: Boolean = false,
    var payload: Exchange.ExchangePayload? = null,
)
