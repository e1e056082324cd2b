package com.aerospike.vector.cluster

/**
 * One fault slot of the quantum interval generator: the monotonic time of the first and of the
 * latest event of the fault; zero [eventTs] marks the slot clear.
 */
class QuantumFault {
    /**
     * A new slot has both times zero, so it counts as clear until faultUpdate stamps it.
     */
    var eventTs: ULong = 0u
    var lastEventTs: ULong = 0u
}
