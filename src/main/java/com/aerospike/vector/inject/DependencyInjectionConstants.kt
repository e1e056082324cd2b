/*
 * Defines four string constants, each a dotted name under com.aerospike.vector, for the batch
 * metadata storage id, cluster name, metadata namespace and self node id.
 */
package com.aerospike.vector.inject

object DependencyInjectionConstants {
    const val BATCH_METADATA_STORAGE_ID_ANNOTATION: String = "com.aerospike.vector.batchMetadataStorageId"
    const val CLUSTER_NAME_ANNOTATION: String = "com.aerospike.vector.clusterName"
    const val METADATA_AEROSPIKE_NAMESPACE_ANNOTATION: String = "com.aerospike.vector.metadataNamespace"
    const val SELF_NODE_ID_ANNOTATION: String = "com.aerospike.vector.selfNodeId"
}
