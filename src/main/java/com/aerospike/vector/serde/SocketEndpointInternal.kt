/*
 * Plain JSON shape of a socket endpoint; isTls also accepts the key is-tls and is false when that
 * key is absent.
 */
package com.aerospike.vector.serde

import com.fasterxml.jackson.annotation.JsonAlias

data class SocketEndpointInternal(val address: String, val port: Int, @JsonAlias("is-tls") val isTls: Boolean = false)
