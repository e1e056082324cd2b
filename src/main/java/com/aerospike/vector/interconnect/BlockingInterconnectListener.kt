package com.aerospike.vector.interconnect

import com.aerospike.vector.node.NodeId
import kotlinx.coroutines.CompletableDeferred
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Completes the deferred once every listed node has answered, completed or failed. The deferred
 * may be of any supertype of the response map (e.g. `Map<NodeId, RespT>`, `Any`); a
 * `CompletableDeferred<Unit>` is taken by the factory function of the same name.
 */
class BlockingInterconnectListener<RespT>(
    nodes: Collection<NodeId>,
    private val deferred: CompletableDeferred<in Map<NodeId, RespT>>,
) : InterconnectListener<RespT> {
    /**
     * Synchronized, as the other two are thread-safe; reads see it live, not a copy.
     */
    val responses: MutableMap<NodeId, RespT> = Collections.synchronizedMap(mutableMapOf())
    private val pending: MutableSet<NodeId> = Collections.synchronizedSet(nodes.toMutableSet())
    val exceptions: ConcurrentHashMap<NodeId, Throwable> = ConcurrentHashMap<NodeId, Throwable>()

    override fun onNext(nodeId: NodeId, response: RespT) {
        responses[nodeId] = response
        // Removal comes after the map write so the last node's entry is in place when the check
        // runs.
        pending.remove(nodeId)
        checkComplete()
    }

    override fun onCompleted(nodeId: NodeId) {
        pending.remove(nodeId)
        checkComplete()
    }

    override fun onError(nodeId: NodeId, exception: Throwable) {
        exceptions[nodeId] = exception
        pending.remove(nodeId)
        checkComplete()
    }

    /**
     * Can fire more than once if calls race; complete ignores repeats after the first.
     */
    private fun checkComplete() {
        if (pending.isEmpty()) {
            if (exceptions.isEmpty()) {
                deferred.complete(responses)
            } else {
                // Any single node error fails the whole result, e.g. "n1:java.io.IOException -
                // reset".
                deferred.completeExceptionally(
                    Exception(exceptions.entries.joinToString(",") { "${it.key}:${it.value.formattedMessage()}" }),
                )
            }
        }
    }
}
