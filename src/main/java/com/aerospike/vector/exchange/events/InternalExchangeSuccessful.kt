/*
 * Immutable event pairing a cluster state with one exchange payload per node, keyed by node id.
 */
package com.aerospike.vector.exchange.events

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.exchange.Exchange
import com.aerospike.vector.node.NodeId

data class InternalExchangeSuccessful(
    val clusterState: ClusterState,
    val exchangePayloads: Map<NodeId, Exchange.ExchangePayload>,
)
