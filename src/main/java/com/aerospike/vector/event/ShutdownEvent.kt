package com.aerospike.vector.event

/**
 * Signals application shutdown.
 */
class ShutdownEvent {}
