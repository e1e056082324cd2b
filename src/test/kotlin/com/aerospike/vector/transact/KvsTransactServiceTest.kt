/*
 * Tests KvsTransactService against an in-process database server, doing the request-level put,
 * get, exists and delete. The service is built by the server's own Guice modules for the client,
 * storage, cluster, index and transact layers. The anonymous module supplies the config objects
 * and named values those modules inject, including empty self-endpoint lists and the node id. The
 * server, the injector and the service are built once per class, in field order, and @AfterAll
 * closes the server.
 */
package com.aerospike.vector.transact

import com.aerospike.client.server.DatabaseServer
import com.aerospike.connect.aerospike.config.AerospikeClientSeedConfig
import com.aerospike.connect.metrics.inject.MetricsGuiceModule
import com.aerospike.connect.tls.inject.TlsGuiceModule
import com.aerospike.vector.client.proto.DeleteRequest
import com.aerospike.vector.client.proto.Field
import com.aerospike.vector.client.proto.GetRequest
import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.PutRequest
import com.aerospike.vector.client.proto.Value
import com.aerospike.vector.cluster.inject.ClusterCommonGuiceModule
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.embedded.client.config.ClientPolicyConfig
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule
import com.aerospike.vector.eventbus.inject.EventBusGuiceModule
import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.index.config.HnswConfig
import com.aerospike.vector.index.inject.IndexGuiceModule
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.INCLUDE_ALL
import com.aerospike.vector.storage.inject.AerospikeStorageGuiceModule
import com.aerospike.vector.transact.inject.TransactGuiceModule
import com.google.inject.AbstractModule
import com.google.inject.Guice
import com.google.inject.Key as GuiceKey
import com.google.inject.util.Types
import com.google.inject.name.Names
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/**
 * Records put through the transact service are read back, exist, and are gone after a delete,
 * against the database stand-in.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class KvsTransactServiceTest {
    /**
     * The client seed reads database.port, so this field must come before the injector.
     */
    private val database = DatabaseServer.start(0)

    private val injector = Guice.createInjector(
        TlsGuiceModule(),
        MetricsGuiceModule(10, "test-cluster"),
        EventBusGuiceModule(),
        VectorDbEmbeddedClientGuiceModule(ClientPolicyConfig()),
        AerospikeStorageGuiceModule(),
        ClusterCommonGuiceModule(),
        IndexGuiceModule(HnswConfig()),
        TransactGuiceModule(),
        object : AbstractModule() {
            override fun configure() {
                bind(VectorDbEmbeddedClientConfig::class.java).toInstance(
                    VectorDbEmbeddedClientConfig(mapOf("127.0.0.1" to AerospikeClientSeedConfig(database.port)))
                )
                // The config objects are bound with their default values.
                bind(ServiceConfig::class.java).toInstance(ServiceConfig())
                bind(HeartbeatConfig::class.java).toInstance(HeartbeatConfig())
                bind(InterconnectConfig::class.java).toInstance(InterconnectConfig())
                // The same node id, 0xa1, is bound both unannotated and as selfNodeId, so the two
                // views of this node agree.
                bind(NodeId::class.java).toInstance(NodeId(0xa1))
                // Both the "advertised" and "all" self-endpoint lists are bound as empty lists.
                for (endpoints in listOf("advertised", "all")) {
                    // List<Heartbeat.SocketEndpoint> is generic, so its key is built with
                    // Types.listOf. GuiceKey.get returns Key<?>, hence the unchecked cast.
                    @Suppress("UNCHECKED_CAST")
                    val key = GuiceKey.get(Types.listOf(Heartbeat.SocketEndpoint::class.java), Names.named(
                        "com.aerospike.vector.inject.ClusterGuiceModule.$endpoints.selfEndpoints"
                    )) as GuiceKey<List<Heartbeat.SocketEndpoint>>
                    bind(key).toInstance(emptyList())
                }
                bind(String::class.java).annotatedWith(Names.named("com.aerospike.vector.metadataNamespace")).toInstance("avs-meta")
                bind(String::class.java).annotatedWith(Names.named("com.aerospike.vector.clusterName")).toInstance("test-cluster")
                bind(NodeId::class.java).annotatedWith(Names.named("com.aerospike.vector.selfNodeId")).toInstance(NodeId(0xa1))
                bind(String::class.java)
                    .annotatedWith(Names.named("com.aerospike.connect.outbound.io.FilePathResolver.workingDirectory"))
                    .toInstance(".")
            }
        },
    )

    /**
     * The service is taken once for the class and shared by its test.
     */
    private val service = injector.getInstance(KvsTransactService::class.java)

    @AfterAll
    fun stopDatabase() {
        database.close()
    }

    @Test
    fun `a record put is read back, exists, and is gone after a delete`() = runBlocking {
        // The key is in namespace "test", set "s", with string user key "k1".
        val key = Key.newBuilder().setNamespace("test").setSet("s").setStringValue("k1").build()
        val name = Field.newBuilder().setName("name").setValue(Value.newBuilder().setStringValue("a")).build()
        service.put(PutRequest.newBuilder().setKey(key).addFields(name).build())

        // INCLUDE_ALL asks for every field. The single field written must come back alone, equal
        // to what was sent.
        val record = service.get(GetRequest.newBuilder().setKey(key).setProjection(INCLUDE_ALL).build())!!
        assertEquals(listOf(name), record.fieldsList)
        // Exists answers with a wrapper, and the flag is read from its value.
        assertEquals(true, service.exists(key).value)

        service.delete(DeleteRequest.newBuilder().setKey(key).build())
        assertEquals(false, service.exists(key).value)
        // After the delete, get returns null rather than a record with no fields.
        assertNull(service.get(GetRequest.newBuilder().setKey(key).setProjection(INCLUDE_ALL).build()))
    }
}
