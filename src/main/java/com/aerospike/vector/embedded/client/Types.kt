/*
 * Declares function types for loggers that each accept one message string.
 */
package com.aerospike.vector.embedded.client

typealias AerospikeCtlLogger = (String) -> Unit

typealias JsonLogger = (String) -> Unit
