/*
 * Packs a hybrid logical clock value into one unsigned 64-bit number, with the physical part in
 * the high 48 bits and the logical counter in the low 16, so numeric order sorts by physical time
 * first.
 */
package com.aerospike.vector.hlc

data class HlcTimestamp(val timestamp: ULong = 0uL) {

  fun physicalTs(): ULong = timestamp shr 16
  fun logicalTs(): ULong = timestamp and logicalTsMask

  operator fun minus(other: HlcTimestamp): HlcTimestamp = HlcTimestamp(timestamp - other.timestamp)

  /**
   * Logical parts are dropped, and comparing the full values first keeps the unsigned subtraction
   * from wrapping.
   */
  fun diffMs(other: HlcTimestamp): Long {
    return if (timestamp >= other.timestamp) {
      (physicalTs() - other.physicalTs()).toLong()
    } else {
      -(other.physicalTs() - physicalTs()).toLong()
    }
  }

  operator fun compareTo(other: HlcTimestamp): Int = timestamp.compareTo(other.timestamp)

  override fun toString(): String = timestamp.toString()

  companion object {
    /** 0xFFFF_FFFF_FFFF_0000 */
    val physicalTsMask: ULong = 0xFFFF_FFFF_FFFF_0000uL

    /** 0x0000_0000_0000_FFFF */
    val logicalTsMask: ULong = 65535u
  }
}
