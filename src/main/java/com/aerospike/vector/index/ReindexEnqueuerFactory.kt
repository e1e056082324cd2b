/*
 * Assisted-injection factory for ReindexEnqueuer; the counter and timer default to null, which
 * skips those metrics.
 */
package com.aerospike.vector.index

import com.codahale.metrics.Counter
import com.codahale.metrics.Timer

interface ReindexEnqueuerFactory {
    fun createReindexEnqueuer(
        indexDefinition: InternalIndexDefinition,
        localEnqueueCounter: Counter? = null,
        delegateToOtherNodeTimer: Timer? = null
    ): ReindexEnqueuer
}
