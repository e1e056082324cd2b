/*
 * Converts the vector service's protobuf keys into Aerospike client keys, and converts local
 * values to and from Aerospike bin values. A vector is stored as a byte array that starts with an
 * ASCII marker and continues with the vector's protobuf encoding. toLocalValue reverses toAsValue
 * by checking for that marker and decoding the rest. Any input that lacks the marker or fails to
 * decode is returned unchanged.
 */
package com.aerospike.vector.storage.conversions

import com.aerospike.client.Value
import com.aerospike.vector.VectorExtensions
import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.storage.AerospikeStorageId
import com.aerospike.vector.storage.AerospikeStorageRecordId
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageRecordId
import com.google.protobuf.CodedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.util.Arrays

/**
 * A serialized vector starts with these bytes, so on read a vector can be told apart from a plain
 * byte-array bin.
 */
val VECTOR_MAGIC = "c.aero.vec.magic".toByteArray(
    charset = Charsets.US_ASCII
)

fun Key.toStorageId(): StorageId {
    val asSet = if (this.hasSet()) {
        this.set
    } else {
        null
    }

    return AerospikeStorageId(namespace, asSet)
}

fun Key.toStorageRecordId(): StorageRecordId {
    // The cast holds because toStorageId above always builds an AerospikeStorageId.
    val id = this.toStorageId() as AerospikeStorageId
    return AerospikeStorageRecordId(
        com.aerospike.client.Key(
            id.namespace, id.set, this.asAsValue()
        )
    )
}

/**
 * The first field that is present wins, checked in the order string, bytes, int, long; a key with
 * none of them throws.
 */
fun Key.asAsValue(): com.aerospike.client.Value {
    return when {
        hasStringValue() -> Value.get(stringValue)
        hasBytesValue() -> Value.get(bytesValue.toByteArray())
        hasIntValue() -> Value.get(intValue)
        hasLongValue() -> Value.get(longValue)
        else -> throw Exception("unknown value type $this")
    }
}

/**
 * If the record has the user-key bin, the key is rebuilt with the same namespace, digest and set
 * plus that user key. Otherwise the key is kept as is, which includes a null record.
 */
fun com.aerospike.client.Key.toStorageRecordId(record: com.aerospike.client.Record?): StorageRecordId {
    return AerospikeStorageRecordId(
        if (record?.bins != null && record.bins.containsKey("_proximus_uk_")) {
            val userKey = Value.get(
                record.bins.get("_proximus_uk_")
            )
            com.aerospike.client.Key(
                this.namespace, this.digest, this.setName, userKey
            )
        } else {
            this
        }
    )
}

fun Any.toAsValue(): Value {
    val valueInput = when (this) {
        is Vector -> {
            val bos = ByteArrayOutputStream()
            DataOutputStream(bos).use { os ->
                os.write(VECTOR_MAGIC)
                // The protobuf encoding is written right after the marker, and toLocalValue relies
                // on that layout.
                writeTo(os)
                os.flush()
            }
            bos.toByteArray()
        }

        is ULong -> {
            // Kotlin's toLong keeps the bits, so values above Long.MAX_VALUE come out negative;
            // for example, ULong.MAX_VALUE becomes -1.
            toLong()
        }

        else -> this
    }
    return Value.get(valueInput)
}

fun Any.toLocalValue(): Any {
    if (this !is ByteArray) {
        return this
    }

    // An array shorter than the marker cannot hold it, so it is returned as raw bytes.
    if (this.size < VECTOR_MAGIC.size) {
        return this
    }

    val comparison = Arrays.mismatch(
        VECTOR_MAGIC, 0,
        VECTOR_MAGIC.size, this, 0, VECTOR_MAGIC.size
    )
    // mismatch returns -1 only when the first VECTOR_MAGIC.size bytes equal the marker.
    if (comparison == -1) {
        val stream = DataInputStream(ByteArrayInputStream(this))
        stream.skipBytes(VECTOR_MAGIC.size)
        try {
            return with(VectorExtensions) {
                CodedInputStream.newInstance(
                    stream
                ).toVector()
            }
        } catch (ignore: Exception) {
            // not a decodable vector, fall back to the raw bytes
        }
    }

    return this
}
