/*
 * Lists the four fixed qualifiers a cluster state change can carry.
 */
package com.aerospike.vector.cluster.events

enum class StateChangeQualifier {
    NOMINAL,
    MEMBERSHIP_LOST,
    ATTEMPTING_MERGE,
    DUPLICATE_ID
}
