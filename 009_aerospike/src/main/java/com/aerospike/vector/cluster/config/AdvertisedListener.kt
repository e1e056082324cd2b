/*
 * Holds an address, port and TLS flag that a node advertises, and converts them into a heartbeat
 * socket endpoint message.
 */
package com.aerospike.vector.cluster.config

import com.aerospike.vector.heartbeat.Heartbeat
import javax.validation.constraints.Max
import javax.validation.constraints.Min

data class AdvertisedListener(
    val address: String,
    @Min(1)
    @Max(65535)
    val port: Int,
    val isTls: Boolean = false
) {
    /**
     * Builds a fresh message on each call.
     */
    fun toSocketEndpointAddress(): Heartbeat.SocketEndpoint = Heartbeat.SocketEndpoint.newBuilder()
        .setAddress(address)
        .setPort(port)
        .setIsTls(isTls)
        .build()
}
