/*
 * Lets Jackson read map keys as port ranges, parsing each key with portRange.
 */
package com.aerospike.vector.config

import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.KeyDeserializer

class PortRangeKeyDeserializer : KeyDeserializer() {
    override fun deserializeKey(key: String, ctxt: DeserializationContext?): Any {
        return portRange(key)
    }
}
