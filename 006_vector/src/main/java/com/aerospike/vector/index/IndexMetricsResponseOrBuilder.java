package com.aerospike.vector.index;

/**
 * Read-only view shared by the message and its builder, so callers can read metrics from either
 * without building first.
 */
public interface IndexMetricsResponseOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>uint64 srcNodeId = 1;</code>
   */
  long getSrcNodeId();

  /**
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  java.util.List<IndexMetrics>
      getIndexMetricsList();
  /**
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  IndexMetrics getIndexMetrics(int index);
  /**
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  int getIndexMetricsCount();
  /**
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  java.util.List<? extends IndexMetricsOrBuilder>
      getIndexMetricsOrBuilderList();
  /**
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  IndexMetricsOrBuilder getIndexMetricsOrBuilder(
      int index);
}
