/*
 * Pairs an index definition with its creation timestamp and storage location, and derives the
 * internal id, id string and healer schedule once, at construction. Jackson skips the derived
 * fields and storageId, so only definition and timestamp are serialized. shouldIndex decides,
 * record by record, whether this index covers a stored record.
 */
package com.aerospike.vector.index

import com.aerospike.vector.VectorExtensions
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageRecord
import com.fasterxml.jackson.annotation.JsonIgnore

data class InternalIndexDefinition(
    val definition: IndexDefinition,
    val timestamp: HlcTimestamp,
    @JsonIgnore val storageId: StorageId
) {
    /**
     * Two definitions with the same namespace and name but different timestamps get different
     * internal ids.
     */
    @JsonIgnore
    val internalIndexId: InternalIndexId = InternalIndexId.newBuilder()
        .setIndexId(definition.id)
        .setIndexCreatedTimestamp(timestamp.timestamp.toLong())
        .build()

    @JsonIgnore
    val idString: String = internalIndexId.toIdString()

    @JsonIgnore
    val healerSchedule: String? = definition.hnswParams.healerParams.schedule

    /**
     * @throws IllegalArgumentException when definition is invalid
     */
    fun validate(metadataNamespace: String) {
        definition.validate(metadataNamespace)
    }

    /**
     * The index mode defaults to DISTRIBUTED, so a definition in any other mode rejects records
     * unless the caller passes that mode.
     */
    fun shouldIndex(
        storageRecord: StorageRecord,
        indexMode: IndexMode = IndexMode.DISTRIBUTED
    ): Boolean {
        // The namespace must match, but a set mismatch only excludes a record when a non-blank set
        // filter is present, so an absent or blank filter accepts any set; for example, filter "a"
        // against set "b" returns false, as does a 100-dimension vector against a 128-dimension
        // index.
        val vector = storageRecord.fields[definition.field]
        val storageId = storageRecord.id.storageId

        // If the vector type is not a vector or the vector has the wrong dimensions
        // or the mode is wrong, then the record should not be indexed
        if (definition.id.namespace != storageId.namespace
            || (definition.setFilter != storageId.set && definition.hasSetFilter() && !definition.setFilter.isBlank())
            || vector !is Vector
            || with(VectorExtensions) { vector.dimensions() } != definition.dimensions
            || definition.mode != indexMode
        ) {
            return false
        }

        return true
    }
}
