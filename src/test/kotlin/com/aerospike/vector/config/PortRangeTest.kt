/*
 * Checks portRange on single ports and on inclusive ranges, including spaces around the numbers
 * and the dash. Strings that are not numbers fail as soon as they are parsed. A reversed range or
 * a port above 65535 fails only when validate() is called.
 */
package com.aerospike.vector.config

import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import org.junit.jupiter.api.Test

/**
 * The port range strings of the `ports` sections of the configuration.
 */
class PortRangeTest {

    @Test
    fun `a single port and an inclusive range parse`() {
        assertEquals(PortRange(3000, 3000), portRange("3000"))
        assertEquals(PortRange(3001, 3010), portRange("3001-3010"))
        assertEquals(PortRange(3001, 3010), portRange(" 3001 - 3010 "))
        // Iteration gives ten ports, with both ends included.
        assertEquals((3001..3010).toList(), portRange("3001-3010").toList())
    }

    @Test
    fun `a bad range is refused`() {
        assertFailsWith<IllegalArgumentException> { portRange("ports") }
        assertFailsWith<IllegalArgumentException> { portRange("3001-x") }
        assertFailsWith<IllegalArgumentException> { portRange("-") }
        assertFailsWith<IllegalArgumentException> { portRange("3010-3001").validate() }
        assertFailsWith<IllegalArgumentException> { portRange("70000").validate() }
    }
}
