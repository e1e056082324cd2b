package com.aerospike.vector.interconnect

/**
 * Thrown when an interconnect endpoint belongs to no known node.
 */
class UnknownEndpointException(message: String) : Exception(message)
