/*
 * Lists storage backends; AEROSPIKE is the only constant.
 */
package com.aerospike.vector.storage

import java.util.Locale
import kotlin.text.titlecase

enum class StorageType {
    AEROSPIKE;

    /**
     * AEROSPIKE begins uppercase and has no underscores, so it prints unchanged.
     */
    override fun toString(): String =
        name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            .replace("_", " ")
}
