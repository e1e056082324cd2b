/*
 * Builds the protobuf file descriptor for the cache messages and service once, when the class
 * loads. The static block parses the serialized descriptor, links it to three imported file
 * descriptors, then picks each message type by position. It pairs each type with a field accessor
 * table that lets the message classes of this package read and write fields by name through
 * reflection. Every static field is set before getDescriptor can be called, and
 * registerAllExtensions adds nothing to either kind of registry.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.proto.Types;
import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static members, and the private constructor keeps it from being instantiated.
 */
public final class Cache {
  private Cache() {}
  /**
   * The body is empty, so the registry passed in comes back unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Hands off to the lite overload; the cast always succeeds because ExtensionRegistry extends
   * ExtensionRegistryLite, so both overloads behave the same.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor-table pair is final and assigned exactly once in the static
   * block, in the same order as the message types in the file.
   */
  static final Descriptors.Descriptor
    internal_static_aerospike_vector_CentroidMapEntry_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_CentroidMapEntry_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_aerospike_vector_CentroidMap_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_CentroidMap_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexCacheCentroidRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_aerospike_vector_NodeCacheStatus_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_NodeCacheStatus_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_aerospike_vector_NodeCacheMetrics_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_NodeCacheMetrics_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_aerospike_vector_IndexCacheEntries_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexCacheEntries_fieldAccessorTable;

  /**
   * Returns the descriptor built by the static initializer; class initialization finishes before
   * this method can run, so callers never see it unset.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but in the code shown it is assigned only once, in the static block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes held as string literals; the order of message types inside them
    // fixes the get(0) to get(5) indices used below.
    String[] descriptorData = {
      "\n\013cache.proto\022\020aerospike.vector\032\033google" +
      "/protobuf/empty.proto\032\013types.proto\032\022inde" +
      "x-server.proto\"N\n\020CentroidMapEntry\022\016\n\006no" +
      "deId\030\001 \001(\004\022*\n\010centroid\030\002 \001(\0132\030.aerospik" +
      "e.vector.Vector\"D\n\013CentroidMap\0225\n\tcentro" +
      "ids\030\001 \003(\0132\".aerospike.vector.CentroidMap" +
      "Entry\"\366\001\n\031IndexCacheCentroidRequest\022\021\n\ts" +
      "rcNodeId\030\001 \001(\004\022:\n\017internalIndexId\030\002 \001(\0132" +
      "!.aerospike.vector.InternalIndexId\022\026\n\016in" +
      "dexTimestamp\030\003 \001(\004\0225\n\016queryCentroids\030\004 \001" +
      "(\0132\035.aerospike.vector.CentroidMap\022;\n\024inde" +
      "xUpdateCentroids\030\005 \001(\0132\035.aerospike.vecto" +
      "r.CentroidMap\"\256\001\n\017NodeCacheStatus\022\016\n\006nod" +
      "eId\030\001 \001(\004\022*\n\007indexId\030\002 \001(\0132\031.aerospike." +
      "vector.IndexId\022*\n\010centroid\030\003 \001(\0132\030.aeros" +
      "pike.vector.Vector\0223\n\007metrics\030\004 \001(\0132\".ae" +
      "rospike.vector.NodeCacheMetrics\"\022\n\020NodeC" +
      "acheMetrics\"y\n\021IndexCacheEntries\0225\n\ndefin" +
      "ition\030\001 \001(\0132!.aerospike.vector.IndexDefin" +
      "ition\022\026\n\016indexTimestamp\030\002 \001(\004\022\025\n\rrecordD" +
      "igests\030\003 \003(\f2\234\002\n\014CacheService\022_\n\026SetInde" +
      "xCacheCentroids\022+.aerospike.vector.IndexC" +
      "acheCentroidRequest\032\026.google.protobuf.Emp" +
      "ty\"\000\022V\n\027UpdateNodeCacheCentroid\022!.aerospi" +
      "ke.vector.NodeCacheStatus\032\026.google.protob" +
      "uf.Empty\"\000\022S\n\024GetNodeCacheCentroid\022\026.goog" +
      "le.protobuf.Empty\032!.aerospike.vector.Node" +
      "CacheStatus\"\000B<\n\032com.aerospike.vector.ind" +
      "exP\001Z\034aerospike.com/vector/protos/b\006prot" +
      "o3"
    };
    // Parses the bytes and resolves the types they reference against the three dependency
    // descriptors; calling each getDescriptor first makes sure those classes are initialized.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          EmptyProto.getDescriptor(),
          Types.getDescriptor(),
          IndexServer.getDescriptor(),
        });
    // The lookup is by position, so if the message order in the data changed, each accessor table
    // would be bound to the wrong message.
    internal_static_aerospike_vector_CentroidMapEntry_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are listed in field order and in camel case; for example, "NodeId" binds to accessors
    // such as getNodeId on the message class.
    internal_static_aerospike_vector_CentroidMapEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_CentroidMapEntry_descriptor,
        new String[] { "NodeId", "Centroid", });
    internal_static_aerospike_vector_CentroidMap_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_aerospike_vector_CentroidMap_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_CentroidMap_descriptor,
        new String[] { "Centroids", });
    internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Five names for five fields; "QueryCentroids" and "IndexUpdateCentroids" both resolve to
    // accessors of message-typed fields.
    internal_static_aerospike_vector_IndexCacheCentroidRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor,
        new String[] { "SrcNodeId", "InternalIndexId", "IndexTimestamp", "QueryCentroids", "IndexUpdateCentroids", });
    internal_static_aerospike_vector_NodeCacheStatus_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_aerospike_vector_NodeCacheStatus_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeCacheStatus_descriptor,
        new String[] { "NodeId", "IndexId", "Centroid", "Metrics", });
    internal_static_aerospike_vector_NodeCacheMetrics_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // The empty name array means NodeCacheMetrics has no fields for reflection to reach.
    internal_static_aerospike_vector_NodeCacheMetrics_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeCacheMetrics_descriptor,
        new String[] { });
    internal_static_aerospike_vector_IndexCacheEntries_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_aerospike_vector_IndexCacheEntries_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexCacheEntries_descriptor,
        new String[] { "Definition", "IndexTimestamp", "RecordDigests", });
    // These repeat calls return descriptors that are already built and change no state in this
    // class.
    EmptyProto.getDescriptor();
    Types.getDescriptor();
    IndexServer.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
