// Stand-in for the maker's shared library class com.aerospike.connect.tls.inject.TlsGuiceModule
// (the library cannot be had).
package com.aerospike.connect.tls.inject

import com.aerospike.connect.tls.TlsContextLoader
import com.google.inject.AbstractModule
import com.google.inject.Singleton

/**
 * Binds the [TlsContextLoader].
 */
class TlsGuiceModule : AbstractModule() {
    override fun configure() {
        bind(TlsContextLoader::class.java).`in`(Singleton::class.java)
    }
}
