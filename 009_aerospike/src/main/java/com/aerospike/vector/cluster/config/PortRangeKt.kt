/*
 * Parses a port-range string, either a single integer or two hyphen-separated ports.
 */
@file:JvmName("PortRangeKt")

package com.aerospike.vector.cluster.config

internal fun portRange(rangeStr: String): PortRange {
    if (rangeStr.trim().matches(Regex("^-?\\d+$"))) {
        val port = rangeStr.trim().toInt()
        return PortRange(port, port)
    }

    // For "3001 - 3010" this yields [3001, 3010]; only the first two pieces are used.
    val ports = rangeStr.split(Regex("\\s*-\\s*")).map {
        it.trim()
    }.filter {
        it.isNotBlank()
    }

    if (ports.isEmpty()) {
        throw IllegalArgumentException("invalid port range '$rangeStr'")
    }

    val (startPort, endPort) = if (ports.size < 2) {
        ports[0].toInt() to ports[0].toInt()

    } else {
        ports[0].toInt() to ports[1].toInt()

    }

    return PortRange(startPort, endPort)
}
