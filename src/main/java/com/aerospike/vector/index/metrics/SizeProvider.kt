/*
 * Supplies a Caffeine cache's estimated size, or zero while no cache is assigned.
 */
package com.aerospike.vector.index.metrics

import com.github.benmanes.caffeine.cache.Cache
import jakarta.inject.Provider

class SizeProvider<K, V> : Provider<Long> {

    var cache: Cache<K, V>? = null

    override fun get(): Long {
        return cache?.estimatedSize() ?: 0
    }

}
