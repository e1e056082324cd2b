package com.aerospike.vector.hlc

/**
 * Pairs a remote send timestamp with the local one taken on receipt, to judge whether a later
 * local timestamp is acceptably close.
 */
data class HlcMsgTimestamp
internal constructor(
    val sendHlcTs: HlcTimestamp,
    val recvHlcTs: HlcTimestamp,
    val recvTs: ULong,
    val networkRttMax: Int
) {
  // One-way latency taken as half the round trip, in milliseconds, e.g. a 10 ms RTT gives 5.
  private val networkLatencyMax: Int = networkRttMax / 2

  operator fun compareTo(localHlcTs: HlcTimestamp): Int {
    if (localHlcTs > recvHlcTs) {
      // The local timestamp being ahead is fine. This would the case when it has been updated after
      // a remote event.
      return -1
    }

    // Offset the receive timestamp by the distance between the send and receive timestamps. They
    // can differ if there has been physical/wall clock drift.
    var correctedSendHlcTs = recvHlcTs
    // Both branches subtract the absolute send/receive gap from the receive timestamp.
    if (sendHlcTs > recvHlcTs) {
      val clockDriftDiff = sendHlcTs - recvHlcTs
      correctedSendHlcTs -= clockDriftDiff
    } else {
      val clockDriftDiff = recvHlcTs - sendHlcTs
      correctedSendHlcTs -= clockDriftDiff
    }

    if (localHlcTs > correctedSendHlcTs) {
      // If the local timestamp is ahead or its clock caught up then it's fine.
      return 0
    }

    // The local timestamp is behind. Check that it does not lag more than the max network latency.
    val myHlcTsPhysicalTs = localHlcTs.physicalTs()
    val sendHlcTsPhysicalTs = recvHlcTs.physicalTs()
    // Returns 0 when the local physical part trails by less than half the RTT, otherwise 1.
    // Unsigned subtraction wraps if local is ahead in physical time.
    return if (sendHlcTsPhysicalTs - myHlcTsPhysicalTs < networkLatencyMax.toUInt().toULong()) {
      0
    } else {
      1
    }
  }

  override fun toString(): String {
    return "HlcMsgTimestamp(sendHlcTs=$sendHlcTs, recvHlcTs=$recvHlcTs, recvTs=$recvTs, networkRttMax=$networkRttMax)"
  }

  override fun hashCode(): Int {
    var result = sendHlcTs.hashCode()
    result = 31 * result + recvHlcTs.hashCode()
    result = 31 * result + recvTs.hashCode()
    result = 31 * result + networkRttMax.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HlcMsgTimestamp) return false
    if (sendHlcTs != other.sendHlcTs) return false
    if (recvHlcTs != other.recvHlcTs) return false
    if (recvTs != other.recvTs) return false
    if (networkRttMax != other.networkRttMax) return false
    return true
  }
}
