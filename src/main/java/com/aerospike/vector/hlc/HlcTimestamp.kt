/*
 * Wraps one packed 64-bit hybrid timestamp and exposes its two parts, ordering and arithmetic.
 * Comparing the raw value orders by milliseconds first and counter second.
 */
package com.aerospike.vector.hlc

import java.time.Duration

/** Holds Unix epoch plus logical counter (sequence number). */
data class HlcTimestamp(
    // Raw packed timestamp
    //
    // The layout of the `ULong` is as follows:
    //
    //     63                           16 15            0
    //    [-----------------------------][---------------]
    // UNIX timestamp in ms          Logical ts
    val timestamp: ULong = 0u,
) {
    fun physicalTs(): ULong = timestamp shr 16

    fun logicalTs(): ULong = timestamp and logicalTsMask

    /**
     * Subtracting toward the larger packed value keeps the unsigned difference from wrapping.
     * Example: (1005, 0) against (1000, 9) gives 5, and the reverse gives -5.
     */
    fun diffMs(other: HlcTimestamp): Long =
        if (this.timestamp >= other.timestamp) {
            (this.physicalTs() - other.physicalTs()).toLong()
        } else {
            -((other.physicalTs() - this.physicalTs()).toLong())
        }

    operator fun minus(duration: Duration): HlcTimestamp {
        var physical = this.physicalTs()
        val logical = this.logicalTs()
        // Only the milliseconds move, so (1000, 3) minus 200 ms gives (800, 3).
        physical -= duration.toMillis().toULong()

        var newHlcTs = 0UL
        newHlcTs =
            HlcClock.physicalTsSet(newHlcTs, physical)
        newHlcTs =
            HlcClock.logicalTsSet(newHlcTs, logical)
        return HlcTimestamp(newHlcTs)
    }

    operator fun compareTo(other: HlcTimestamp) = timestamp.compareTo(other.timestamp)
    /**
     * The packed values are subtracted directly, so the counter borrows from the milliseconds:
     * (1000, 0) minus (999, 1) gives (0, 65535).
     */
    operator fun minus(other: HlcTimestamp): HlcTimestamp = HlcTimestamp(timestamp - other.timestamp)

    override fun toString(): String {
        return timestamp.toString()
    }

    companion object {
        val physicalTsMask: ULong =
            0xFFFF_FFFF_FFFF_0000u
        val logicalTsMask: ULong =
            0x0000_0000_0000_FFFFu

        /**
         * Milliseconds go into the physical part, with the counter at 0.
         */
        fun fromUnixTimestamp(timestamp: Long) = HlcTimestamp(timestamp.toULong() shl 16)
    }
}
