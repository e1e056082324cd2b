/*
 * Validates namespace, set and field names for storage. Each wrapper passes its label and byte
 * limit to validateStorageName, which throws IllegalArgumentException with that label at the first
 * failed check.
 */
package com.aerospike.vector.storage

import java.util.regex.Pattern

private val p = Pattern.compile("^[a-zA-Z0-9_-]+$")

fun String.validateAsNamespaceName() {
    validateStorageName("namespace", MAX_NAMESPACE_NAME_LENGTH)
}

fun String.validateAsSetName() {
    validateStorageName("set", MAX_SET_NAME_LENGTH)
}

fun String.validateAsFieldName() {
    validateStorageName("field", MAX_FIELD_NAME_LENGTH)
}

fun String.validateStorageName(type: String, maxLength: Int) {
    require(isNotBlank()) { "invalid $type name - must not be empty" }
    // Length is counted in UTF-8 bytes, and a name exactly at maxLength passes; for example, a
    // 31-byte namespace name is accepted.
    val sizeInBytes = toByteArray(Charsets.UTF_8).size
    require(sizeInBytes <= maxLength) {
        "invalid $type name '$this' - must be less than $maxLength characters"
    }
    require(p.matcher(this).matches()) {
        "invalid $type name '$this' - only alphanumeric characters, '-' and '_' allowed"
    }
    // The comparison is case-sensitive, so only the exact lowercase "null" is rejected and "NULL"
    // passes.
    require(trim() != reservedStorageName) {
        "invalid $type name '$this' - reserved name 'null' cannot be used"
    }
}

private const val reservedStorageName = "null"
const val MAX_NAMESPACE_NAME_LENGTH = 31
const val MAX_SET_NAME_LENGTH = 63
const val MAX_FIELD_NAME_LENGTH = 15
