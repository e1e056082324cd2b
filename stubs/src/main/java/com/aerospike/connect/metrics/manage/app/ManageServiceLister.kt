// Stand-in for the maker's shared library object
// com.aerospike.connect.metrics.manage.app.ManageServiceLister (the library cannot be had).
package com.aerospike.connect.metrics.manage.app

import java.util.concurrent.ConcurrentHashMap

/**
 * The packages whose JAX-RS resources the manage server serves.
 */
object ManageServiceLister {
    private val packages: MutableSet<String> = ConcurrentHashMap.newKeySet()

    val resourcePackages: Set<String> get() = packages.toSet()

    fun addManageResourcePackageFromClass(resourceClass: Class<*>) {
        packages.add(resourceClass.packageName)
    }
}
