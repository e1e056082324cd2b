package com.aerospike.vector.index;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the BatchIndexMergeProxyRequest message and its builder, so code that
 * only reads the fields can accept either. Unset scalar and string fields read as their proto3
 * defaults rather than null; only internalIndexId reports presence, through hasInternalIndexId.
 */
public interface BatchIndexMergeProxyRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:aerospike.vector.BatchIndexMergeProxyRequest)
    MessageOrBuilder {

  /**
   * <pre>
   *the srcNodeId will be used to return the QP back the batchProgress
   * </pre>
   *
   * <code>uint64 srcNodeId = 1;</code>
   */
  long getSrcNodeId();

  /**
   * <pre>
   *Internal index to different between indexes with the same name, but destined to different nodes.
   * </pre>
   *
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
   */
  boolean hasInternalIndexId();
  /**
   * <pre>
   *Internal index to different between indexes with the same name, but destined to different nodes.
   * </pre>
   *
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
   */
  InternalIndexId getInternalIndexId();
  /**
   * <pre>
   *Internal index to different between indexes with the same name, but destined to different nodes.
   * </pre>
   *
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
   */
  InternalIndexIdOrBuilder getInternalIndexIdOrBuilder();

  /**
   * <code>string batchIndexId = 3;</code>
   */
  String getBatchIndexId();
  /**
   * <code>string batchIndexId = 3;</code>
   */
  ByteString
  getBatchIndexIdBytes();

  /**
   * <pre>
   *Sending graph vertex Ids avoids the lookup on the qp, and makes the peer responsible for merging
   * the node into the index, if needed per the current index-definition stored on the qp.
   * </pre>
   *
   * <code>repeated bytes graphVertexIds = 4;</code>
   */
  List<ByteString> getGraphVertexIdsList();
  /**
   * <pre>
   *Sending graph vertex Ids avoids the lookup on the qp, and makes the peer responsible for merging
   * the node into the index, if needed per the current index-definition stored on the qp.
   * </pre>
   *
   * <code>repeated bytes graphVertexIds = 4;</code>
   */
  int getGraphVertexIdsCount();
  /**
   * <pre>
   *Sending graph vertex Ids avoids the lookup on the qp, and makes the peer responsible for merging
   * the node into the index, if needed per the current index-definition stored on the qp.
   * </pre>
   *
   * <code>repeated bytes graphVertexIds = 4;</code>
   */
  ByteString getGraphVertexIds(int index);
}
