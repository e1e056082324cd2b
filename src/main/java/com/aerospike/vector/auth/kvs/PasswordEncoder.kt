/*
 * Contract for hashing passwords; Guice uses BcryptPasswordEncoder when no explicit binding
 * overrides it.
 */
package com.aerospike.vector.auth.kvs

import com.google.inject.ImplementedBy

@ImplementedBy(BcryptPasswordEncoder::class)
interface PasswordEncoder {
    fun encode(rawPassword: String): String
    fun verifyHash(password: String, hash: String): Boolean
}
