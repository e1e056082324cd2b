/*
 * Converts index ids to and from colon-joined strings: namespace and name, plus a creation
 * timestamp for internal ids, with the log forms reusing these strings.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.hlc.HlcTimestamp

internal fun IndexId.toIdString(): String {
    return "${namespace}:${name}"
}

internal fun IndexId.toLogString(): String {
    return toIdString()
}

internal fun InternalIndexId.toIdString(): String {
    return "${indexId.toIdString()}:${HlcTimestamp(indexCreatedTimestamp.toULong())}"
}

@Throws(IllegalArgumentException::class)
internal fun String.toInternalIndexId(): InternalIndexId {
    // A namespace or name containing a colon gives more than three parts and is rejected, and a
    // non-numeric third part makes toLong throw NumberFormatException, which is a kind of
    // IllegalArgumentException.
    val parts = split(":")
    if (parts.size != 3) {
        throw IllegalArgumentException("invalid index id: $this")
    }
    val timestamp = parts[2].toLong()
    return InternalIndexId.newBuilder()
        .setIndexId(
            IndexId.newBuilder()
                .setNamespace(parts[0])
                .setName(parts[1])
                .build()
        )
        .setIndexCreatedTimestamp(timestamp)
        .build()
}

internal fun InternalIndexId.toLogString(): String {
    return toIdString()
}
