/*
 * Describes an inclusive port range and parses it from text. Bounds are checked only in validate,
 * not when a range is built or parsed.
 */
package com.aerospike.vector.config

data class PortRange(val start: Int, val end: Int) {
    fun validate() {
        validatePort(start)
        validatePort(end)
        if (start > end) {
            throw IllegalArgumentException("start port $start should <= end port $end")
        }
    }

    fun toList(): List<Int> {
        return (start..end).toList()
    }

    fun isOverlapping(other: PortRange): Boolean {
        // Ranges that share an end port overlap, e.g. 3000-3005 and 3005-3010.
        return start <= other.end && end >= other.start
    }

    private fun validatePort(port: Int) {
        if (!(port > 0 && port <= 65535)) {
            throw IllegalArgumentException("port $port should be > 0 and <= 65535")
        }
    }
}

/**
 * Parses either a single port ("3000") or an inclusive range ("3001-3010").
 */
fun portRange(rangeStr: String): PortRange {
    // A lone number, even a negative one, becomes a one-port range; "-5" gives PortRange(-5, -5)
    // for validate to reject.
    if (rangeStr.trim().matches("^-?\\d+$".toRegex())) {
        return rangeStr.trim().toInt().let { PortRange(it, it) }
    }
    val parts = rangeStr.split("\\s*-\\s*".toRegex())
        .map { it.trim() }
        .filter { !it.isBlank() }
    require(!parts.isEmpty()) { "invalid port range '$rangeStr'" }
    val start: Int
    val end: Int
    // "3001-" leaves one part and so gives port 3001; any parts past the second are ignored.
    if (parts.size < 2) {
        start = parts[0].toInt()
        end = start
    } else {
        start = parts[0].toInt()
        end = parts[1].toInt()
    }
    return PortRange(start, end)
}
