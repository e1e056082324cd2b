/*
 * Open base for re-cluster failures, so subclasses can supply their own message.
 */
package com.aerospike.vector.cluster

open class ReClusterException(message: String = "re-cluster failed") : Exception(message)
