/*
 * Tests the storage key-value store against an in-process database server. The client and storage
 * are wired by the server's own Guice modules, plus one module of fixed test bindings. With the
 * PER_CLASS lifecycle, the server, the injector, StorageKvs and StorageFactory are built once, in
 * field order, and every test shares them. @AfterAll closes the server. Each test takes storage
 * ids in namespace "test" under a set of its own, so one test's records stay out of another's
 * reads and scans.
 */
package com.aerospike.vector.storage

import com.aerospike.client.server.DatabaseServer
import com.aerospike.connect.aerospike.config.AerospikeClientSeedConfig
import com.aerospike.connect.metrics.inject.MetricsGuiceModule
import com.aerospike.connect.tls.inject.TlsGuiceModule
import com.aerospike.vector.client.proto.WriteType
import com.aerospike.vector.embedded.client.config.ClientPolicyConfig
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.asProjectionIncludes
import com.aerospike.vector.storage.inject.AerospikeStorageGuiceModule
import com.google.inject.AbstractModule
import com.google.inject.Guice
import com.google.inject.name.Names
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/**
 * The key-value store against the database stand-in, built by the storage and embedded-client Guice
 * modules as the server wires them. Each test uses its own set.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AerospikeStorageKvsTest {
    /**
     * The client seed below reads database.port rather than a fixed number, so this field must be
     * set before the injector field that uses it.
     */
    private val database = DatabaseServer.start(0)

    private val injector = Guice.createInjector(
        TlsGuiceModule(),
        MetricsGuiceModule(10, "test-cluster"),
        VectorDbEmbeddedClientGuiceModule(ClientPolicyConfig()),
        AerospikeStorageGuiceModule(),
        object : AbstractModule() {
            override fun configure() {
                bind(VectorDbEmbeddedClientConfig::class.java).toInstance(
                    VectorDbEmbeddedClientConfig(mapOf("127.0.0.1" to AerospikeClientSeedConfig(database.port)))
                )
                // These named strings and the node id must match the names the modules inject them
                // under, letter for letter.
                bind(String::class.java).annotatedWith(Names.named("com.aerospike.vector.metadataNamespace")).toInstance("avs-meta")
                bind(String::class.java).annotatedWith(Names.named("com.aerospike.vector.clusterName")).toInstance("test-cluster")
                bind(NodeId::class.java).annotatedWith(Names.named("com.aerospike.vector.selfNodeId")).toInstance(NodeId(1))
                bind(String::class.java)
                    .annotatedWith(Names.named("com.aerospike.connect.outbound.io.FilePathResolver.workingDirectory"))
                    .toInstance(".")
            }
        },
    )

    /**
     * Both are taken from the injector once, and all tests of the class share them.
     */
    private val kvs = injector.getInstance(StorageKvs::class.java)
    private val factory = injector.getInstance(StorageFactory::class.java)

    @AfterAll
    fun stopDatabase() {
        database.close()
    }

    /**
     * The set name alone separates the tests; all of them use namespace "test".
     */
    private fun storageId(set: String) = factory.storageIdFor(StorageType.AEROSPIKE, "test", set)

    @Test
    fun `records put are read back singly and as a batch, exist and are deleted`() = runBlocking {
        val storageId = storageId("basic")
        // The records have keys key-1 to key-3, with n = 1L to 3L and s = "v1" to "v3". The
        // assertions compare whole field maps, so values must read back equal to these, types
        // included.
        val records = (1..3).map { StorageRecord(storageId.getRecordId("key-$it"), mapOf("n" to it.toLong(), "s" to "v$it")) }
        kvs.put(records[0])
        // This covers both the single-record and the list overload of put.
        kvs.put(records.drop(1))

        for (record in records) {
            assertEquals(record.fields, kvs.get(record.id)!!.fields)
        }
        val missing = storageId.getRecordId("missing")
        assertNull(kvs.get(missing))
        // The missing id sits second among four ids. The next line expects three results in
        // request order, so absent ids are dropped rather than returned as null.
        val batch = kvs.get(listOf(records[0].id, missing, records[1].id, records[2].id))
        assertEquals(listOf(records[0].id, records[1].id, records[2].id), batch.map { it.id })
        assertEquals(records.map { it.fields }, batch.map { it.fields })

        assertTrue(kvs.exists(records[1].id))
        // Exists on a list gives one flag per id, in order, with false for the missing one.
        assertEquals(listOf(true, false, true), kvs.exists(listOf(records[0].id, missing, records[2].id)))

        kvs.delete(records[1].id)
        // Deleting an id that was never written must not throw.
        kvs.delete(missing)
        assertFalse(kvs.exists(records[1].id))
        assertNull(kvs.get(records[1].id))
        kvs.delete(listOf(records[0].id, records[2].id))
        // Once every record is gone, a batch get gives an empty list.
        assertEquals(emptyList(), kvs.get(records.map { it.id }))
    }

    @Test
    fun `getAndPut returns the previous record and patch changes only the named fields`() = runBlocking {
        val id = storageId("update").getRecordId("key")
        // There was no earlier record, so getAndPut returns null.
        assertNull(kvs.getAndPut(StorageRecord(id, mapOf("a" to "first", "b" to 1L))))

        val previous = kvs.getAndPut(StorageRecord(id, mapOf("a" to "second")))
        assertEquals(mapOf("a" to "first", "b" to 1L), previous!!.fields)
        // Field b is still 1L after a put that named only "a", so a put merges fields into the
        // stored record rather than replacing it.
        assertEquals(mapOf("a" to "second", "b" to 1L), kvs.get(id)!!.fields)

        kvs.patch(id, mapOf("b" to 2L, "c" to true))
        assertEquals(mapOf("a" to "second", "b" to 2L, "c" to true), kvs.get(id)!!.fields)
        // With a projection that includes only "c", the other two fields are left out of the read.
        assertEquals(
            mapOf("c" to true),
            kvs.get(id, StorageOptions(projection = listOf("c").asProjectionIncludes()))!!.fields,
        )
    }

    @Test
    fun `INSERT_ONLY on an existing record raises WriteTypeConstraintFailed`() = runBlocking {
        val record = StorageRecord(storageId("insert").getRecordId("key"), mapOf("a" to "first"))
        val insertOnly = StorageOptions(writeType = WriteType.INSERT_ONLY)
        kvs.put(record, insertOnly)

        assertFailsWith<WriteTypeConstraintFailed> {
            // The second INSERT_ONLY write of the same id must fail.
            kvs.put(record.copy(fields = mapOf("a" to "second")), insertOnly)
        }
        // With allowAlreadyExists the write no longer throws, but the stored value stays "first",
        // as the next line checks.
        kvs.put(record.copy(fields = mapOf("a" to "third")), insertOnly.copy(allowAlreadyExists = true))
        assertEquals(mapOf("a" to "first"), kvs.get(record.id)!!.fields)
    }

    @Test
    fun `a paginated scan returns every record of the set once across pages`() = runBlocking {
        val storageId = storageId("scan")
        val ids = (1..50).map { storageId.getRecordId("key-$it") }
        kvs.put(ids.map { StorageRecord(it, mapOf("n" to 1L)) })
        // One record in set "other" checks that the scan keeps to its own set.
        kvs.put(StorageRecord(storageId("other").getRecordId("key-1"), mapOf("n" to 1L)))

        val scanned = mutableListOf<StorageRecord>()
        var pages = 0
        // A null token starts the scan; each call returns the token for the next page.
        var token: ScanContinuationToken? = null
        do {
            val page = PageListener()
            token = kvs.scanPaginated(storageId, page, token, 7)
            // Records reach the listener asynchronously, so the page is read only after onSuccess,
            // and a failure is rethrown here.
            page.done.await()
            assertTrue(page.records.size <= 7)
            scanned += page.records
            pages++
        } while (!token!!.isEndOfScan)

        // 50 records at no more than 7 per page need at least ceil(50/7) = 8 pages. It is >=
        // because a final page may come back empty.
        assertTrue(pages >= 8)
        assertEquals(ids.size, scanned.size)
        // Equal sizes plus equal id sets mean each record was seen exactly once.
        assertEquals(ids.toSet(), scanned.map { it.id }.toSet())
        // The ids read back carry the user keys they were written with.
        assertEquals(
            ids.map { (it as AerospikeStorageRecordId).key.userKey.toString() }.toSet(),
            scanned.map { (it.id as AerospikeStorageRecordId).key.userKey.toString() }.toSet(),
        )
    }

    /**
     * Collects one page of a scan and completes done on success or failure, so await either
     * returns or throws.
     */
    private class PageListener : StorageRecordStreamListener {
        val records = mutableListOf<StorageRecord>()
        val done = CompletableDeferred<Unit>()

        override fun onRecord(record: StorageRecord) {
            records.add(record)
        }

        override fun onSuccess() {
            done.complete(Unit)
        }

        override fun onFailure(e: Exception) {
            done.completeExceptionally(e)
        }
    }
}
