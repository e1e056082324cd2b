/*
 * Fixed role names, which toString renders in lower-case hyphenated form.
 */
package com.aerospike.vector.auth

import java.util.Locale

enum class StaticRoles {
    ADMIN,
    READ_WRITE,
    ;

    override fun toString(): String {
        // For example, READ_WRITE becomes read-write.
        return name.replace("_", "-").lowercase(Locale.getDefault())
    }
}
