/*
 * Runs a block while holding this singleton's monitor lock.
 */
package com.aerospike.vector.cluster

import jakarta.inject.Singleton

@Singleton
class ClusterLock {
    inline fun <R> access(u: () -> R): R = synchronized(this, u)
}
