/*
 * A storage option whose only setting, a memory cap, defaults to Int.MAX_VALUE.
 */
package com.aerospike.vector.cluster.config

data class MemoryStorageConfig(
  val maxMemory: Int = Int.MAX_VALUE
) : StorageConfig()
