/*
 * Rewrites a target record id so that its digest begins with the source id's digest prefix. Both
 * ids must be AerospikeStorageRecordId, or IllegalArgumentException is thrown.
 */
package com.aerospike.vector.storage

import com.aerospike.client.Key

public class AerospikeStorageRecordIdLocalizer : StorageRecordIdLocalizer{
    public override fun coLocate(srcId: StorageRecordId, targetId: StorageRecordId): StorageRecordId {
        return when (srcId) {
            is AerospikeStorageRecordId -> {
                when (targetId) {
                    is AerospikeStorageRecordId -> {
                        with(targetId) {
                            // Take the source's leading 16 digest bytes, keep the rest of the target's digest
                            val targetDigest = key.digest.clone()
                            System.arraycopy(srcId.key.digest, 0, targetDigest, 0, 16)
                            // Namespace, set name and user key all come from the target; only the
                            // digest differs.
                            AerospikeStorageRecordId(Key(key.namespace, targetDigest, key.setName, key.userKey))
                        }
                    }
                    else -> throw IllegalArgumentException("unknown id type: ${targetId::class.java}")
                }
            }
            else -> {
                throw IllegalArgumentException("unknown id type: ${srcId::class.java}")
            }
        }
    }
}
