/*
 * An inclusive range of ports that can be validated, expanded into every port it holds, and tested
 * for overlap.
 */
package com.aerospike.vector.cluster.config

data class PortRange(
  val start: Int,
  val end: Int,
) {
  fun validate() {
    validatePort(start)
    validatePort(end)
    // A single-port range such as 80..80 passes, while a reversed one such as 90..80 fails.
    require(start <= end){
      "start port $start should <= end port $end"
    }
  }

  fun toList(): List<Int> {
    return IntRange(start, end).toList()
  }

  fun isOverlapping(other: PortRange): Boolean {
    // Both ends are inclusive, so 1000..2000 and 2000..3000 overlap because they share port 2000.
    return  start <= other.end && end >= other.start
  }

  private fun validatePort(port: Int) {
    require(((port > 0) && (port <= 65535))) {
      "port $port should be > 0 and <= 65535"
    }
  }
}
