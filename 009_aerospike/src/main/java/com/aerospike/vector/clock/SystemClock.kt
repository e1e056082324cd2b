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
    }
}
