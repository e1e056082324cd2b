/*
 * Defines an Exception subclass that only forwards its message to Exception.
 */
package com.aerospike.vector.heartbeat

class ObsoleteHeartbeatMessageException(message: String) : Exception(message)
