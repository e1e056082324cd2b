/*
 * Pairs a cluster state with exchange payloads keyed by node id, one payload per key.
 */
package com.aerospike.vector.exchange.events

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.exchange.Exchange
import com.aerospike.vector.node.NodeId

data class ExchangeSuccessful(
    val clusterState: ClusterState,
    val exchangePayloads: Map<NodeId, Exchange.ExchangePayload>,
)
