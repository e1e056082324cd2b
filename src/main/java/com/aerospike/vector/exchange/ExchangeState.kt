/*
 * Names the four states an exchange can be in, including orphaned.
 */
package com.aerospike.vector.exchange

internal enum class ExchangeState {
    REST,
    EXCHANGING,
    READY_TO_COMMIT,
    ORPHANED,
}
