package com.aerospike.vector

/**
 * Entry point that hands the raw command-line arguments unchanged to VectorDbMain.start.
 */
fun main(args: Array<String>) = VectorDbMain().start(args)
