/*
 * Pairs the index and reindex queue sizes, and DEFAULT_INSTANCE holds both at zero.
 */
package com.aerospike.vector.index

data class QueueSize(val indexQueueSize: Int, val reindexQueueSize: Int) {
    companion object {
        val DEFAULT_INSTANCE = QueueSize(0, 0)
    }
}
