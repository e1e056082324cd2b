/*
 * Hands out the given event loops round-robin; with loops A and B, next returns A, B, A, and so
 * on.
 */
package com.aerospike.vector.embedded.client

import com.aerospike.client.async.EventLoop

class EventLoopProvider(private val eventLoops: List<EventLoop>) {

    private var index = 0L

    private val eventLoopSize = eventLoops.size.toLong()

    fun next(): EventLoop = (index++ % eventLoopSize)
        .let { it.toInt() }
        .let { eventLoops[it] }

}
