// Stand-in for the maker's shared library object com.aerospike.connect.logging.AboutConnector
// (the library cannot be had); members as the project code calls them.
package com.aerospike.connect.logging

import java.util.Properties

/**
 * Name and version of the running program, from the class-path resource
 * `com/aerospike/connect/logging/about.properties` (keys `name`, `version`) when the build
 * provides it, else from the jar manifest.
 */
object AboutConnector {
    private val about: Properties = Properties().apply {
        AboutConnector::class.java.getResourceAsStream("about.properties")?.use { load(it) }
    }

    val name: String =
        about.getProperty("name")
            ?: AboutConnector::class.java.`package`?.implementationTitle
            ?: "vector-db"

    val version: String =
        about.getProperty("version")
            ?: AboutConnector::class.java.`package`?.implementationVersion
            ?: "unknown"
}
