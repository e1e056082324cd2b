/*
 * Guice module that binds KvsTransactService as an eager singleton, so it is built with the
 * injector.
 */
package com.aerospike.vector.transact.inject

import com.aerospike.vector.transact.KvsTransactService
import com.google.inject.AbstractModule

class TransactGuiceModule : AbstractModule() {
    override fun configure() {
        bind(KvsTransactService::class.java).asEagerSingleton()
    }
}
