/*
 * Registers five cluster services with Guice as eager singletons, so the injector builds one
 * instance of each at creation time instead of on first request.
 */
package com.aerospike.vector.inject

import com.aerospike.vector.cluster.ClusterMetaMonitor
import com.aerospike.vector.cluster.ClusterMetrics
import com.aerospike.vector.cluster.ClusterService
import com.aerospike.vector.heartbeat.HeartbeatService
import com.aerospike.vector.partitions.PartitionService
import com.google.inject.AbstractModule

class ClusterGuiceModule : AbstractModule() {
    override fun configure() {
        // Because the binding is eager, a constructor failure in any of these services shows up
        // when the injector is created.
        bind(PartitionService::class.java).asEagerSingleton()
        bind(HeartbeatService::class.java).asEagerSingleton()
        bind(ClusterService::class.java).asEagerSingleton()
        bind(ClusterMetrics::class.java).asEagerSingleton()
        bind(ClusterMetaMonitor::class.java).asEagerSingleton()
    }

    companion object {
        const val SELF_INTERCONNECT_ENDPOINTS_ANNOTATION = "com.aerospike.vector.inject.ClusterGuiceModule.selfEndpoints"
    }
}
