package com.aerospike.vector.hlc

import com.aerospike.vector.clock.SystemClock
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

/**
 * The hybrid logical clock the cluster messages are ordered by: its readings never go backwards
 * and a timestamp received from another node is ordered after the local one.
 */
class HlcClockTest {

    @Test
    fun `readings never go backwards`() {
        val clock = HlcClock()
        var previous = clock.now()
        repeat(10_000) {
            val next = clock.now()
            // Strictly greater: 10,000 reads mostly fall in the same millisecond, so the logical
            // part must advance.
            assertTrue(next > previous, "$next after $previous")
            previous = next
        }
    }

    @Test
    fun `a received timestamp ahead of the local clock is ordered after it`() {
        val clock = HlcClock()
        val local = clock.now()
        // A sender whose clock runs one minute ahead.
        val received = HlcTimestamp.fromUnixTimestamp(SystemClock.wallClock().toLong() + 60_000)

        // The merged reading must come after both the remote and the local timestamp, and later
        // local reads after it.
        val merged = clock.update(received)

        assertTrue(merged > received, "$merged after received $received")
        assertTrue(merged > local, "$merged after local $local")
        assertTrue(clock.now() > merged)
    }

    @Test
    fun `a received timestamp with a full logical counter is ordered after it`() {
        val clock = HlcClock()
        // One minute ahead, with an odd physical part: the low bit that an unwrapped logical
        // counter would spill into is already set.
        val physical = (SystemClock.wallClock() + 60_000UL) or 1UL
        // The physical part sits above the 16 logical bits, and the logical part is set to its
        // maximum.
        val received = HlcTimestamp((physical shl 16) or HlcTimestamp.logicalTsMask)

        val merged = clock.update(received)

        assertTrue(merged > received, "$merged after received $received")
    }

    @Test
    fun `a received timestamp equal to the local one is ordered after it`() {
        val clock = HlcClock()
        val local = clock.now()

        // Even an equal timestamp must produce a strictly later one.
        val merged = clock.update(local)

        assertTrue(merged > local, "$merged after $local")
    }

    @Test
    fun `a received timestamp behind the local clock does not move it back`() {
        val clock = HlcClock()
        val local = clock.now()

        // A timestamp one second after the Unix epoch, far behind the local clock.
        val merged = clock.update(HlcTimestamp.fromUnixTimestamp(1_000))

        assertTrue(merged > local, "$merged after $local")
    }
}
