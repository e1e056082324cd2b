// Stand-in for the maker's shared library functions com.aerospike.connect.io.assertReadable and
// com.aerospike.connect.io.readPassword (the library cannot be had).
@file:JvmName("Files")

package com.aerospike.connect.io

import java.io.File

/**
 * Throws an [IllegalArgumentException] with [message] unless this is a readable regular file.
 */
fun File.assertReadable(message: String) {
    require(isFile && canRead()) { message }
}

/**
 * Reads a password (or token) kept in a file: the UTF-8 text without its trailing line breaks.
 */
fun File.readPassword(): String {
    assertReadable("cannot read password file $this")
    val password = readText(Charsets.UTF_8).trimEnd('\r', '\n')
    require(password.isNotEmpty()) { "password file $this is empty" }
    return password
}

@JvmName("readPasswordFile")
fun readPassword(file: File): String = file.readPassword()
