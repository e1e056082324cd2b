/*
 * Exception with no message or cause, named for failed join sends.
 */
package com.aerospike.vector.cluster

class JoinSendException : Exception()
