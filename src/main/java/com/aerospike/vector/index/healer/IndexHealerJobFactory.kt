/*
 * Declares one contract for building the objects of an index healing cycle: a coordinator job and
 * worker-side jobs, scan job sets, scan processors, and marker, acknowledgement and finalization
 * jobs. Most methods take the indexer node list and the cycle's HLC timestamp. Several also take a
 * set of invalid vertices and a per-layer list of highest indexed counts, labelled as coming from
 * a previous cycle.
 */
package com.aerospike.vector.index.healer

import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.healer.coordinator.job.IndexHealerCoordinatorJob
import com.aerospike.vector.index.healer.worker.VectorRecordScanProcessor
import com.aerospike.vector.index.healer.worker.VertexRecordScanProcessor
import com.aerospike.vector.index.healer.worker.job.IndexHealerWorkerAckJob
import com.aerospike.vector.index.healer.worker.job.IndexHealerWorkerCycleFinalizationJob
import com.aerospike.vector.index.healer.worker.job.IndexHealerWorkerJob
import com.aerospike.vector.index.healer.worker.job.IndexHealerWorkerMarkerJob
import com.aerospike.vector.index.healer.worker.job.IndexHealerWorkerScanJobs
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageId

interface IndexHealerJobFactory {

  /**
   * Unlike the scan methods, it also takes the principal node id. Its vertex set and layer counts
   * are not labelled as coming from a previous cycle.
   */
  fun createIndexHealerWorkerJob(
    indexerPrincipalNodeId: NodeId,
    indexerNodes: List<NodeId>,
    indexDefinition: InternalIndexDefinition,
    cycleHlcTimestamp: HlcTimestamp,
    invalidVertices: Set<HashableByteArray>,
    highestIndexedLayerCount: List<Long>,
  ): IndexHealerWorkerJob

  /**
   * Its inputs cover those of both scan processor methods below, with the indexer's master
   * partitions added.
   */
  fun createIndexHealerWorkerScanJobs(
    indexerNodes: List<NodeId>,
    indexDefinition: InternalIndexDefinition,
    previousHealingCycleInvalidVertices: Set<HashableByteArray>,
    previousHealingHighestIndexedLayerCount: List<Long>,
    indexerMasterPartitions: List<Int>,
    healerCycleHlcTimestamp: HlcTimestamp
  ): IndexHealerWorkerScanJobs

  /**
   * Gets the previous cycle's invalid vertices but not the layer counts.
   */
  fun createVertexScanProcessor(
    indexerNodes: List<NodeId>,
    indexDefinition: InternalIndexDefinition,
    previousHealingCycleInvalidVertices: Set<HashableByteArray>,
    healerCycleHlcTimestamp: HlcTimestamp
  ): VertexRecordScanProcessor

  /**
   * Gets the previous cycle's layer counts but not the invalid vertex set.
   */
  fun createVectorRecordScanProcess(
    indexerNodes: List<NodeId>,
    indexDefinition: InternalIndexDefinition,
    previousHealingCycleHighestIndexedLayerCount: List<Long>,
    healerCycleHlcTimestamp: HlcTimestamp
  ): VectorRecordScanProcessor

  /**
   * Identifies the index by id only, not by its full definition.
   */
  fun createIndexHealerWorkerCycleFinalizationJob(
    indexId: InternalIndexId,
    indexerNodes: List<NodeId>,
    healerCycleHlcTimestamp: HlcTimestamp
  ): IndexHealerWorkerCycleFinalizationJob

  /**
   * Takes a single principal node rather than the node list.
   */
  fun createIndexHealerWorkerAckJob(
    indexerPrincipalNodeId: NodeId,
    indexId: InternalIndexId,
    healerCycleHlcTimestamp: HlcTimestamp
  ): IndexHealerWorkerAckJob

  /**
   * Like the marker job method, takes no cycle timestamp.
   */
  fun createCoordinatorIndexHealerJob(
    indexDefinition: InternalIndexDefinition,
    indexerNodes: List<NodeId>
  ): IndexHealerCoordinatorJob

  /**
   * Built from a storage id and the current cycle's invalid vertices, with no node list or
   * timestamp.
   */
  fun createIndexHealerWorkerMarkerJob(
    storageId: StorageId,
    currentHealingCycleInvalidVertices: Set<HashableByteArray>
  ): IndexHealerWorkerMarkerJob

}
