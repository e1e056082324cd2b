/*
 * Registers the partition, heartbeat, cluster, metrics and cluster meta monitor classes with Guice
 * as eager singletons, so one instance of each is built when the injector starts rather than on
 * first request, and every injection point shares that instance.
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
            this.bind(PartitionService::class.java).asEagerSingleton()
            this.bind(HeartbeatService::class.java).asEagerSingleton()
            this.bind(ClusterService::class.java).asEagerSingleton()
            this.bind(ClusterMetrics::class.java).asEagerSingleton()
            this.bind(ClusterMetaMonitor::class.java).asEagerSingleton()
      }
}
