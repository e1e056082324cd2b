/*
 * Collects per-node responses to a fanned-out request and completes a deferred once every node has
 * reported. Each callback records its outcome, removes the node from the pending set, then checks
 * for completion. The deferred receives the response map if no node failed; otherwise it fails
 * with an exception that joins the message of each failed node.
 */
package com.aerospike.vector.interconnect

import com.aerospike.vector.node.NodeId
import kotlinx.coroutines.CompletableDeferred
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class BlockingInterconnectListener<RespT>(
    nodes: Collection<NodeId>,
    private val deferred: CompletableDeferred<Map<NodeId, RespT>>,
) : InterconnectListener<RespT> {

    /**
     * Synchronized, so concurrent onNext calls from different nodes can write to this map safely.
     */
    val responses: MutableMap<NodeId, RespT> = Collections.synchronizedMap(mutableMapOf<NodeId, RespT>())
    /**
     * Nodes still owed a signal; a node's first onNext, onCompleted or onError clears it.
     */
    private val pending = Collections.synchronizedSet(nodes.toMutableSet())
    private val exceptions = ConcurrentHashMap<NodeId, Throwable>()

    override fun onNext(nodeId: NodeId, response: RespT) {
        this.responses[nodeId] = response
        this.pending.remove(nodeId)
        this.checkComplete()
    }

    override fun onCompleted(nodeId: NodeId) {
        this.pending.remove(nodeId)
        this.checkComplete()
    }

    override fun onError(nodeId: NodeId, exception: Throwable) {
        this.exceptions[nodeId] = exception
        this.pending.remove(nodeId)
        this.checkComplete()
    }

    private fun checkComplete() {
        if (this.pending.isEmpty()) {
            // One failed node fails the whole call; two errors give a message like
            // "n1:msgA,n2:msgB".
            if (this.exceptions.isEmpty()) {
                this.deferred.complete(this.responses)
            } else {
                this.deferred.completeExceptionally(
                    Exception(
                        this.exceptions.entries.joinToString(",") { "${it.key}:${getMessage(it.value)}" }
                    )
                )
            }
        }
    }
}
