/*
 * Proposer phases: idle, prepare sent, or accept sent.
 */
package com.aerospike.vector.cluster

enum class PaxosProposerState {
    IDLE,
    PREPARE_SENT,
    ACCEPT_SENT
}
