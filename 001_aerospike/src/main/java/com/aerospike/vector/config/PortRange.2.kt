package com.aerospike.vector.config

/**
 * Parses either a single port ("3000") or an inclusive range ("3001-3010").
 */
fun portRange(rangeStr: String): PortRange {
    // A single integer, possibly negative, becomes a one-port range; checking this first keeps
    // "-5" from being split on its minus sign.
    if (rangeStr.trim().matches("^-?\\d+$".toRegex())) {
        return rangeStr.trim().toInt().let { PortRange(it, it) }
    }
    // Splits on the dash with surrounding whitespace allowed, so " 3001 - 3010 " gives start 3001
    // and end 3010; parts after the second are ignored.
    val parts = rangeStr.split("\\s*-\\s*".toRegex())
        .map { it.trim() }
        .filter { !it.isBlank() }
    require(!parts.isEmpty()) { "invalid port range '$rangeStr'" }
    val start: Int
    val end: Int
    // If only one non-blank part remains, as with "3001-", it serves as both start and end.
    if (parts.size < 2) {
        start = parts[0].toInt()
        end = start
    } else {
        start = parts[0].toInt()
        end = parts[1].toInt()
    }
    return PortRange(start, end)
}
