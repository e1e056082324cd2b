package com.aerospike.vector.clock

import java.util.concurrent.TimeUnit

class SystemClock {
    companion object {

        /**
         * Milliseconds since the epoch; can jump backwards or forwards when the system clock is
         * adjusted.
         */
        fun wallClock(): ULong = System.currentTimeMillis().toULong()

        /**
         * Never steps backwards, but has no fixed origin, so only differences between readings are
         * meaningful.
         */
        fun monotonicClock(): ULong = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()).toULong()

        fun monotonicClockNanos(): ULong = System.nanoTime().toULong()

        /**
         * The monotonic clock in milliseconds, as [monotonicClock]: its callers add millisecond
         * timeouts (heartbeat timeout, exchange send and commit timeouts) to its readings.
         */
        fun monotonicClock_s(): ULong = monotonicClock()
    }
}
