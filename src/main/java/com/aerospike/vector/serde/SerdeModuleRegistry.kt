/*
 * Builds the Jackson module that lets an ObjectMapper read port ranges and TLS settings and write
 * index ids, index definitions, internal index ids and index log entry lists. The one public
 * method wraps every handler in a single SimpleModule and returns it in a list for the caller to
 * register on its mapper.
 */
package com.aerospike.vector.serde

import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.cluster.serde.ClientTlsConfigDeserializer
import com.aerospike.vector.cluster.serde.ServerTlsConfigDeserializer
import com.aerospike.vector.config.PortRange
import com.aerospike.vector.config.PortRangeDeserializer
import com.aerospike.vector.config.PortRangeKeyDeserializer
import com.aerospike.vector.config.tls.ClientTlsConfig
import com.aerospike.vector.config.tls.ServerTlsConfig
import com.aerospike.vector.config.tls.TlsConfigRegistry
import com.aerospike.vector.index.IndexLogEntryList
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.serde.IndexDefinitionSerializer
import com.aerospike.vector.index.serde.IndexIdSerializer
import com.aerospike.vector.index.serde.IndexLogEntryListSerializer
import com.aerospike.vector.index.serde.InternalIndexIdSerializer
import com.fasterxml.jackson.databind.Module
import com.fasterxml.jackson.databind.module.SimpleModule

object SerdeModuleRegistry {
    /**
     * Each call builds a fresh list and module, so the list always holds exactly one module with
     * all eight handlers.
     */
    fun getSerdeModules(tlsConfigRegistry: TlsConfigRegistry): List<Module> = mutableListOf<Module>().let {
        val module = SimpleModule().apply {
            addDeserializer(PortRange::class.java, PortRangeDeserializer())
            // The key deserializer lets PortRange also appear as a map key, which the plain
            // deserializer above does not cover.
            addKeyDeserializer(PortRange::class.java, PortRangeKeyDeserializer())
            // These four types get serializers only, so this module by itself gives Jackson no way
            // to read them back.
            addSerializer(IndexId::class.java, IndexIdSerializer())
            addSerializer(IndexDefinition::class.java, IndexDefinitionSerializer())
            addSerializer(InternalIndexId::class.java, InternalIndexIdSerializer())
            addSerializer(IndexLogEntryList::class.java, IndexLogEntryListSerializer())
            // Both TLS deserializers receive the same registry given to this method.
            addDeserializer(ServerTlsConfig::class.java, ServerTlsConfigDeserializer(tlsConfigRegistry))
            addDeserializer(ClientTlsConfig::class.java, ClientTlsConfigDeserializer(tlsConfigRegistry))
        }
        it.add(module)
        it
    }
}
