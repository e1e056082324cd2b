/*
 * Event carrying only a cluster identifier.
 */
package com.aerospike.vector.index.events

import com.aerospike.vector.cluster.ClusterId

data class ReSyncIndexList(val clusterId: ClusterId)
