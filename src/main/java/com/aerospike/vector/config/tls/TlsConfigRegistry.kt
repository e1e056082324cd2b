/*
 * Maps string keys to GenericTlsConfig definitions so a TLS setup can be looked up by key.
 */
package com.aerospike.vector.config.tls

data class TlsConfigRegistry(val definitions: Map<String, GenericTlsConfig>)
