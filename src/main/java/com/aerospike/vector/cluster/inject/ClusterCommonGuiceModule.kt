/*
 * Binds ExchangeClusterStateService as an eager singleton, so the injector builds it at startup.
 */
package com.aerospike.vector.cluster.inject

import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.google.inject.AbstractModule

class ClusterCommonGuiceModule : AbstractModule() {
    override fun configure() {
        bind(ExchangeClusterStateService::class.java).asEagerSingleton()
    }
}
