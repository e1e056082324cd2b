package com.aerospike.vector.server

/**
 * A Vector DB server that can be started, stopped and closed.
 */
interface VectorDbServer : java.lang.AutoCloseable {
    /**
     * A running server reports true from isRunning until stop is called.
     */
    fun start()
    fun stop()
    fun isRunning(): Boolean
}
