/*
 * Wires the storage interfaces to their Aerospike implementations for Guice, so code that injects
 * the abstract storage types gets the Aerospike variants. It also supplies a named StorageId that
 * pairs the metadata namespace with a fixed set for batch index metadata.
 */
package com.aerospike.vector.storage.inject

import com.aerospike.vector.storage.AerospikeStorageFactory
import com.aerospike.vector.storage.AerospikeStorageId
import com.aerospike.vector.storage.AerospikeStorageKvs
import com.aerospike.vector.storage.AerospikeStorageRecordGrpcConverter
import com.aerospike.vector.storage.AerospikeStorageRecordIdLocalizer
import com.aerospike.vector.storage.AerospikeStorageRecordIdSerde
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecordGrpcConverter
import com.aerospike.vector.storage.StorageRecordIdLocalizer
import com.aerospike.vector.storage.StorageRecordIdSerde
import com.aerospike.vector.storage.StorageType
import com.aerospike.vector.storage.cluster.AerospikeClusterMetaStore
import com.aerospike.vector.storage.cluster.ClusterMetaStore
import com.aerospike.vector.storage.index.AerospikeIndexMetaStore
import com.aerospike.vector.storage.index.IndexMetaStore
import com.google.inject.AbstractModule
import com.google.inject.Provides

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

class AerospikeStorageGuiceModule : AbstractModule() {
  override fun configure() {
    bind(StorageType::class.java).toInstance(StorageType.AEROSPIKE)
    // Both metadata stores are built when the injector starts rather than on first use, and one
    // instance is shared.
    bind(ClusterMetaStore::class.java)
        .to(AerospikeClusterMetaStore::class.java)
        .asEagerSingleton()
    bind(IndexMetaStore::class.java).to(AerospikeIndexMetaStore::class.java).asEagerSingleton()
    // These bindings have no scope, so Guice builds a new implementation for each injection point.
    bind(StorageKvs::class.java).to(AerospikeStorageKvs::class.java)
    bind(StorageRecordIdSerde::class.java).to(AerospikeStorageRecordIdSerde::class.java)
    bind(StorageRecordGrpcConverter::class.java).to(AerospikeStorageRecordGrpcConverter::class.java)
    bind(StorageRecordIdLocalizer::class.java).to(AerospikeStorageRecordIdLocalizer::class.java)
    bind(StorageFactory::class.java).to(AerospikeStorageFactory::class.java)
  }

  /**
   * The namespace comes from a String bound under the metadataNamespace name. For example,
   * namespace "meta" yields a storage id of ("meta", "batch-index-meta").
   */
  @Provides
  @Singleton
  @Named("com.aerospike.vector.batchMetadataStorageId")
  @Inject
  fun batchMetadataStorageId(
    @Named("com.aerospike.vector.metadataNamespace") metadataNamespace: String
  ): StorageId {
    return AerospikeStorageId(metadataNamespace, BATCH_META_SET)
  }

  companion object {
    const val BATCH_META_SET = "batch-index-meta"
  }
}
