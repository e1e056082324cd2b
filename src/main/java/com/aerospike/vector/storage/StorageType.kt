/*
 * Lists the supported storage backends. Each has a display name, which fromString matches
 * case-insensitively, and a fixed partition count.
 */
package com.aerospike.vector.storage

import java.util.Locale

enum class StorageType {
    AEROSPIKE;

    companion object {
        /**
         * Returns null when no entry matches; for example, "aerospike" matches AEROSPIKE.
         */
        fun fromString(str: String): StorageType? {
            // ignore case
            return entries.find { it.toString().equals(str, ignoreCase = true) }
        }
    }

    override fun toString(): String {
        // Only a lowercase first character is title-cased, so AEROSPIKE displays unchanged as
        // "AEROSPIKE".
        return name.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }.replace("_", "-")
    }

    fun numPartitions(): Int = when(this) {
        AEROSPIKE -> 4096
    }
}
