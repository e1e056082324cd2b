/*
 * Hashes and checks passwords with jBCrypt.
 */
package com.aerospike.vector.auth.kvs

import jakarta.inject.Singleton
import org.mindrot.jbcrypt.BCrypt

@Singleton
class BcryptPasswordEncoder(private val rounds : Int = 10) : PasswordEncoder {

    override fun encode(rawPassword: String): String {
        // Each call draws a fresh random salt, so hashing one password twice gives different
        // strings; rounds is the log2 cost, so the default 10 means 2^10 iterations.
        return BCrypt.hashpw(rawPassword, BCrypt.gensalt(rounds))
    }

    override fun verifyHash(password: String, hash: String): Boolean {
        // The salt and cost are read from the stored hash, so hashes made with another round count
        // still verify.
        return BCrypt.checkpw(password, hash)
    }


}
