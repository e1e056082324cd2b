/*
 * Starts a local database server and a test node on it, then takes the node's own services from
 * its injector to build an Hnsw graph: distance service, graph store factory, storage adaptor,
 * clock and reindex enqueuer. It inserts 200 seeded random vectors and keeps each one's serialized
 * record id. For ten seeded queries it compares the graph's top 10 with a brute-force sort by
 * summed squared difference. Both sides are sets of ids serialized by the same adaptor, so they
 * compare like with like.
 */
package com.aerospike.vector.index.hnsw

import com.aerospike.client.server.DatabaseServer
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.TestNode
import com.aerospike.vector.freePort
import com.aerospike.vector.writeNodeConfig
import com.aerospike.vector.client.proto.FloatData
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorDistanceMetric
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.distance.VectorDistanceService
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.ReindexEnqueuerFactory
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageType
import com.google.inject.Key
import com.google.inject.name.Names
import java.io.File
import java.nio.file.Files
import kotlin.random.Random
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test

/**
 * The index's own recall: an HNSW graph built, with the node's own services, from 200 random
 * vectors returns for each query the same top 10 as an exhaustive scan, for at least 9 of the 10.
 */
class HnswRecallTest {
    private fun vector(values: FloatArray): Vector =
        Vector.newBuilder().setFloatData(FloatData.newBuilder().addAllValue(values.toList())).build()

    @Test
    fun `the graph finds the exhaustive top 10`() = DatabaseServer.start(0).use { database ->
        val config = writeNodeConfig(
            File(Files.createTempDirectory("node").toFile(), "node.yml"), database.port, freePort()
        )
        TestNode(config).use { node ->
            val injector = node.injector
            // The storage id names namespace test and set vectors; every inserted point's record
            // id comes from it.
            val storageId = injector.getInstance(StorageFactory::class.java)
                .storageIdFor(StorageType.AEROSPIKE, "test", "vectors")
            // SQUARED_EUCLIDEAN must match the distance the brute-force scan computes below, or
            // the two top-10 lists would be ranked differently.
            val definition = InternalIndexDefinition(
                IndexDefinition.newBuilder()
                    .setId(IndexId.newBuilder().setNamespace("test").setName("recall"))
                    .setDimensions(8)
                    .setVectorDistanceMetric(VectorDistanceMetric.SQUARED_EUCLIDEAN)
                    .setField("vector")
                    .setHnswParams(HnswParams.newBuilder().setM(16).setEfConstruction(100).setEf(100))
                    .build(),
                injector.getInstance(HlcClock::class.java).now(),
                storageId
            )
            val adaptor = injector.getInstance(GraphVertexStorageAdaptor::class.java)
            // The second argument is null, and the graph store is an in-memory one from the node's
            // factory.
            val graph = Hnsw(
                definition,
                null,
                injector.getInstance(ErrorRegistry::class.java),
                injector.getInstance(
                    Key.get(
                        VectorDistanceService::class.java,
                        Names.named("com.aerospike.vector.index.hnsw.vector.distance.VectorDistanceServiceCpu")
                    )
                ),
                injector.getInstance(GraphStoreFactory::class.java).createInMemoryGraphStore(),
                adaptor,
                injector.getInstance(HlcClock::class.java),
                injector.getInstance(ReindexEnqueuerFactory::class.java)
            )
            // A fixed seed gives the same points and queries on every run, so a recall failure
            // repeats.
            val random = Random(42)
            val points = (0 until 200).map { i ->
                val values = FloatArray(8) { random.nextFloat() }
                val id = storageId.getRecordId("k$i")
                runBlocking { graph.insert(vector(values), id) }
                // Each point is kept with its serialized record id, wrapped in HashableByteArray
                // so the sets below can hold it.
                HashableByteArray(adaptor.serializedRecordId(StorageType.AEROSPIKE, id)) to values
            }
            repeat(10) {
                val query = FloatArray(8) { random.nextFloat() }
                // Sorts all 200 points by summed squared coordinate difference to the query and
                // keeps the first 10 ids.
                val exhaustive = points.sortedBy { (_, v) -> v.indices.sumOf { d -> ((v[d] - query[d]) * (v[d] - query[d])).toDouble() } }
                    .take(10).map { it.first }.toSet()
                // Asks for 10 neighbours with 20 as the third argument, then reduces the results
                // to serialized record ids to match the brute-force set.
                val found = runBlocking { graph.knnSearch(vector(query), 10, 20) }.map { it.first.serializedRecordId }.toSet()
                // At least 9 of the 10 must agree, so each query may miss one.
                assertTrue((found intersect exhaustive).size >= 9, "found ${(found intersect exhaustive).size} of the exhaustive top 10")
            }
        }
    }
}
