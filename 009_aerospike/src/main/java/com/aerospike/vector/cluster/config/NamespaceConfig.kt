/*
 * Namespace settings: storage must be given, and partitions and replicationFactor default to 512
 * and 2.
 */
package com.aerospike.vector.cluster.config

data class NamespaceConfig(
  val storage: StorageConfig,
  val partitions: Int = 512,
  val replicationFactor: Int = 2
)
