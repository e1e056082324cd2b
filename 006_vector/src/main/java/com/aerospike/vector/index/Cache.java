/*
 * Builds and holds the protobuf file descriptor for the cache messages and service in this
 * package, plus a descriptor and reflective field accessor table for each of its seven message
 * types. All work happens once, in the static initializer. It parses the embedded serialized
 * descriptor against the descriptors of its three dependencies. It then takes each message type by
 * position and pairs it with the field names its accessor table uses. The per-message fields are
 * package-private, so only code in this package can read them, and any static access to the class
 * runs the initializer first.
 */
package com.aerospike.vector.index;

public final class Cache {
  /**
   * Private so the class is never instantiated; it only carries static state.
   */
  private Cache() {}
  /**
   * The body is empty, so calling this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes overload resolution pick the lite overload above; without it this call would
   * resolve to itself and recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Assigned once in the static block from message type position 0, and paired with the accessor
   * table declared just below; each following pair works the same way with the next position.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_CentroidMapEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_CentroidMapEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_CentroidMap_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_CentroidMap_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexCacheCentroidRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_NodeCacheStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_NodeCacheStatus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_NodeCacheMetrics_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_NodeCacheMetrics_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexCacheEntries_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexCacheEntries_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_InvalidateCacheEntriesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_InvalidateCacheEntriesRequest_fieldAccessorTable;

  /**
   * Returns the descriptor set in the static block; the later steps of that block call this too,
   * so they must stay after the assignment that builds it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but the static block assigns it exactly once, before anything reads it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized descriptor as escaped string pieces joined with +; it must stay
    // byte-exact, because any change can make parsing fail or alter the types built from it.
    java.lang.String[] descriptorData = {
      "\n\013cache.proto\022\020aerospike.vector\032\033google/p" +
      "rotobuf/empty.proto\032\013types.proto\032\016transa" +
      "ct.proto\"N\n\020CentroidMapEntry\022\016\n\006nodeId\030\001" +
      " \001(\004\022*\n\010centroid\030\002 \001(\0132\030.aerospike.vecto" +
      "r.Vector\"D\n\013CentroidMap\0225\n\tcentroids\030\001 \003" +
      "(\0132\".aerospike.vector.CentroidMapEntry\"\264" +
      "\001\n\031IndexCacheCentroidRequest\022\021\n\tsrcNodeI" +
      "d\030\001 \001(\004\022:\n\017indexDefinition\030\002 \001(\0132!.aeros" +
      "pike.vector.IndexDefinition\022\026\n\016indexTime" +
      "stamp\030\003 \001(\004\0220\n\tcentroids\030\004 \001(\0132\035.aerospike.vect" +
      "or.CentroidMap\"\256\001\n\017NodeCacheStatus\022\016\n\006no" +
      "deId\030\001 \001(\004\022*\n\007indexId\030\002 \001(\0132\031.aerospike." +
      "vector.IndexId\022*\n\010centroid\030\003 \001(\0132\030.aeros" +
      "pike.vector.Vector\0223\n\007metrics\030\004 \001(\0132\".ae" +
      "rospike.vector.NodeCacheMetrics\"\022\n\020NodeC" +
      "acheMetrics\"~\n\021IndexCacheEntries\022:\n\017inde" +
      "xDefinition\030\001 \001(\0132!.aerospike.vector.Ind" +
      "exDefinition\022\026\n\016indexTimestamp\030\002 \001(\004\022\025" +
      "\n\rrecordDigests\030\003 \003(\014\"h\n\035InvalidateCacheEntriesRequ" +
      "est\022\021\n\tsrcNodeId\030\001 \001(\004\0224\n\007entries\030\002 \003(\0132" +
      "#.aerospike.vector.IndexCacheEntries2\234\002\n" +
      "\014CacheService\022_\n\026SetIndexCacheCentroids\022" +
      "+.aerospike.vector.IndexCacheCentroidReq" +
      "uest\032\026.google.protobuf.Empty\"\000\022V\n\027Update" +
      "NodeCacheCentroid\022!.aerospike.vector.Nod" +
      "eCacheStatus\032\026.google.protobuf.Empty\"\000\022S" +
      "\n\024GetNodeCacheCentroid\022\026.google.protobuf." +
      "Empty\032!.aerospike.vector.NodeCacheStatus" +
      "\"\000B<\n\032com.aerospike.vector.indexP\001Z\034aero" +
      "spike.com/vector/protos/b\006proto3"
    };
    // The dependency descriptors let type references in the data resolve to messages defined
    // elsewhere; if a needed one is not supplied, building the file descriptor fails and class
    // initialization fails with it.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.aerospike.vector.client.Types.getDescriptor(),
          com.aerospike.vector.client.TransactOuterClass.getDescriptor(),
        });
    // Positions 0 to 6 follow the order in which the message types are declared in the data, so
    // reordering messages there shifts every index in this block.
    internal_static_aerospike_vector_CentroidMapEntry_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is the camel-case form of one field, listed in field-number order, so "NodeId"
    // maps to the getNodeId accessor; the count and order must match the message's fields.
    internal_static_aerospike_vector_CentroidMapEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_CentroidMapEntry_descriptor,
        new java.lang.String[] { "NodeId", "Centroid", });
    internal_static_aerospike_vector_CentroidMap_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_aerospike_vector_CentroidMap_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_CentroidMap_descriptor,
        new java.lang.String[] { "Centroids", });
    internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Four names for the four fields of this request, in field-number order 1 to 4.
    internal_static_aerospike_vector_IndexCacheCentroidRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor,
        new java.lang.String[] { "SrcNodeId", "IndexDefinition", "IndexTimestamp", "Centroids", });
    internal_static_aerospike_vector_NodeCacheStatus_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_aerospike_vector_NodeCacheStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeCacheStatus_descriptor,
        new java.lang.String[] { "NodeId", "IndexId", "Centroid", "Metrics", });
    internal_static_aerospike_vector_NodeCacheMetrics_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // An empty name array, because this message type declares no fields.
    internal_static_aerospike_vector_NodeCacheMetrics_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeCacheMetrics_descriptor,
        new java.lang.String[] { });
    internal_static_aerospike_vector_IndexCacheEntries_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // "RecordDigests" is a repeated bytes field, so its accessors handle a list rather than a
    // single value.
    internal_static_aerospike_vector_IndexCacheEntries_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexCacheEntries_descriptor,
        new java.lang.String[] { "IndexDefinition", "IndexTimestamp", "RecordDigests", });
    internal_static_aerospike_vector_InvalidateCacheEntriesRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // "Entries" is a repeated message field holding the per-index entries to invalidate.
    internal_static_aerospike_vector_InvalidateCacheEntriesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_InvalidateCacheEntriesRequest_descriptor,
        new java.lang.String[] { "SrcNodeId", "Entries", });
    // Each of these three calls only runs that dependency's getDescriptor, and its return value is
    // discarded.
    com.google.protobuf.EmptyProto.getDescriptor();
    com.aerospike.vector.client.Types.getDescriptor();
    com.aerospike.vector.client.TransactOuterClass.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
