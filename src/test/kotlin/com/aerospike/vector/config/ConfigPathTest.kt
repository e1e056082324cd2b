/*
 * Repeats the start's configuration steps and checks the service section they produce.
 * tlsConfigRegistry reads only the `tls` map, using a parser built with no TLS configs, and turns
 * each entry into a GenericTlsConfig named by its key. A second parser built on that registry then
 * reads the whole YAML into VectorDbConfig, and validate() checks it. Each refusal test edits one
 * line of the shared YAML and looks for the expected message.
 */
package com.aerospike.vector.config

import com.aerospike.connect.serde.SerdeGuiceModule
import com.aerospike.vector.config.tls.GenericTlsConfig
import com.aerospike.vector.config.tls.TlsConfigRegistry
import com.fasterxml.jackson.databind.ObjectMapper
import com.aerospike.vector.serde.SerdeModuleRegistry
import com.google.inject.Guice
import com.google.inject.Key
import com.google.inject.name.Names
import java.io.File
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

/**
 * The configuration steps of the start, as `VectorDbMain.call` runs them: the `tls` section is read
 * first, the serde modules resolve `tls-id` references against it, the YAML mapper of
 * [SerdeGuiceModule] builds the config classes and `validate()` checks them.
 */
class ConfigPathTest {

    /**
     * The port key "5000" is quoted, while 5001-5003 is a range that refers to service-tls; both
     * keys parse into a PortRange.
     */
    private val config = """
        tls:
          service-tls:
            key-store:
              store-file: tls/node.p12
              store-password-file: tls/password.txt
            trust-store: tls/ca.p12
            mutual-auth: true
            allowed-peer-names: [client-1]
        service:
          ports:
            "5000":
              addresses: [127.0.0.1]
            5001-5003:
              addresses: [127.0.0.1]
              tls-id: service-tls
        interconnect:
          ports:
            5100:
              addresses: [127.0.0.1]
        cluster:
          cluster-name: test-cluster
        storage:
          seeds:
            - 127.0.0.1:
                port: 3000
    """.trimIndent()

    /**
     * A new injector is created for each parser, and the YAML mapper is fetched by its binding
     * name.
     */
    private fun yamlParser(tlsConfigRegistry: TlsConfigRegistry): ObjectMapper =
        Guice.createInjector(SerdeGuiceModule(SerdeModuleRegistry.getSerdeModules(tlsConfigRegistry)))
            .getInstance(Key.get(ObjectMapper::class.java, Names.named("com.aerospike.connect.serde.SerdeGuiceModule.yamlConfigMapper")))

    private fun tlsConfigRegistry(yaml: String): TlsConfigRegistry {
        val parser = yamlParser(TlsConfigRegistry(emptyMap()))
        val tls = parser.readValue(yaml, Map::class.java)["tls"] as Map<*, *>
        // Each entry is written back to YAML and read as a GenericTlsConfig, then given its map
        // key as its id.
        return TlsConfigRegistry(tls.entries.associate { (name, value) ->
            name.toString() to parser.readValue(parser.writeValueAsString(value), GenericTlsConfig::class.java).copy(id = name.toString())
        })
    }

    /**
     * validate() runs before the service section is returned, so its refusals are thrown from
     * here.
     */
    private fun serviceConfig(yaml: String): ServiceConfig =
        yamlParser(tlsConfigRegistry(yaml)).readValue(yaml, VectorDbConfig::class.java)
            .apply { validate() }.service

    @Test
    fun `two port ranges, one of them with TLS, are read and validated`() {
        val service = serviceConfig(config)

        assertEquals(setOf(PortRange(5000, 5000), PortRange(5001, 5003)), service.ports.keys)
        assertNull(service.ports.getValue(PortRange(5000, 5000)).tlsConfig)
        val tls = service.ports.getValue(PortRange(5001, 5003)).tlsConfig!!
        assertEquals("service-tls", tls.id)
        assertTrue(tls.mutualAuth)
        assertTrue(tls.needClientAuthentication)
        assertEquals(setOf("client-1"), tls.allowedPeerNames)
        assertEquals(File("tls/node.p12"), tls.keyStore!!.storeFile)
        assertEquals(File("tls/ca.p12"), tls.trustStore!!.storeFile)
        // No protocols are set in the YAML, so this value is the default.
        assertEquals(setOf("TLSv1.2"), tls.protocols)
        // The range 5001-5003 becomes three TLS listeners next to the plain one on 5000; the list
        // is sorted by port because its order is not part of the check.
        assertEquals(
            listOf(5000 to false, 5001 to true, 5002 to true, 5003 to true),
            service.advertisedListeners.getValue(ServiceConfig.DEFAULT_LISTENER_NAME).map { it.port to it.isTls }.sortedBy { it.first }
        )
    }

    @Test
    fun `overlapping port ranges are refused`() {
        // The range 5000-5001 shares port 5001 with the range 5001-5003.
        val e = assertFailsWith<IllegalArgumentException> { serviceConfig(config.replace("\"5000\":", "5000-5001:")) }
        assertTrue(e.message!!.contains("overlap"), e.message)
    }

    @Test
    fun `a tls-id naming no definition is refused`() {
        val e = assertFailsWith<Exception> { serviceConfig(config.replace("tls-id: service-tls", "tls-id: other-tls")) }
        // Walks the whole cause chain, since the message can sit in a wrapped exception.
        assertTrue(generateSequence<Throwable>(e) { it.cause }.any { it.message!!.contains("tls config other-tls not found") }, e.toString())
    }

    @Test
    fun `allowed peer names without mutual auth are refused`() {
        val e = assertFailsWith<Exception> { serviceConfig(config.replace("mutual-auth: true", "mutual-auth: false")) }
        assertTrue(generateSequence<Throwable>(e) { it.cause }.any { it.message!!.contains("mutual-auth should be set to true") }, e.toString())
    }
}
