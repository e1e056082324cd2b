/*
 * Starts a local database server, then a node whose config file is written into a temporary
 * directory and points at free service and manage ports. The tests drive that node over one
 * plaintext gRPC channel and over HTTP to the manage port. The tests depend on their order: index
 * `idx1` is created in test 4, read through the manage port in test 5 and dropped in test 6, while
 * tests 7 and 8 replace `node` with a fresh instance on the same config. Index creation, merging,
 * updates and storage cleanup finish asynchronously, so results are polled with `waitFor` rather
 * than read once.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.client.server.DatabaseServer
import com.aerospike.vector.TestNode
import com.aerospike.vector.freePort
import com.aerospike.vector.writeNodeConfig
import com.aerospike.vector.client.proto.ClusterInfoServiceGrpc
import com.aerospike.vector.client.proto.ClusterNodeEndpointsRequest
import com.aerospike.vector.client.proto.DeleteRequest
import com.aerospike.vector.client.proto.ExistsRequest
import com.aerospike.vector.client.proto.Field
import com.aerospike.vector.client.proto.FloatData
import com.aerospike.vector.client.proto.GcInvalidVerticesRequest
import com.aerospike.vector.client.proto.GetRequest
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexCreateRequest
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexDropRequest
import com.aerospike.vector.client.proto.IndexGetRequest
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexListRequest
import com.aerospike.vector.client.proto.IndexServiceGrpc
import com.aerospike.vector.client.proto.IndexStatusRequest
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.client.proto.IsIndexedRequest
import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.ProjectionFilter
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.ProjectionType
import com.aerospike.vector.client.proto.PutRequest
import com.aerospike.vector.client.proto.TransactServiceGrpc
import com.aerospike.vector.client.proto.Value
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorSearchRequest
import com.aerospike.vector.index.inject.IndexGuiceModule
import com.aerospike.vector.inject.VectorDbGuiceModule
import com.aerospike.vector.storage.AerospikeStorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordStreamListener
import com.aerospike.vector.transact.inject.TransactGuiceModule
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.inject.name.Names
import com.google.protobuf.Empty
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.Status
import io.grpc.StatusRuntimeException
import java.io.File
import java.math.RoundingMode
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.TestMethodOrder

/**
 * The jobs of one node without `security:`, through its client gRPC services and its manage HTTP
 * port: cluster info, index administration, records, the indexing pipeline with is-indexed and
 * search, the manage resources, and the cleanup of a dropped index's storage. The node and its
 * indexes are shared; the tests run in order.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class SingleNodeJobsTest {
    /**
     * The port the server actually listens on is read back through `database.port` when the node
     * config is written.
     */
    private val database = DatabaseServer.start(0)
    private val servicePort = freePort()
    private val managePort = freePort()
    /**
     * Holds `node.yml`; `stop` deletes it with everything in it.
     */
    private val dir: File = Files.createTempDirectory("node").toFile()
    private val config: File
    /**
     * A `var` because tests 7 and 8 close the node and start a new one from the same `config`;
     * `stop` closes whichever instance is current.
     */
    private var node: TestNode
    /**
     * Built once against `servicePort` and reused after each node restart, since every new node
     * listens on that same port.
     */
    private val channel: ManagedChannel
    private val mapper = ObjectMapper()

    /**
     * The config has to be written before `TestNode` starts. `index-interval: 10000` is the value
     * test 2 reads back as the applied default. The short cleanup delays let test 6 see a dropped
     * index's storage cleared within `waitFor`'s default 20 s.
     */
    init {
        config = writeNodeConfig(
            File(dir, "node.yml"), database.port, servicePort,
            extra = """
                manage:
                  ports:
                    $managePort:
                      addresses: [127.0.0.1]
                hnsw:
                  batching:
                    index-interval: 10000
                  cleanup:
                    dropped-index-cleanup-scheduler-delay: 1000
                    mark-dropped-index-clean-after: 2000
                """.trimIndent(),
        )
        node = TestNode(config)
        // Plaintext matches a node configured without `security:`.
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", servicePort).usePlaintext().build()
    }

    @AfterAll
    fun stop() {
        // Shuts down the client first, then the node, then the database the node writes to, and
        // finally the directory holding the config.
        channel.shutdownNow()
        node.close()
        database.close()
        dir.deleteRecursively()
    }

    /**
     * Each access builds a fresh stub. A stub's deadline is fixed when `withDeadlineAfter` is
     * called, so a single stub kept for the whole class would make later calls fail once those 10
     * s had passed.
     */
    private val clusterInfo get() = ClusterInfoServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)
    private val indexes get() = IndexServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)
    private val records get() = TransactServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)

    /** Polls [condition] every 100 ms until it holds, failing with [message] after [seconds]. */
    private fun waitFor(message: String, seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        // `runCatching` turns an exception thrown by the condition, such as UNAVAILABLE while the
        // node is still starting, into `false`, so the condition is retried rather than failing
        // the test.
        while (!runCatching(condition).getOrDefault(false)) {
            // The deadline is checked only after a failed attempt, so the condition is always
            // tried at least once.
            if (System.nanoTime() > deadline) throw AssertionError("not within $seconds s: $message")
            Thread.sleep(100)
        }
    }

    private fun assertStatus(code: Status.Code, call: () -> Unit) {
        // Fails if `call` returns normally or throws anything other than `StatusRuntimeException`;
        // otherwise compares the gRPC status code.
        assertEquals(code, assertFailsWith<StatusRuntimeException> { call() }.status.code)
    }

    /** A client asks for the record's fields by naming them or, as here, including all. */
    private val allFields = ProjectionSpec.newBuilder().setInclude(ProjectionFilter.newBuilder().setType(ProjectionType.ALL)).build()

    /**
     * Protobuf messages compare by value, so a freshly built id equals the `id` of a listed or
     * fetched definition.
     */
    private fun indexId(name: String) = IndexId.newBuilder().setNamespace("test").setName(name).build()

    private fun key(set: String, value: String) = Key.newBuilder().setNamespace("test").setSet(set).setStringValue(value).build()

    private fun vector(vararg values: Float) =
        Vector.newBuilder().setFloatData(FloatData.newBuilder().addAllValue(values.toList())).build()

    /**
     * Writes the vector into the field `vec`, which is the field `createIndex` indexes, along with
     * a plain string field `name`.
     */
    private fun put(key: Key, vec: Vector, name: String) {
        records.put(
            PutRequest.newBuilder().setKey(key)
                .addFields(Field.newBuilder().setName("vec").setValue(Value.newBuilder().setVectorValue(vec)))
                .addFields(Field.newBuilder().setName("name").setValue(Value.newBuilder().setStringValue(name)))
                .build()
        )
    }

    /**
     * Each index has 3 dimensions over `vec` and covers only records in `set`. Its HNSW parameters
     * are left empty, so the node supplies the defaults that test 2 checks.
     */
    private fun createIndex(name: String, set: String) {
        indexes.create(
            IndexCreateRequest.newBuilder().setDefinition(
                IndexDefinition.newBuilder().setId(indexId(name)).setDimensions(3).setField("vec").setSetFilter(set)
                    .setHnswParams(HnswParams.getDefaultInstance())
            ).build()
        )
    }

    /**
     * With `applyDefaults` set, the listed definitions carry the node's defaults in place of unset
     * fields.
     */
    private fun listedIndexes() = indexes.list(IndexListRequest.newBuilder().setApplyDefaults(true).build()).indicesList

    /** The number of records in the set [set] of namespace `test`, read from the node's storage. */
    private fun countRecords(set: String): Int {
        // `scanAll` reports through callbacks, so the count is handed over through a future that
        // completes on success or with the scan's failure.
        val count = CompletableFuture<Int>()
        node.injector.getInstance(StorageKvs::class.java).scanAll(AerospikeStorageId("test", set), object : StorageRecordStreamListener {
            val records = AtomicInteger()
            override fun onRecord(record: StorageRecord) { records.incrementAndGet() }
            override fun onSuccess() { count.complete(records.get()) }
            override fun onFailure(e: Exception) { count.completeExceptionally(e) }
        })
        // Waits at most 10 s. A failed scan is rethrown here, and inside `waitFor` that counts as
        // the condition not yet holding.
        return count.get(10, TimeUnit.SECONDS)
    }

    /**
     * Builds a new HTTP client for each request, with the path appended to the manage REST base
     * `/manage/rest/v1`.
     */
    private fun manageGet(path: String): HttpResponse<String> =
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI("http://127.0.0.1:$managePort/manage/rest/v1$path")).GET().build(),
            HttpResponse.BodyHandlers.ofString(),
        )

    @Test
    @Order(1)
    fun `cluster info gives the node id and, once formed, the cluster of this node`() {
        assertEquals(0xa1L, clusterInfo.getNodeId(Empty.getDefaultInstance()).id)
        // Clustering finishes after startup, so membership is polled before the full state is
        // read.
        waitFor("the node forms a cluster") { clusterInfo.getClusteringState(Empty.getDefaultInstance()).isInCluster }
        val state = clusterInfo.getClusteringState(Empty.getDefaultInstance())
        // A one-node cluster: this node is the only member, its cluster id is non-zero, and the id
        // is the same through both calls.
        assertEquals(listOf(0xa1L), state.membersList.map { it.id })
        assertTrue(state.clusterId.id != 0L)
        assertEquals(state.clusterId.id, clusterInfo.getClusterId(Empty.getDefaultInstance()).id)
        val endpoints = clusterInfo.getClusterEndpoints(ClusterNodeEndpointsRequest.getDefaultInstance()).endpointsMap
        // The endpoints map is keyed by node id; this node advertises exactly the service address
        // the channel connects to.
        assertEquals(listOf("127.0.0.1:$servicePort"), endpoints[0xa1L]?.endpointsList?.map { "${it.address}:${it.port}" })
    }

    @Test
    @Order(2)
    fun `index administration creates, lists, updates and drops an index`() {
        // The block returns `true` as soon as listing does not throw; until then `waitFor`
        // retries.
        waitFor("the index subsystem is ready") { indexes.list(IndexListRequest.getDefaultInstance()); true }
        createIndex("admin", "admin")
        waitFor("the index is listed") { listedIndexes().any { it.id == indexId("admin") } }
        // Creating an index under a name already in use fails with ALREADY_EXISTS.
        assertStatus(Status.Code.ALREADY_EXISTS) { createIndex("admin", "admin") }

        // Because defaults are applied, the empty HNSW parameters come back as m 16 and
        // efConstruction 100, and the index interval comes back as 10000 from the node config. The
        // storage namespace is `test`, and the storage set is `admin`, which here is both the
        // index name and its set filter.
        val definition = indexes.get(IndexGetRequest.newBuilder().setIndexId(indexId("admin")).setApplyDefaults(true).build())
        assertEquals(16, definition.hnswParams.m)
        assertEquals(100, definition.hnswParams.efConstruction)
        assertEquals(10000, definition.hnswParams.batchingParams.indexInterval)
        assertEquals("test", definition.storage.namespace)
        assertEquals("admin", definition.storage.set)
        // The status is UNAVAILABLE until every member has reported its metrics of the index.
        waitFor("the status of the new index shows no unmerged records") {
            indexes.getStatus(IndexStatusRequest.newBuilder().setIndexId(indexId("admin")).build()).unmergedRecordCount == 0L
        }
        waitFor("the node's index catalog is in sync with the cluster") { indexes.areIndicesInSync(Empty.getDefaultInstance()).value }
        // A cutoff of 0 is sent; the test only requires that the call does not throw.
        indexes.gcInvalidVertices(GcInvalidVerticesRequest.newBuilder().setIndexId(indexId("admin")).setCutoffTimestamp(0).build())

        indexes.update(IndexUpdateRequest.newBuilder().setIndexId(indexId("admin")).putLabels("team", "search").build())
        // The map must equal exactly the one label set, so no other label may be present.
        waitFor("the update is seen") {
            indexes.get(IndexGetRequest.newBuilder().setIndexId(indexId("admin")).build()).labelsMap == mapOf("team" to "search")
        }

        indexes.drop(IndexDropRequest.newBuilder().setIndexId(indexId("admin")).build())
        waitFor("the dropped index is gone") { listedIndexes().none { it.id == indexId("admin") } }
        // Once the index is gone from the list, fetching it by id fails with NOT_FOUND.
        assertStatus(Status.Code.NOT_FOUND) { indexes.get(IndexGetRequest.newBuilder().setIndexId(indexId("admin")).build()) }
    }

    @Test
    @Order(3)
    fun `records are put, read, checked and deleted`() {
        // The set `plain` has no index, so this test exercises records alone.
        val key = key("plain", "k1")
        put(key, vector(1f, 0f, 0f), "a")
        val record = records.get(GetRequest.newBuilder().setKey(key).setProjection(allFields).build())
        // Each field maps to its float list if it holds a vector and to its string otherwise; the
        // map comparison ignores field order.
        assertEquals(
            mapOf("vec" to listOf(1f, 0f, 0f), "name" to "a"),
            record.fieldsList.associate { f ->
                f.name to if (f.value.hasVectorValue()) f.value.vectorValue.floatData.valueList else f.value.stringValue
            },
        )
        assertTrue(records.exists(ExistsRequest.newBuilder().setKey(key).build()).value)
        records.delete(DeleteRequest.newBuilder().setKey(key).build())
        assertEquals(false, records.exists(ExistsRequest.newBuilder().setKey(key).build()).value)
        // After the delete, `exists` reports false and a read fails with NOT_FOUND rather than
        // returning an empty record.
        assertStatus(Status.Code.NOT_FOUND) { records.get(GetRequest.newBuilder().setKey(key).build()) }
    }

    @Test
    @Order(4)
    fun `records put into an indexed set are merged into the graph, then found by search`() {
        createIndex("idx1", "s")
        waitFor("the index is listed") { listedIndexes().any { it.id == indexId("idx1") } }
        put(key("s", "k0"), vector(0f, 0f, 0f), "zero")
        put(key("s", "k1"), vector(1f, 1f, 1f), "one")
        put(key("s", "k5"), vector(5f, 5f, 5f), "five")
        val isIndexed = IsIndexedRequest.newBuilder().setKey(key("s", "k1")).setIndexId(indexId("idx1")).build()
        // Right after the puts, the record has not been merged into the graph yet, so it reports
        // not indexed.
        assertEquals(false, records.isIndexed(isIndexed).value)

        // Waits up to 40 s, until the status shows no unmerged records and `k1` reports indexed.
        waitFor("the records are merged into the graph", 40) {
            indexes.getStatus(IndexStatusRequest.newBuilder().setIndexId(indexId("idx1")).build()).unmergedRecordCount == 0L &&
                records.isIndexed(isIndexed).value
        }

        // The node loads the graph's entry point a moment after the merge.
        val search = VectorSearchRequest.newBuilder().setIndex(indexId("idx1")).setQueryVector(vector(0.9f, 0.9f, 0.9f))
            .setProjection(allFields)
        // `hasNext` on the blocking stream only returns true once the search yields a result; an
        // error while the node is still loading the graph just causes a retry.
        waitFor("the merged graph is searched", 5) { records.vectorSearch(search.setLimit(2).build()).hasNext() }
        val nearest = records.vectorSearch(search.setLimit(2).build()).asSequence().toList()
        // The distances are squared Euclidean from (0.9, 0.9, 0.9). For `k1` at (1, 1, 1) that is
        // 3 × 0.1² = 0.03, and for `k0` at the origin it is 3 × 0.9² = 2.43. `k5` is farther at 3
        // × 4.1² = 50.43, so a limit of 2 returns `k1` then `k0`.
        assertEquals(listOf("k1", "k0"), nearest.map { it.key.stringValue })
        // Rounding to two decimals with HALF_UP absorbs float error before comparing.
        assertEquals(listOf(0.03f, 2.43f), nearest.map { it.distance.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toFloat() })
        assertEquals("one", nearest[0].record.fieldsList.single { it.name == "name" }.value.stringValue)
        // With a limit of 5, all three records come back, still ordered by distance.
        assertEquals(
            listOf("k1", "k0", "k5"),
            records.vectorSearch(search.setLimit(5).build()).asSequence().map { it.key.stringValue }.toList(),
        )
        // A 2-value query against a 3-dimension index is refused. The stream is drained because
        // the error only surfaces while iterating.
        assertStatus(Status.Code.INVALID_ARGUMENT) {
            records.vectorSearch(search.setQueryVector(vector(1f, 1f)).build()).asSequence().toList()
        }
    }

    @Test
    @Order(5)
    fun `the manage port lists the indexes, the index log and the pending batches`() {
        val indices = manageGet("/index?applyDefaults=true")
        assertEquals(200, indices.statusCode(), indices.body())
        // The manage API returns a JSON array in which each item's `definition` is a base64
        // string; Jackson's `binaryValue` decodes it into the bytes of a protobuf
        // `IndexDefinition`.
        val definitions = mapper.readTree(indices.body()).map { IndexDefinition.parseFrom(it["definition"].binaryValue()) }
        assertEquals(16, definitions.single { it.id == indexId("idx1") }.hnswParams.m)

        val log = manageGet("/index/log")
        assertEquals(200, log.statusCode(), log.body())
        val entries = mapper.readTree(log.body())["entries"]
        // The log must hold the create operation of `idx1`, and every entry must carry a positive
        // HLC timestamp.
        assertTrue(entries.any { it["createOperation"]?.get("definition")?.get("id")?.get("name")?.asText() == "idx1" }, log.body())
        assertTrue(entries.all { it["hlcTimestamp"].asLong() > 0 }, log.body())

        // The merged batch is marked merged by the coordinator's next pass, then leaves the list.
        waitFor("the merged batch leaves the pending batches of test:idx1", 10) {
            val pending = manageGet("/index/pending-batches")
            // Pending batches are keyed by `namespace:name`. While the key is missing, `isEmpty`
            // throws, and `waitFor` treats that as not yet true.
            pending.statusCode() == 200 && mapper.readTree(pending.body())["test:idx1"].isEmpty
        }
    }

    @Test
    @Order(6)
    fun `the storage of a dropped index is cleared`() {
        // The graph of `idx1` is stored in the set named after the index, as test 2 showed for the
        // storage defaults. It must hold records before the drop for the later zero count to mean
        // anything.
        assertTrue(countRecords("idx1") > 0, "the graph of idx1 is stored")
        indexes.drop(IndexDropRequest.newBuilder().setIndexId(indexId("idx1")).build())
        waitFor("the graph records of the dropped index are removed") { countRecords("idx1") == 0 }
        // The three records put into `s` in test 4 belong to the user's data and survive the index
        // drop.
        assertEquals(3, countRecords("s"), "the indexed records stay")
        // The log marks the drop as cleared once the cleanup has finished.
        waitFor("the drop is marked as storage cleared in the index log") {
            mapper.readTree(manageGet("/index/log").body())["entries"]
                .any { it["deleteOperation"]?.get("clearedStorage")?.asBoolean() == true }
        }
    }

    @Test
    @Order(7)
    fun `an index created just before the node stops is listed after a restart`() {
        // The node is closed right after the create returns, without first waiting for the index
        // to be listed.
        createIndex("restart", "restart")
        node.close()
        // The new node uses the same config and database, and the existing channel reconnects to
        // it on the same service port.
        node = TestNode(config)
        waitFor("the index is listed after the restart") { listedIndexes().any { it.id == indexId("restart") } }
    }

    @Test
    @Order(8)
    fun `the shared thread pools stop at shutdown, also after a garbage collection`() {
        // Fetches the instance bound in Guice under the given type and `@Named` name.
        fun <T> named(type: Class<T>, name: String): T = node.injector.getInstance(com.google.inject.Key.get(type, Names.named(name)))
        val scopes = listOf(
            VectorDbGuiceModule.INTERNAL_SERVICES_HANDLER_SCOPE,
            IndexGuiceModule.INDEX_HEALER_SCOPE,
            IndexGuiceModule.INDEX_WORKER_MERGE_SCOPE,
            IndexGuiceModule.INDEX_COORDINATOR_MERGE_SCOPE,
            IndexGuiceModule.INDEX_COPY_SCOPE,
            IndexGuiceModule.INDEX_CACHE_SCOPE,
            IndexGuiceModule.INDEX_STORE_SCOPE,
        ).associateWith { named(CoroutineScope::class.java, it) }
        val executors = listOf(IndexGuiceModule.INDEX_CACHE_EXECUTOR, TransactGuiceModule.RECORD_CACHE_EXECUTOR)
            .associateWith { named(ExecutorService::class.java, it) }
        // The scopes and executors are still referenced by these maps, so the collection cannot
        // reclaim them; the pools must still stop when the node closes after it.
        System.gc()
        node.close()
        // The assertions compare lists of names, so a failure shows which scopes are still active
        // or which executors are still running.
        assertEquals(emptyList(), scopes.filterValues { it.isActive }.keys.toList())
        assertEquals(emptyList(), executors.filterValues { !it.isShutdown }.keys.toList())
        // Starts a fresh node so that `stop` has a running instance to close.
        node = TestNode(config)
    }
}
