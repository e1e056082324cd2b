package com.aerospike.vector.index;

/**
 * Read-only view shared by the message and its builder, so callers can read a status response
 * without caring which of the two they hold. The batch status list keeps wire order, and an absent
 * list reads as empty, never null.
 */
public interface BatchIndexStatusResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:aerospike.vector.BatchIndexStatusResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>uint64 srcNodeId = 1;</code>
   * @return The srcNodeId.
   */
  long getSrcNodeId();

  /**
   * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
   */
  java.util.List<com.aerospike.vector.index.BatchIndexMergeStatus> 
      getBatchStatusList();
  /**
   * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
   */
  com.aerospike.vector.index.BatchIndexMergeStatus getBatchStatus(int index);
  /**
   * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
   */
  int getBatchStatusCount();
  /**
   * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
   */
  java.util.List<? extends com.aerospike.vector.index.BatchIndexMergeStatusOrBuilder> 
      getBatchStatusOrBuilderList();
  /**
   * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
   */
  com.aerospike.vector.index.BatchIndexMergeStatusOrBuilder getBatchStatusOrBuilder(
      int index);
}
