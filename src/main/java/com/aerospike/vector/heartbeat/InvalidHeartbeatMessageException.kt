/*
 * Exception whose message names the node that sent an invalid heartbeat.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.vector.node.NodeId

class InvalidHeartbeatMessageException(nodeId: NodeId) : Exception("received invalid heartbeat from $nodeId")
