/*
 * Guice module with an empty body, so installing it adds no bindings.
 */
package com.aerospike.vector.cluster.inject

import com.google.inject.AbstractModule

class ClusterCommonGuiceModule : AbstractModule() {

}
