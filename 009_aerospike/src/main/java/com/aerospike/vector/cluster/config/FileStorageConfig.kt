/*
 * Maps the storage directory setting, which is also accepted under the JSON keys dir or directory.
 */
package com.aerospike.vector.cluster.config

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

data class FileStorageConfig(
    @JsonProperty("storage-dir")
    @JsonAlias("dir", "directory")
    val storageDir: String
) : StorageConfig()
