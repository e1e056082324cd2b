/*
 * Keeps a neighbour's latest heartbeat, its monotonic and HLC timestamps, and optionally the
 * previous heartbeat.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.vector.hlc.HlcTimestamp

data class AdjacentNode(val latestMsgMonotonicTs: ULong, val latestMsgHlcTs: HlcTimestamp, val penultimateMsg: Heartbeat.HeartbeatMessage? = null, val latestMsg: Heartbeat.HeartbeatMessage)
