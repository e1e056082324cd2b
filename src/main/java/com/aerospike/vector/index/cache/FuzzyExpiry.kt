/*
 * Gives each new cache entry a random lifetime between half and one and a half times
 * expireAfterWriteNanos, so entries written together do not expire together. Reads and updates
 * keep the remaining time unless it has reached the window's maximum, and the volatile setting may
 * be changed between calls.
 */
package com.aerospike.vector.index.cache

import com.github.benmanes.caffeine.cache.Expiry

import it.unimi.dsi.util.SplitMix64Random

class FuzzyExpiry<K: Any, V: Any>(@Volatile var expireAfterWriteNanos: Long): Expiry<K, V> {
    private val random = SplitMix64Random()

    init {
        require(expireAfterWriteNanos > 0) { "expiresAfterWrite should be greater than zero but is $expireAfterWriteNanos" }
    }

    override fun expireAfterCreate(key: K, value: V, currentTime: Long): Long {
        // With expireAfterWriteNanos = 1000 the fuzz is 500, so a new entry lives from 500 up to
        // below 1500 nanos.
        val expireFuzz = (expireAfterWriteNanos * 0.5).toLong()
        val expireMinimum = expireAfterWriteNanos - expireFuzz
        val expireMaximum = expireAfterWriteNanos + expireFuzz
        val expireRange = expireMaximum - expireMinimum
        return expireMinimum + random.nextLong(expireRange)
    }

    override fun expireAfterUpdate(key: K, value: V, currentTime: Long, currentDuration: Long): Long {
        return adjustExpiry(currentDuration)
    }

    override fun expireAfterRead(key: K, value: V, currentTime: Long, currentDuration: Long): Long {
        return adjustExpiry(currentDuration)
    }

    private fun adjustExpiry(currentDuration: Long): Long {
        val expireFuzz = (expireAfterWriteNanos * 0.5).toLong()
        val expireMinimum = expireAfterWriteNanos - expireFuzz
        val expireMaximum = expireAfterWriteNanos + expireFuzz
        // The remaining duration is kept while it is below the maximum; one at or above it, for
        // example after the setting is lowered, is redrawn in the same window.
        return if (currentDuration < expireMaximum) {
            currentDuration
        } else {
            val expireRange = expireMaximum - expireMinimum
            expireMinimum + random.nextLong(expireRange)
        }
    }
}
