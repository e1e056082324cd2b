/*
 * Acceptor phases: idle, promised after a prepare, accepted after an accept.
 */
package com.aerospike.vector.cluster

enum class PaxosAcceptorState {
    IDLE,
    PROMISED,
    ACCEPTED
}
