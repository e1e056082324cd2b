package com.aerospike.vector.storage.cluster

import com.aerospike.vector.hlc.HlcTimestamp

interface ClusterMetaStore {

    suspend fun storeSelfHlcClock(current: HlcTimestamp)

    /**
     * Returns the timestamp saved by storeSelfHlcClock (null when none is stored), kept apart
     * from the highest one received from other nodes.
     */
    suspend fun getSelfHlcClock(): HlcTimestamp?

    /**
     * Store the highest received timestamp from any cluster node.
     */
    suspend fun storeHlcClock(current: HlcTimestamp)

    /**
     * Returns the value saved by storeHlcClock, or null when none is stored.
     */
    suspend fun getHlcClock(): HlcTimestamp?

}
