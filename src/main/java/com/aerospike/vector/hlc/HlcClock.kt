/*
 * Issues hybrid logical clock timestamps that never go backwards, packing milliseconds and a
 * 16-bit counter into one atomic long. now and update read the latest value and compute a
 * successor from it and the wall clock; update also uses a received timestamp. They publish the
 * result with compare-and-set and retry if another thread changed it first. After a publish
 * changes the physical part, it is recorded together with the wall clock reading, and
 * logicalTsIncr uses both to keep the physical part from lagging behind elapsed real time.
 */
package com.aerospike.vector.hlc

import com.aerospike.vector.clock.SystemClock
import jakarta.inject.Singleton
import java.util.concurrent.atomic.AtomicLong

// Hybrid Logical Clock
@Singleton
class HlcClock {
    private val latest = AtomicLong(0L)

    /**
     * Physical part and wall clock reading at the last change of the physical part. Both are
     * written only after a successful compare-and-set.
     */
    private var prevPhysicalComponent = 0UL
    private var prevWallClock = 0UL

    fun now(): HlcTimestamp {
        while (true) {
            val currentHlcTs = HlcTimestamp(latest.get().toULong())
            var newHlcTsPhysical = currentHlcTs.physicalTs()
            var newHlcTsLogical = currentHlcTs.logicalTs()

            val wallClock = wallClock()

            // When the stored time is at or ahead of the wall clock, only the counter can move it
            // forward. Otherwise the wall clock takes over and the counter resets.
            if (newHlcTsPhysical >= wallClock) {
                val result =
                    logicalTsIncr(newHlcTsLogical, newHlcTsPhysical, wallClock)
                newHlcTsLogical = result.first
                newHlcTsPhysical = result.second
            } else {
                newHlcTsPhysical = wallClock
                newHlcTsLogical = 0UL
            }

            var newHlcTs = 0UL
            newHlcTs =
                physicalTsSet(newHlcTs, newHlcTsPhysical)
            newHlcTs =
                logicalTsSet(
                    newHlcTs,
                    newHlcTsLogical,
                )

            // This fails if latest changed since it was read, and the loop starts over with fresh
            // values.
            if (latest.compareAndSet(currentHlcTs.timestamp.toLong(), newHlcTs.toLong())) {
                hlcPhysicalTsOnSet(newHlcTsPhysical, wallClock)
                return HlcTimestamp(newHlcTs)
            }
        }
    }

    fun update(sendHlcTs: HlcTimestamp): HlcTimestamp {
        val sendHlcTsPhysical = sendHlcTs.physicalTs()
        val sendHlcTsLogical = sendHlcTs.logicalTs()

        while (true) {
            val currentHlcTs = HlcTimestamp(latest.get().toULong())
            val currentHlcTsPhysical = currentHlcTs.physicalTs()
            val currentHlcLogicalTs = currentHlcTs.logicalTs()
            val wallClockTs = wallClock()

            // Example: current (1000, 3), received (1000, 7) and wall 990 give physical 1000 and
            // logical 8 before the drift check; a wall of 1005 gives (1005, 0).
            var newHlcTsPhysical =
                maxOf(
                    maxOf(
                        currentHlcTsPhysical,
                        sendHlcTsPhysical,
                    ),
                    wallClockTs,
                )
            var newHlcTsLogical: ULong = 0UL

            // When a clock timestamp holds the largest physical part, the larger of their logical
            // parts is incremented, so the result is after both; when the wall clock wins, it
            // stays 0.
            val incremented = if (newHlcTsPhysical == currentHlcTsPhysical &&
                newHlcTsPhysical == sendHlcTsPhysical
            ) {
                logicalTsIncr(maxOf(currentHlcLogicalTs, sendHlcTsLogical), newHlcTsPhysical, wallClockTs)
            } else if (newHlcTsPhysical == currentHlcTsPhysical) {
                logicalTsIncr(currentHlcLogicalTs, newHlcTsPhysical, wallClockTs)
            } else if (newHlcTsPhysical == sendHlcTsPhysical) {
                logicalTsIncr(sendHlcTsLogical, newHlcTsPhysical, wallClockTs)
            } else {
                null
            }
            if (incremented != null) {
                newHlcTsLogical = incremented.first
                newHlcTsPhysical = incremented.second
            }

            var newHlcTs = 0UL
            newHlcTs =
                physicalTsSet(newHlcTs, newHlcTsPhysical)
            newHlcTs = logicalTsSet(newHlcTs, newHlcTsLogical)

            if (latest.compareAndSet(currentHlcTs.timestamp.toLong(), newHlcTs.toLong())) {
                hlcPhysicalTsOnSet(newHlcTsPhysical, wallClockTs)
                return HlcTimestamp(newHlcTs)
            }
        }
    }

    @Suppress("NAME_SHADOWING", "SpellCheckingInspection")
    private fun logicalTsIncr(
        logicalTs: ULong,
        physicalTs: ULong,
        wallClockNow: ULong,
    ): Pair<ULong, ULong> {
        // Only the low 16 bits are stored, so logical 0xFFFF plus 1 (65536) wraps to 0 here and
        // the physical component is bumped below.
        val logicalTs = (logicalTs + 1UL) and HlcTimestamp.logicalTsMask
        var physicalTs = physicalTs

        // if there is an overflow – bump the physicalTs
        if (logicalTs == 0UL) {
            physicalTs += 1UL
        }

        // If the physical part advanced less than the wall clock since its last change, it is
        // pushed forward by the gap. Example: previous physical 1000, previous wall 990, physical
        // 1000 and wall 995 give diffs 0 and 5, so physical becomes 1005 and the counter keeps its
        // incremented value.
        val physicalComponentDiff = physicalTs - prevPhysicalComponent
        var wallClockDiff = 0UL
        // A wall clock at or before the recorded reading counts as no elapsed time, so a clock
        // stepping back cannot push the physical part.
        if (wallClockNow > prevWallClock) {
            wallClockDiff = wallClockNow - prevWallClock
        }
        if (physicalComponentDiff < wallClockDiff) {
            physicalTs += wallClockDiff - physicalComponentDiff
        }

        return Pair(logicalTs, physicalTs)
    }

    private fun wallClock(): ULong = SystemClock.wallClock()

    private fun hlcPhysicalTsOnSet(
        physicalTs: ULong,
        wallClockNow: ULong,
    ) {
        if (prevPhysicalComponent != physicalTs) {
            prevPhysicalComponent = physicalTs
            prevWallClock = wallClockNow
        }
    }

    companion object {
        /**
         * Keeps the low 16 bits of the input and shifts the milliseconds into the upper 48 bits.
         */
        fun physicalTsSet(
            hlcTimestamp: ULong,
            physicalTs: ULong,
        ): ULong = (hlcTimestamp and HlcTimestamp.logicalTsMask) or (physicalTs shl 16)

        /**
         * Keeps the upper 48 bits and ORs the counter in unmasked, so callers must pass a value
         * within 16 bits.
         */
        fun logicalTsSet(
            hlcTimestamp: ULong,
            logicalTs: ULong,
        ): ULong = (hlcTimestamp and HlcTimestamp.physicalTsMask) or logicalTs
    }
}
