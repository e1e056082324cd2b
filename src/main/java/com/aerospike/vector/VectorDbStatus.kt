package com.aerospike.vector

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton tracking whether the vector DB has been started.
 */
object VectorDbStatus {
    /**
     * Atomic, so threads can read and update the flag without locking.
     */
    val started = AtomicBoolean(false)
}
