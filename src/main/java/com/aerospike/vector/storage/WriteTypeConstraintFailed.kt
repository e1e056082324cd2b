package com.aerospike.vector.storage

/**
 * Thrown when trying to insert a record that already exists, or update a record that does not exist.
 */
class WriteTypeConstraintFailed(e: Exception): Exception(e) {}
