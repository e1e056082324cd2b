package com.aerospike.vector.index;

import com.aerospike.vector.cluster.Cluster;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the BatchIndexMergeRequest message and its builder. The epoch and
 * internalIndexId fields are messages and report presence through their has methods; srcNodeId and
 * hlcTimestamp read as zero when unset, so zero cannot be told apart from absent.
 */
public interface BatchIndexMergeRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:aerospike.vector.BatchIndexMergeRequest)
    MessageOrBuilder {

  /**
   * <pre>
   *Id of the querying node (QPid), to send back batchProgress to
   * </pre>
   *
   * <code>uint64 srcNodeId = 1;</code>
   */
  long getSrcNodeId();

  /**
   * <code>.aerospike.vector.ClusterEpoch epoch = 2;</code>
   */
  boolean hasEpoch();
  /**
   * <code>.aerospike.vector.ClusterEpoch epoch = 2;</code>
   */
  Cluster.ClusterEpoch getEpoch();
  /**
   * <code>.aerospike.vector.ClusterEpoch epoch = 2;</code>
   */
  Cluster.ClusterEpochOrBuilder getEpochOrBuilder();

  /**
   * <pre>
   *This is the Hybrid Logical Clock timestamp, used by peers to close inserts from a QP with views
   * older than this timestamp
   * </pre>
   *
   * <code>uint64 hlcTimestamp = 3;</code>
   */
  long getHlcTimestamp();

  /**
   * <pre>
   *Targeted Index used to seperate indexes wit the same name
   * </pre>
   *
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 4;</code>
   */
  boolean hasInternalIndexId();
  /**
   * <pre>
   *Targeted Index used to seperate indexes wit the same name
   * </pre>
   *
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 4;</code>
   */
  InternalIndexId getInternalIndexId();
  /**
   * <pre>
   *Targeted Index used to seperate indexes wit the same name
   * </pre>
   *
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 4;</code>
   */
  InternalIndexIdOrBuilder getInternalIndexIdOrBuilder();

  /**
   * <pre>
   *UUID associated with this BatchIndexMergeJob
   * </pre>
   *
   * <code>string batchIndexId = 5;</code>
   */
  String getBatchIndexId();
  /**
   * <pre>
   *UUID associated with this BatchIndexMergeJob
   * </pre>
   *
   * <code>string batchIndexId = 5;</code>
   */
  ByteString
  getBatchIndexIdBytes();
}
