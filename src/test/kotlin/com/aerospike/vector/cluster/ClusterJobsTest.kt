/*
 * Starts real nodes inside this JVM against one local database and drives them only through their
 * gRPC services. The tests cover membership, proxying of writes, reads and searches according to
 * each node's roles, healer indexing, routing by cache centroid, standalone index builds, the
 * cluster shrinking when nodes stop, and the quantum interval being held back. One test instance
 * is shared across tests, and the ordered tests build on each other's state. node1 and node2 start
 * lazily on first use, the indexes created in tests 4 and 6 are searched later, and test 8 stops
 * every node after the first. Each node and channel is recorded in closeables so that stop() can
 * close them in reverse order.
 */
package com.aerospike.vector.cluster

import com.aerospike.client.server.DatabaseServer
import com.aerospike.vector.TestNode
import com.aerospike.vector.freePort
import com.aerospike.vector.writeNodeConfig
import com.aerospike.vector.client.proto.ClusterInfoServiceGrpc
import com.aerospike.vector.client.proto.ClusteringState
import com.aerospike.vector.client.proto.DeleteRequest
import com.aerospike.vector.client.proto.ExistsRequest
import com.aerospike.vector.client.proto.Field
import com.aerospike.vector.client.proto.FloatData
import com.aerospike.vector.client.proto.GetRequest
import com.aerospike.vector.client.proto.HnswHealerParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexCreateRequest
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.IndexServiceGrpc
import com.aerospike.vector.client.proto.IndexStatusRequest
import com.aerospike.vector.client.proto.IndexStatusResponse
import com.aerospike.vector.client.proto.IsIndexedRequest
import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.PutRequest
import com.aerospike.vector.client.proto.Status
import com.aerospike.vector.client.proto.TransactServiceGrpc
import com.aerospike.vector.client.proto.Value
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorSearchRequest
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.QuantumIntervalStart
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.heartbeat.events.NodeAdded
import com.aerospike.vector.index.CacheServiceGrpc
import com.aerospike.vector.index.CentroidMap
import com.aerospike.vector.index.CentroidMapEntry
import com.aerospike.vector.index.IndexCacheCentroidRequest
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.INCLUDE_ALL
import com.google.protobuf.Empty
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.io.File
import java.lang.ref.Reference
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import net.engio.mbassy.listener.Listener
import net.engio.mbassy.listener.References
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.TestMethodOrder

/**
 * Jobs that run between nodes, in this JVM against one in-process stand-in database: membership,
 * request proxying, cache routing, the index healer and the standalone index build. Node a1 has
 * the default roles; a2 (query and standalone-indexer: no KV write) and later a3 (indexer: no KV
 * read, no query) join through a heartbeat seed, a1's interconnect port. The tests run in order.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class ClusterJobsTest {
    private val database = DatabaseServer.start(0)
    private val dir = Files.createTempDirectory("cluster").toFile()
    /**
     * Order matters here: each Node adds its TestNode and then its channel, so the first two
     * entries always belong to a1, and test 8 relies on that.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    /**
     * Writes a config for one node with fresh service and interconnect ports, starts the node, and
     * opens a plaintext client channel to its service port. With seedPort set, the node joins
     * through that heartbeat seed. With roles null, it keeps the default roles.
     */
    private inner class Node(val id: String, seedPort: Int? = null, roles: String? = null) {
        val servicePort = freePort()
        val interconnectPort = freePort()
        val node: TestNode
        val channel: ManagedChannel

        init {
            // Every node gets the same hnsw batching section, appended as a top-level YAML section
            // after the generated config.
            val config = writeNodeConfig(
                File(dir, "$id.yml"), database.port, servicePort, interconnectPort, id,
                extra = "hnsw:\n  batching:\n    index-interval: 10000\n    reindex-interval: 10000\n",
                nodeRoles = roles, seedPorts = listOfNotNull(seedPort),
            )
            // The node is registered before its channel, so closing in reverse shuts the channel
            // first and the node after it.
            node = TestNode(config).also { closeables.add(it) }
            channel = ManagedChannelBuilder.forAddress("127.0.0.1", servicePort).usePlaintext().build()
                .also { c -> closeables.add(AutoCloseable { c.shutdownNow() }) }
        }

        // Each call builds a new stub with its own 10-second deadline counted from that moment;
        // reusing one stub across calls would share a single deadline.
        fun cluster() = ClusterInfoServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)
        fun transact() = TransactServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)
        fun index() = IndexServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)

        fun clusteringState(): ClusteringState = cluster().getClusteringState(Empty.getDefaultInstance())
        fun status(name: String): IndexStatusResponse =
            index().getStatus(IndexStatusRequest.newBuilder().setIndexId(indexId(name)).build())
        // Collects the streamed results in the order the server sends them and keeps only each
        // key's string value; with the default limit of 2, callers expect the two nearest keys.
        fun search(name: String, vararg query: Float, limit: Int = 2): List<String> =
            transact().vectorSearch(
                VectorSearchRequest.newBuilder().setIndex(indexId(name)).setQueryVector(vector(*query)).setLimit(limit).build()
            ).asSequence().map { it.key.stringValue }.toList()
    }

    /**
     * Calls probe every 200 ms until it returns something other than null, remembering the last
     * exception it threw; after timeoutMs it fails and reports that exception. A probe that
     * returns Unit, such as put or createIndex, succeeds on its first call that does not throw, so
     * waitFor also serves as "retry until no error".
     */
    private fun <T> waitFor(what: String, timeoutMs: Long = 30_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        var last: Any? = null
        while (System.currentTimeMillis() < end) {
            try {
                // A non-local return out of waitFor, which works because let is inline.
                probe()?.let { return it }
            } catch (e: Exception) {
                last = e
            }
            Thread.sleep(200)
        }
        throw AssertionError("timed out waiting for $what (last error: $last)")
    }

    private fun indexId(name: String) = IndexId.newBuilder().setNamespace("test").setName(name).build()
    private fun key(set: String, key: String) = Key.newBuilder().setNamespace("test").setSet(set).setStringValue(key).build()
    private fun vector(vararg values: Float) =
        Vector.newBuilder().setFloatData(FloatData.newBuilder().addAllValue(values.toList())).build()

    /**
     * The "name" field holds the key itself, so later reads can tell which record came back.
     */
    private fun Node.put(set: String, key: String, vararg values: Float) {
        transact().put(
            PutRequest.newBuilder().setKey(key(set, key))
                .addFields(Field.newBuilder().setName("vec").setValue(Value.newBuilder().setVectorValue(vector(*values))))
                .addFields(Field.newBuilder().setName("name").setValue(Value.newBuilder().setStringValue(key)))
                .build()
        )
    }

    /**
     * Creates a three-dimensional index on "vec" limited to one set; HnswParams stays empty unless
     * a healer schedule is given.
     */
    private fun Node.createIndex(name: String, set: String, mode: IndexMode, healerSchedule: String? = null) {
        val hnsw = HnswParams.newBuilder()
        healerSchedule?.let { hnsw.setHealerParams(HnswHealerParams.newBuilder().setSchedule(it)) }
        index().create(
            IndexCreateRequest.newBuilder().setDefinition(
                IndexDefinition.newBuilder().setId(indexId(name)).setDimensions(3).setField("vec").setSetFilter(set)
                    .setMode(mode).setHnswParams(hnsw)
            ).build()
        )
    }

    /**
     * Lazy, so each node starts in the first test that touches it; node2 joins using a1's
     * interconnect port as its seed.
     */
    private val node1 by lazy { Node("a1") }
    private val node2 by lazy { Node("a2", seedPort = node1.interconnectPort, roles = "[query, standalone-indexer]") }

    /**
     * Succeeds only when both nodes are in a cluster, each sees two members, and both report the
     * same cluster id; it returns the states in the order a1, a2.
     */
    private fun bothNodes() = waitFor("a cluster of two on both nodes") {
        listOf(node1.clusteringState(), node2.clusteringState())
            .takeIf { s -> s.all { it.isInCluster && it.membersCount == 2 } && s[0].clusterId == s[1].clusterId }
    }

    @AfterAll
    fun stop() {
        // runCatching makes sure one failing close does not skip the rest; the reverse order
        // closes later nodes and channels before earlier ones.
        closeables.reversed().forEach { runCatching { it.close() } }
        database.close()
        dir.deleteRecursively()
    }

    @Test
    @Order(1)
    fun `a single node forms a cluster of one`() {
        // Node ID "a1" appears as member id 0xa1.
        val state = waitFor("a cluster of one") { node1.clusteringState().takeIf { it.isInCluster } }
        assertEquals(listOf(0xa1L), state.membersList.map { it.id })
        assertTrue(state.clusterId.id != 0L)
    }

    @Test
    @Order(2)
    fun `a second node joins and both see the same cluster of two`() {
        val states = bothNodes()
        assertEquals(setOf(0xa1L, 0xa2L), states[1].membersList.map { it.id }.toSet())
    }

    @Test
    @Order(3)
    fun `a node without the kv-write role proxies writes to a node that has it`() {
        bothNodes()
        // Retried until a2 accepts the put without an error, since it can only forward the write
        // once it knows a peer that holds the write role.
        waitFor("a put through a2") { node2.put("proxied", "k1", 1f, 0f, 0f) }
        // Read straight from a1, to show the write proxied through a2 reached the shared database.
        val record = node1.transact().get(GetRequest.newBuilder().setKey(key("proxied", "k1")).setProjection(INCLUDE_ALL).build())
        assertEquals("k1", record.fieldsList.single { it.name == "name" }.value.stringValue)

        node2.transact().delete(DeleteRequest.newBuilder().setKey(key("proxied", "k1")).build())
        assertFalse(node1.transact().exists(ExistsRequest.newBuilder().setKey(key("proxied", "k1")).build()).value)
    }

    @Test
    @Order(4)
    fun `a healer cycle indexes records written before the index existed`() {
        bothNodes()
        // All three records exist before the index does, so only a healer cycle can index them.
        node1.put("healed", "h0", 0f, 0f, 0f)
        node1.put("healed", "h1", 1f, 1f, 1f)
        node1.put("healed", "h5", 5f, 5f, 5f)
        waitFor("the index") { node1.createIndex("healed", "healed", IndexMode.DISTRIBUTED, "* * * ? * * *") }
        val isIndexed = { key: String ->
            node1.transact().isIndexed(
                IsIndexedRequest.newBuilder().setIndexId(indexId("healed")).setKey(key("healed", key)).build()
            ).value
        }
        // Waits up to 60 s for no unmerged records, a healer count of exactly 3, and every key
        // reported as indexed.
        waitFor("the records indexed by a healer cycle", timeoutMs = 60_000) {
            node1.status("healed").takeIf {
                it.unmergedRecordCount == 0L && it.indexHealerVectorRecordsIndexed == 3L && listOf("h0", "h1", "h5").all(isIndexed)
            }
        }
    }

    @Test
    @Order(5)
    fun `a query is routed to the node whose cache centroid is nearest`() {
        bothNodes()
        // For the query (0.9, 0.9, 0.9), the squared distances are 0.03 to h1 (1, 1, 1), 2.43 to
        // h0 and 50.43 to h5, so a limit of 2 gives h1 and then h0.
        waitFor("the records indexed") { node2.search("healed", 0.9f, 0.9f, 0.9f).takeIf { it == listOf("h1", "h0") } }
        val internalIndexId = node2.node.injector.getInstance(IndexService::class.java)
            .getInternalIndexDefinition(indexId("healed"))!!.internalIndexId
        val proxiedOut = node2.node.injector.getInstance(IndexMetricsRegistry::class.java)
            .getMetricFor(internalIndexId).queryProxyOutSuccesses
        // The counter of queries a2 sent to another node, read before the centroids change.
        val before = proxiedOut.count

        // Calls a2's interconnect port directly, as a peer node would, to set the query centroids.
        val interconnect = ManagedChannelBuilder.forAddress("127.0.0.1", node2.interconnectPort).usePlaintext().build()
        try {
            // Claims to come from a1, using the index's creation timestamp. From the query, a1's
            // centroid (1, 1, 1) is at squared distance 0.03 and a2's (-9, -9, -9) at 294.03, so
            // a1 is the nearest.
            CacheServiceGrpc.newBlockingStub(interconnect).withDeadlineAfter(10, TimeUnit.SECONDS).setIndexCacheCentroids(
                IndexCacheCentroidRequest.newBuilder().setSrcNodeId(0xa1).setInternalIndexId(internalIndexId)
                    .setIndexTimestamp(internalIndexId.indexCreatedTimestamp)
                    .setQueryCentroids(
                        CentroidMap.newBuilder()
                            .addCentroids(CentroidMapEntry.newBuilder().setNodeId(0xa1).setCentroid(vector(1f, 1f, 1f)))
                            .addCentroids(CentroidMapEntry.newBuilder().setNodeId(0xa2).setCentroid(vector(-9f, -9f, -9f)))
                    ).build()
            )
        } finally {
            // In finally, so the channel is shut even when the call fails.
            interconnect.shutdownNow()
        }

        // The results match the earlier search, but the counter has to rise by exactly one, which
        // shows a2 forwarded this query to a1.
        assertEquals(listOf("h1", "h0"), node2.search("healed", 0.9f, 0.9f, 0.9f))
        assertEquals(before + 1, proxiedOut.count, "the query was not proxied to a1")
    }

    @Test
    @Order(6)
    fun `a standalone index is built on the standalone-indexer node and becomes searchable`() {
        bothNodes()
        node1.put("alone", "s0", 0f, 0f, 0f)
        node1.put("alone", "s1", 1f, 1f, 1f)
        node1.put("alone", "s5", 5f, 5f, 5f)
        waitFor("the index") { node1.createIndex("alone", "alone", IndexMode.STANDALONE) }
        // Right after creation the index must report NOT_READY; it then has 60 s to become READY.
        assertEquals(Status.NOT_READY, waitFor("the index's status") { node1.status("alone") }.status)
        waitFor("the standalone build", timeoutMs = 60_000) { node1.status("alone").takeIf { it.status == Status.READY } }
        // The same distances as for "healed" give s1 first, then s0.
        assertEquals(listOf("s1", "s0"), waitFor("search results") {
            node1.search("alone", 0.9f, 0.9f, 0.9f).takeIf { it.isNotEmpty() }
        })
    }

    @Test
    @Order(7)
    fun `a node without the kv-read and query roles proxies reads and searches`() {
        bothNodes()
        // Created here rather than lazily, so its node and channel are appended to closeables
        // after a1's and a2's.
        val node3 = Node("a3", seedPort = node1.interconnectPort, roles = "[indexer]")
        waitFor("a cluster of three") { node3.clusteringState().takeIf { it.isInCluster && it.membersCount == 3 } }
        // The first call to a peer can find its channel pool still filling (UNAVAILABLE): a client retries.
        val record = waitFor("a get through a3") {
            node3.transact().get(GetRequest.newBuilder().setKey(key("healed", "h1")).setProjection(INCLUDE_ALL).build())
        }
        assertEquals("h1", record.fieldsList.single { it.name == "name" }.value.stringValue)
        assertTrue(waitFor("exists through a3") {
            node3.transact().exists(ExistsRequest.newBuilder().setKey(key("healed", "h5")).build()).value
        })
        assertTrue(waitFor("is-indexed through a3") {
            node3.transact().isIndexed(
                IsIndexedRequest.newBuilder().setIndexId(indexId("healed")).setKey(key("healed", "h0")).build()
            ).value
        })
        // Each of these calls goes to a3, which lacks the read and query roles, so the results
        // have to come from other nodes.
        assertEquals(listOf("h1", "h0"), waitFor("a search through a3") { node3.search("healed", 0.9f, 0.9f, 0.9f) })
    }

    @Test
    @Order(8)
    fun `the other nodes stopping leave a cluster of one`() {
        // The id from before the shrink; the cluster of one must carry a different id.
        val id = waitFor("the cluster") { node1.clusteringState().takeIf { it.isInCluster } }.clusterId
        // Skips a1's node and channel, closes everything else in reverse order, and removes those
        // entries so stop() does not close them a second time.
        val others = closeables.drop(2)
        others.reversed().forEach { it.close() }
        closeables.removeAll(others)
        val state = waitFor("a cluster of one after the heartbeat timeout") {
            node1.clusteringState().takeIf { it.isInCluster && it.membersCount == 1 }
        }
        assertEquals(listOf(0xa1L), state.membersList.map { it.id })
        assertTrue(state.clusterId != id)
    }

    @Test
    @Order(9)
    fun `a burst of added nodes holds the next quantum back for half the span of the burst`() {
        // A private bus, so the events published below reach only this generator and this
        // listener.
        val eventBus = MBassador<Any>()
        // A quantum interval of 1700 + 2 * 100 + 5 = 1905 ms; a node added waits 2 * 102 + 952 = 1156 ms,
        // plus half the span of its burst.
        val heartbeat = HeartbeatConfig(interval = 100, timeout = 1700)
        val interconnect = InterconnectConfig()
        val limits = ClusterLimits(heartbeat, interconnect)
        // Node id 0xa9 with a1's ClusterRegister; in this test the generator reports starts as
        // QuantumIntervalStart events on eventBus.
        val generator = QuantumIntervalGenerator(
            heartbeat, interconnect, NodeId(0xa9), limits, ClusterLock(),
            node1.node.injector.getInstance(ClusterRegister::class.java), eventBus
        )
        val starts = mutableListOf<QuantumIntervalStart>()
        // Strong references keep the anonymous listener registered, since MBassador holds
        // listeners weakly by default.
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            fun onStart(start: QuantumIntervalStart) { starts.add(start) }
        })
        // past the least separation from the last quantum start
        Thread.sleep(limits.quantumInterval / 2 + 100L)
        // A burst over 950 ms that began 1381 ms ago: the quantum may start 1156 + 475 ms after its
        // beginning, that is in 250 ms.
        val first = SystemClock.monotonicClock() - 1381u
        // The second addition comes 950 ms after the first, so 431 ms before now; the sleep before
        // this waited 1905 / 2 + 100, or about 1052 ms.
        eventBus.publish(NodeAdded(NodeId(0xb1), emptyList(), first))
        eventBus.publish(NodeAdded(NodeId(0xb2), emptyList(), first + 950u))
        // This tick comes about 250 ms too early, so no start may be published yet.
        eventBus.publish(ClusterTimerTick())
        assertEquals(emptyList(), starts)
        // After 400 ms the allowed moment has passed, so the next tick must publish exactly one
        // start.
        Thread.sleep(400)
        eventBus.publish(ClusterTimerTick())
        assertEquals(1, starts.size)
        // Keeps the generator reachable until here, since only this local variable refers to it.
        Reference.reachabilityFence(generator)
    }
}
