/*
 * Pairs a host name with the deferred that receives its resolved address.
 */
package com.aerospike.vector.dns

import kotlinx.coroutines.CompletableDeferred

data class DnsResolveQuery(
    val dns: String,
    val deferred: CompletableDeferred<String>
)
