/*
 * Reads a JSON object into a built Heartbeat.SocketEndpoint in two steps: it maps the JSON onto
 * SocketEndpointInternal, then copies the address, port and TLS flag into the builder.
 */
package com.aerospike.vector.serde

import com.aerospike.vector.heartbeat.Heartbeat
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class SocketEndpointDeserializer : StdDeserializer<Heartbeat.SocketEndpoint>(MutableMap::class.java) {
    override fun deserialize(
        p: JsonParser,
        ctxt: DeserializationContext,
    ): Heartbeat.SocketEndpoint {
        // The parser's codec maps the fields, so the JSON alias and default on isTls take effect
        // here.
        val oc = p.codec
        val endpoint: SocketEndpointInternal = oc.readValue(p, SocketEndpointInternal::class.java)
        return Heartbeat.SocketEndpoint.newBuilder()
            .setAddress(endpoint.address)
            .setPort(endpoint.port)
            .setIsTls(endpoint.isTls)
            .build()
    }
}
