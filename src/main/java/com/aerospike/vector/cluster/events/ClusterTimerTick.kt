/*
 * Field-less marker event; as a plain class, each instance compares by identity.
 */
package com.aerospike.vector.cluster.events

class ClusterTimerTick
