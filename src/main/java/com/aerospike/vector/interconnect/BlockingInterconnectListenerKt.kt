@file:JvmName("BlockingInterconnectListenerKt")

package com.aerospike.vector.interconnect

import com.aerospike.vector.node.NodeId
import kotlinx.coroutines.CompletableDeferred

/**
 * Yields the class name plus only the first line of the message, or just the class name if blank;
 * null gives "".
 */
fun Throwable?.formattedMessage(): String {
    if (this == null) {
        return ""
    }
    val errorMessage = message?.lines()?.first() ?: ""
    return if (errorMessage.isBlank()) {
        javaClass.name
    } else {
        javaClass.name + " - $errorMessage"
    }
}

/**
 * A [BlockingInterconnectListener] that completes a `CompletableDeferred<Unit>`: the deferred
 * completes, or fails, when the listener's result does; the responses stay on the listener.
 */
fun <RespT> BlockingInterconnectListener(
    nodes: Collection<NodeId>,
    deferred: CompletableDeferred<Unit>,
): BlockingInterconnectListener<RespT> {
    val result = CompletableDeferred<Map<NodeId, RespT>>()
    result.invokeOnCompletion { cause ->
        if (cause == null) deferred.complete(Unit) else deferred.completeExceptionally(cause)
    }
    return BlockingInterconnectListener(nodes, result)
}
