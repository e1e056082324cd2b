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
        // Inclusive of both ends, so PortRange(5000, 5002) gives [5000, 5001, 5002].
        return (start..end).toList()
    }

    fun isOverlapping(other: PortRange): Boolean {
        // Inclusive ends: ranges 10..20 and 20..30 overlap because they share port 20.
        return start <= other.end && end >= other.start
    }

    private fun validatePort(port: Int) {
        if (!(port > 0 && port <= 65535)) {
            throw IllegalArgumentException("port $port should be > 0 and <= 65535")
        }
    }
}
