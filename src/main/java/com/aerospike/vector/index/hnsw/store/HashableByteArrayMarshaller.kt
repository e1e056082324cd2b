package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.common.HashableByteArray
import net.openhft.chronicle.bytes.Bytes
import net.openhft.chronicle.hash.serialization.SizedReader
import net.openhft.chronicle.hash.serialization.SizedWriter

/**
 * Serializes keys as a 4-byte length prefix followed by the key bytes, so read() can rebuild a key
 * without knowing its size in advance.
 */
class HashableByteArrayMarshaller : SizedReader<HashableByteArray>, SizedWriter<HashableByteArray> {
    override fun size(key: HashableByteArray): Long {
        return 4L + key.length
    }

    override fun write(bytes: Bytes<*>, size: Long, key: HashableByteArray) {
        bytes.writeInt(key.length)
        bytes.write(key.byteArray, key.offset, key.length)
    }

    /**
     * When a reusable instance with offset 0 and the decoded length is passed in, the decoded bytes
     * are copied into it starting at index 0 and that same instance is returned. Otherwise a new key
     * wrapping the decoded array is built.
     */
    override fun read(bytes: Bytes<*>, size: Long, using: HashableByteArray?): HashableByteArray {
        val descLength = bytes.readInt()
        val desc = ByteArray(descLength)
        bytes.read(desc)
        if (using != null && using.offset == 0 && using.length == descLength) {
            System.arraycopy(desc, 0, using.byteArray, 0, descLength)
            return using
        }
        return HashableByteArray(desc)
    }
}
