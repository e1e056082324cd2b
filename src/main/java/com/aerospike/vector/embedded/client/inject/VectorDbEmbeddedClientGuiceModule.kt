/*
 * Wires the embedded client's Guice bindings: ClientStore resolves to SingleInstanceClientStore,
 * one shared Netty event-loop group is built, and its loops are split into three named providers
 * for unary, batch and query work. The group size is the sum of the configured unary, batch and
 * query sizes, which must equal the configured total. Each provider receives the NettyEventLoops
 * singleton and keeps only the loop indexes in its own range, so the three pools never share a
 * loop.
 */
package com.aerospike.vector.embedded.client.inject

import com.aerospike.client.async.EventPolicy
import com.aerospike.client.async.NettyEventLoops
import com.aerospike.vector.embedded.client.EventLoopProvider
import com.aerospike.vector.embedded.client.config.ClientPolicyConfig
import com.aerospike.vector.embedded.client.store.ClientStore
import com.aerospike.vector.embedded.client.store.SingleInstanceClientStore
import com.google.inject.AbstractModule
import com.google.inject.Provides

import io.netty.channel.MultithreadEventLoopGroup
import io.netty.channel.epoll.Epoll
import io.netty.channel.epoll.EpollEventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

class VectorDbEmbeddedClientGuiceModule(private val config: ClientPolicyConfig) : AbstractModule() {

    companion object {
        const val AEROSPIKE_UNARY_EVENT_LOOP_PROVIDER =
            "com.aerospike.vector.embedded.client.inject.AEROSPIKE_UNARY_EVENT_LOOP_PROVIDER"
        const val AEROSPIKE_BATCH_EVENT_LOOP_PROVIDER =
            "com.aerospike.vector.embedded.client.inject.AEROSPIKE_BATCH_EVENT_LOOP_PROVIDER"
        const val AEROSPIKE_QUERY_EVENT_LOOP_PROVIDER =
            "com.aerospike.vector.embedded.client.inject.AEROSPIKE_QUERY_EVENT_LOOP_PROVIDER"
    }

    override fun configure() {
        bind(ClientStore::class.java).to(SingleInstanceClientStore::class.java)
    }

    @Provides
    @Singleton
    fun getEventLoops(): NettyEventLoops {
        val eventLoopsSize = EventLoopRanges(config).getEventLoopSize()
        // For example, unary 2, batch 1 and query 1 sum to 4, so the configured event loop size
        // must also be 4 or startup fails here.
        if (eventLoopsSize != config.eventLoopSize) {
            throw IllegalArgumentException("event loop size should be a sum of unary, batch and query event loop sizes")
        }
        // This rejects a zero total, which happens when all three sizes are zero.
        if (eventLoopsSize <= 0) {
            throw IllegalArgumentException("event loop size should be greater than zero")
        }

        val eventPolicy = EventPolicy()
        // This caps how many async commands each event loop processes at once.
        eventPolicy.maxCommandsInProcess = config.maxCommandsInProcess
        // The native epoll transport is used where Netty reports it available, and NIO otherwise;
        // both get the same loop count.
        val group: MultithreadEventLoopGroup = if (Epoll.isAvailable()) {
            EpollEventLoopGroup(eventLoopsSize)
        } else {
            NioEventLoopGroup(eventLoopsSize)
        }
        return NettyEventLoops(eventPolicy, group)
    }

    @Provides
    @Singleton
    @Inject
    @Named(AEROSPIKE_UNARY_EVENT_LOOP_PROVIDER)
    fun getUnaryEventLoopProvider(
        nettyEventLoops: NettyEventLoops
    ): EventLoopProvider {
        val eventLoopRange = EventLoopRanges(config).getUnaryRange()
        return getEventLoopProvider(eventLoopRange, nettyEventLoops)
    }

    @Provides
    @Singleton
    @Inject
    @Named(AEROSPIKE_BATCH_EVENT_LOOP_PROVIDER)
    fun getBatchEventLoopProvider(
        nettyEventLoops: NettyEventLoops
    ): EventLoopProvider {
        val eventLoopRange = EventLoopRanges(config).getBatchRange()
        return getEventLoopProvider(eventLoopRange, nettyEventLoops)
    }

    @Provides
    @Singleton
    @Inject
    @Named(AEROSPIKE_QUERY_EVENT_LOOP_PROVIDER)
    fun getQueryAndScanEventLoopProvider(
        nettyEventLoops: NettyEventLoops
    ): EventLoopProvider {
        val eventLoopRange = EventLoopRanges(config).getQueryRange()
        return getEventLoopProvider(eventLoopRange, nettyEventLoops)
    }

    /**
     * The method selects loops by index. With 4 loops and range 2 until 3, only loop 2 goes to the
     * provider. An empty range yields a provider with no loops.
     */
    private fun getEventLoopProvider(eventLoopRange: IntRange, nettyEventLoops: NettyEventLoops): EventLoopProvider =
        (0 until nettyEventLoops.size)
            .filter { eventLoopRange.contains(it) }
            .map { nettyEventLoops[it] }
            .let { EventLoopProvider(it) }

    // Splits the event loops into consecutive unary, batch and query index ranges.
    private class EventLoopRanges(config: ClientPolicyConfig) {

        /**
         * The unary range always starts at index 0, and each later range starts where the previous
         * one ends.
         */
        private var unaryStart = 0
        private val unaryEnd = config.unaryEventLoopSize

        /**
         * With unary 2, batch 1 and query 1, the ranges are 0..1, 2 and 3.
         */
        private val batchEnd = unaryEnd + config.batchEventLoopSize

        private val queryEnd = batchEnd + config.queryEventLoopSize

        fun getUnaryRange(): IntRange = unaryStart until unaryEnd

        fun getBatchRange(): IntRange = unaryEnd until batchEnd

        fun getQueryRange(): IntRange = batchEnd until queryEnd

        /**
         * The total is the end of the query range, the sum of the three configured sizes.
         */
        fun getEventLoopSize() = queryEnd

    }


}
