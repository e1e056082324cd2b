/*
 * Pairs an index definition with the HLC timestamp at which it was created and the storage type
 * and id it uses, so definitions sharing an index id but created at different timestamps stay
 * distinct. The id string is derived from definition plus timestamp. shouldIndex filters storage
 * records for this index. matches and toInternalIndexId both key on the definition id plus the
 * timestamp converted to a long.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.IndexDefinition
import com.aerospike.vector.client.Vector
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageType

internal data class IndexDefinitionWithTimestamp(
    val definition: IndexDefinition,
    val timestamp: HlcTimestamp,
    val storageType: StorageType,
    val storageId: StorageId,
) {
    val stringId = definition.toStringId(timestamp)
    val logString = stringId

    fun validate() {
        definition.validate()
    }

    /**
     * A record is indexed only when its namespace equals the index namespace, the set filter is
     * absent, blank or equal to the record's set, and the indexed field holds a Vector; an absent
     * filter accepts every set in the namespace.
     */
    fun shouldIndex(storageRecord: StorageRecord): Boolean {
        val field = storageRecord.fields[definition.field]
        val recordStorageId = storageRecord.id.storageId
        if (definition.id.namespace == recordStorageId.namespace
            && ((!definition.hasSetFilter() || definition.setFilter.isBlank())
                    || definition.setFilter == recordStorageId.set)
            && field is Vector
        ) {
            return true
        }
        return false
    }

    /**
     * Uses the same toLong conversion as toInternalIndexId, so an id built from this object
     * matches it.
     */
    fun matches(internalIndexId: InternalIndexId): Boolean {
        return definition.id == internalIndexId.indexId &&
                timestamp.timestamp.toLong() == internalIndexId.indexCreatedTimestamp
    }

    fun toInternalIndexId(): InternalIndexId {
        return InternalIndexId.newBuilder()
            .setIndexId(definition.id)
            .setIndexCreatedTimestamp(timestamp.timestamp.toLong())
            .build()
    }
}
