/*
 * Names the two interconnect channel kinds, CONTROL and DATA.
 */
package com.aerospike.vector.config

enum class InterconnectChannelType {
    CONTROL, DATA
}
