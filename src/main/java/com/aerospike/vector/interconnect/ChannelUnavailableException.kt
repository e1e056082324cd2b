/*
 * Exception subclass that only passes its message to the superclass.
 */
package com.aerospike.vector.interconnect

class ChannelUnavailableException(message: String) : Exception(message)
