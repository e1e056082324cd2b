/*
 * Subclass with a fixed message, so catching ReClusterException also catches it.
 */
package com.aerospike.vector.cluster

class ReClusterNotPrincipal : ReClusterException("re-cluster skipped - not principal")
