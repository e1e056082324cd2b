package com.aerospike.vector.config

import com.aerospike.vector.heartbeat.Heartbeat
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * AdvertisedListener represents a group of address, port and isTls combination that is advertised by a node in the cluster
 */
data class AdvertisedListener(
    val address: String,
    val port: Int,
    @field:JsonIgnore
    val isTls: Boolean = false
) {

    fun toSocketEndpointAddress(): Heartbeat.SocketEndpoint =
        Heartbeat.SocketEndpoint.newBuilder().setAddress(address).setPort(port).setIsTls(isTls).build()

    /**
     * Port 0 is rejected because an advertised listener must name a concrete port for peers to
     * connect to.
     */
    fun validate() {
        require(address.isNotBlank()) { "address must not be blank" }
        require(port in 1..65535) { "port must be between 1 and 65535" }
    }
}
