/*
 * Field-less marker event; as a plain class, instances compare by identity, not value.
 */
package com.aerospike.vector.cluster.events

class PrincipalSkippedQuantumInterval
