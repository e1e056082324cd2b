/*
 * Guice module that binds the metadata namespace as a named String and builds a singleton
 * NettyEventLoops from the client policy. The event loop count must equal the sum of the unary,
 * batch and query sizes, and that sum must be positive. The Netty group uses epoll where it is
 * available and NIO otherwise.
 */
package com.aerospike.vector.embedded.client.inject

import com.aerospike.client.async.EventPolicy
import com.aerospike.client.async.NettyEventLoops
import com.aerospike.vector.embedded.client.config.ClientPolicyConfig
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.google.inject.AbstractModule
import com.google.inject.Provides
import io.netty.channel.MultithreadEventLoopGroup
import io.netty.channel.epoll.Epoll
import io.netty.channel.epoll.EpollEventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

class VectorDbEmbeddedClientGuiceModule(
    private val config: ClientPolicyConfig
) : AbstractModule() {

    @Inject
    @Provides
    @Singleton
    @Named("com.aerospike.vector.metadataNamespace")
    fun metadataNamespace(clientConfig: VectorDbEmbeddedClientConfig): String {
        return clientConfig.metadataNamespace
    }

    @Provides
    @Singleton
    fun getEventLoops(): NettyEventLoops {
        // The total is the end of the query range. For example, unary 2, batch 1 and query 1 give
        // 4, so config.eventLoopSize must also be 4 or require throws IllegalArgumentException.
        val eventLoopSize = EventLoopRanges(config).eventLoopSize
        require(eventLoopSize == config.eventLoopSize) { "event loop size should be a sum of unary, batch and query event loop sizes" }
        require(eventLoopSize > 0) { "event loop size should be greater than zero" }
        val eventPolicy = EventPolicy()
        eventPolicy.maxCommandsInProcess = config.maxCommandsInProcess
        // Epoll needs the native Linux transport, so other platforms fall back to NIO with the
        // same loop count.
        val eventLoopImpl: MultithreadEventLoopGroup = if (Epoll.isAvailable()) {
            EpollEventLoopGroup(eventLoopSize)
        } else {
            NioEventLoopGroup(eventLoopSize)
        }
        return NettyEventLoops(eventPolicy, eventLoopImpl)
    }

    // Consecutive event loop index ranges for unary, batch and query commands.
    private class EventLoopRanges(config: ClientPolicyConfig) {
        /**
         * With sizes 2, 1 and 1, the ranges are unary 0..1, batch 2 and query 3, which together
         * cover the loop indexes with no gaps.
         */
        private var unaryStart = 0
        private val unaryEnd = config.unaryEventLoopSize
        private val batchEnd = unaryEnd + config.batchEventLoopSize
        private val queryEnd = batchEnd + config.queryEventLoopSize
        val unaryRange
            get() = unaryStart until unaryEnd

        val batchRange
            get() = unaryEnd until batchEnd

        val queryRange
            get() = batchEnd until queryEnd

        val eventLoopSize
            get() = queryEnd
    }
}
