/*
 * Lists the two kinds of interconnect channel: control and data.
 */
package com.aerospike.vector.cluster.config

enum class InterconnectChannelType {
    CONTROL,
    DATA,
}
