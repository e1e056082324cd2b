/*
 * Starts from one definition that passes validate and derives each refused case by changing a
 * single field, so a failure points at that field alone. The metadata namespace is passed to
 * validate as an argument. The last test shows it is checked against both the index id's namespace
 * and the storage namespace.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.HnswBatchingParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.client.proto.VectorDistanceMetric
import kotlin.test.assertFailsWith
import org.junit.jupiter.api.Test

/**
 * The rules `IndexCatalog.create` applies (through `InternalIndexDefinition.validate`) before an
 * index enters the log.
 */
class IndexDefinitionValidationTest {

    private val metadataNamespace = "vector-meta"

    /**
     * This definition uses M 16, an index interval of 30 000, and storage in namespace test with
     * its own set. Each refused case below changes exactly one of its fields.
     */
    private val valid: IndexDefinition = IndexDefinition.newBuilder()
        .setId(IndexId.newBuilder().setNamespace("test").setName("idx"))
        .setDimensions(8)
        .setVectorDistanceMetric(VectorDistanceMetric.SQUARED_EUCLIDEAN)
        .setField("vec")
        .setHnswParams(
            HnswParams.newBuilder()
                .setM(16).setEfConstruction(100).setEf(100)
                .setBatchingParams(HnswBatchingParams.newBuilder().setMaxIndexRecords(10_000).setIndexInterval(30_000))
        )
        .setStorage(IndexStorage.newBuilder().setNamespace("test").setSet("idx-set"))
        .build()

    /**
     * toBuilder copies valid, so each test gets its own definition and valid itself never changes.
     */
    private fun withHnsw(change: HnswParams.Builder.() -> Unit): IndexDefinition =
        valid.toBuilder().setHnswParams(valid.hnswParams.toBuilder().apply(change)).build()

    @Test
    fun `a complete definition is accepted`() {
        valid.validate(metadataNamespace)
    }

    @Test
    fun `m below 4 is refused`() {
        // The value 3 sits one below the bound named in the test.
        assertFailsWith<IllegalArgumentException> { withHnsw { m = 3 }.validate(metadataNamespace) }
    }

    @Test
    fun `a batching interval under 10 s is refused`() {
        assertFailsWith<IllegalArgumentException> {
            // The test name gives the bound as 10 s, so 9 999 is one millisecond under it.
            withHnsw { batchingParams = batchingParams.toBuilder().setIndexInterval(9_999).build() }
                .validate(metadataNamespace)
        }
    }

    @Test
    fun `an index in the metadata namespace is refused`() {
        // Each placement is refused on its own: first the index id's namespace, then only the
        // storage namespace.
        val inMetadata = valid.toBuilder().setId(valid.id.toBuilder().setNamespace(metadataNamespace)).build()
        assertFailsWith<IllegalArgumentException> { inMetadata.validate(metadataNamespace) }
        val storedInMetadata = valid.toBuilder().setStorage(valid.storage.toBuilder().setNamespace(metadataNamespace)).build()
        assertFailsWith<IllegalArgumentException> { storedInMetadata.validate(metadataNamespace) }
    }
}
