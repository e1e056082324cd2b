/*
 * Immutable event carrying only the internal id of one index.
 */
package com.aerospike.vector.index.events

import com.aerospike.vector.index.InternalIndexId

data class IndexCleanup(
    val internalIndexId: InternalIndexId,
)
