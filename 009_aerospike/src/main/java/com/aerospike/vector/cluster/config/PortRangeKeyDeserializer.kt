/*
 * Parses JSON map keys as port ranges by passing each key string to portRange.
 */
package com.aerospike.vector.cluster.config

import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.KeyDeserializer

class PortRangeKeyDeserializer : KeyDeserializer() {

    override fun deserializeKey(key: String, ctxt: DeserializationContext?): Any {
        return portRange(key)
    }
}
