/*
 * Immutable event carrying one preferred-principal NodeId, compared by value.
 */
package com.aerospike.vector.cluster.events

import com.aerospike.vector.node.NodeId

data class PreferredPrincipalChanged(val preferredPrincipal: NodeId)
