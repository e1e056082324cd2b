package com.aerospike.vector.heartbeat

/**
 * An Exception subclass that passes only its message string up to Exception.
 */
class ClusterNameMismatchException(msg: String) : Exception(msg)
