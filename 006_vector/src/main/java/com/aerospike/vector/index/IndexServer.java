/*
 * Builds the protobuf descriptors for fifteen index-server message types when the class loads, and
 * holds them for the message classes in this package. The static initializer parses an embedded
 * serialized file descriptor and links it to the Empty, Types and Cluster descriptors. It then
 * takes each message descriptor by its position and pairs it with a FieldAccessorTable that lists
 * that message's field names. Every field is set inside that one static block, so getDescriptor
 * and all descriptor fields are ready once any member of the class is first touched. If the
 * descriptor fails to build, class initialization fails and the class cannot be used.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.Types;
import com.aerospike.vector.cluster.Cluster;

/**
 * A holder of static descriptor state only; it has no instance data, and every value it exposes is
 * fixed once class initialization finishes.
 */
public final class IndexServer {
  /**
   * The private constructor keeps the class from being instantiated, because all of its members
   * are static.
   */
  private IndexServer() {}
  /**
   * The body is empty because this descriptor declares no extensions, so the registry passed in is
   * left unchanged; callers can still invoke it the same way they would for any protobuf file.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full ExtensionRegistry, which is a subclass of ExtensionRegistryLite; it adds
   * nothing of its own and forwards to the lite variant.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast is needed to reach the other overload: without it, overload resolution would choose
    // this more specific method again and the call would recurse until the stack overflowed.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a pair of fields, a Descriptor and its FieldAccessorTable. They are
   * static final and package-private, and the static block below assigns each of them exactly
   * once.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexCreateOperation_descriptor;
  /**
   * The accessor table maps this message's fields to getter and setter methods by name. Protobuf
   * resolves those methods through reflection the first time field accessors are initialized for
   * the message and builder classes, not when this table is built.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexCreateOperation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexDeleteOperation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexDeleteOperation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_InternalIndexId_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_InternalIndexId_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_BatchIndexMergeProxyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_BatchIndexMergeProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexLogEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexLogEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexLogEntryList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexLogEntryList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_BatchIndexMergeRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_BatchIndexMergeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_BatchIndexMergeStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_BatchIndexMergeStatus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_RequestPerformanceMetrics_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_RequestPerformanceMetrics_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexMetrics_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexMetrics_fieldAccessorTable;
  /**
   * IndexMetricsResponse is the message whose read-only view is IndexMetricsResponseOrBuilder,
   * with the accessors getSrcNodeId and the getIndexMetrics family.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_BatchIndexStatusResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_NodeBatchIndexMergeComplete_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_NodeBatchIndexMergeComplete_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_EvictCachedVerticesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_EvictCachedVerticesRequest_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block; once the class is initialized this
   * never returns null to outside callers.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * This field is not final, but it is written only once, at the start of the static block, before
   * anything reads it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The encoded descriptor is split into concatenated literal pieces that together form one
    // array element. internalBuildGeneratedFileFrom joins the elements and turns each char into
    // one byte, so any hand edit to these escapes changes the bytes and breaks parsing.
    String[] descriptorData = {
      "\n\022index-server.proto\022\020aerospike.vector\032\033g" +
      "oogle/protobuf/empty.proto\032\013types.proto\032" +
      "\rcluster.proto\"M\n\024IndexCreateOperation\0225\n" +
      "\ndefinition\030\001 \001(\0132!.aerospike.vector.Inde" +
      "xDefinition\"\204\001\n\024IndexDeleteOperation\0225\n\n" +
      "definition\030\001 \001(\0132!.aerospike.vector.Inde" +
      "xDefinition\022\035\n\025indexCreatedTimestamp\030\002 \001(" +
      "\003\022\026\n\016clearedStorage\030\003 \001(\b\"\\\n\017InternalInde" +
      "xId\022*\n\007indexId\030\001 \001(\0132\031.aerospike.vector." +
      "IndexId\022\035\n\025indexCreatedTimestamp\030\002 \001(\003\"\207\001" +
      "\n\033BatchIndexMergeProxyRequest\022:\n\017interna" +
      "lIndexId\030\001 \001(\0132!.aerospike.vector.Interna" +
      "lIndexId\022\024\n\014batchIndexId\030\002 \001(\t\022\026\n\016graphV" +
      "ertexIds\030\003 \003(\014\"\270\001\n\rIndexLogEntry\022\024\n\014hlcTi" +
      "mestamp\030\001 \001(\004\022A\n\017createOperation\030\002 \001(\0132&." +
      "aerospike.vector.IndexCreateOperationH\000\022A" +
      "\n\017deleteOperation\030\003 \001(\0132&.aerospike.vecto" +
      "r.IndexDeleteOperationH\000B\013\n\toperation\"E\n" +
      "\021IndexLogEntryList\0220\n\007entries\030\001 \003(\0132\037.aer" +
      "ospike.vector.IndexLogEntry\"\270\001\n\026BatchInd" +
      "exMergeRequest\022\021\n\tsrcNodeId\030\001 \001(\004\022-\n\005epoc" +
      "h\030\002 \001(\0132\036.aerospike.vector.ClusterEpoch\022\024" +
      "\n\014hlcTimestamp\030\003 \001(\004\0220\n\005index\030\004 \001(\0132!.aer" +
      "ospike.vector.IndexDefinition\022\024\n\014batchInd" +
      "exId\030\005 \001(\t\"i\n\025BatchIndexMergeStatus\022:\n\017in" +
      "ternalIndexId\030\001 \001(\0132!.aerospike.vector.In" +
      "ternalIndexId\022\024\n\014batchIndexId\030\002 \001(\t\"@\n\031R" +
      "equestPerformanceMetrics\022\017\n\007latency\030\001 \001(" +
      "\001\022\022\n\ninProgress\030\002 \001(\004\"\217\002\n\014IndexMetrics\022:" +
      "\n\017internalIndexId\030\001 \001(\0132!.aerospike.vecto" +
      "r.InternalIndexId\022!\n\031inMemoryIndexingQueu" +
      "eSize\030\002 \001(\r\022A\n\014queryMetrics\030\003 \001(\0132+.aeros" +
      "pike.vector.RequestPerformanceMetrics\022B\n\r" +
      "updateMetrics\030\004 \001(\0132+.aerospike.vector.Re" +
      "questPerformanceMetrics\022\031\n\021batchMergeLate" +
      "ncy\030\005 \001(\001\"_\n\024IndexMetricsResponse\022\021\n\tsrcN" +
      "odeId\030\001 \001(\004\0224\n\014indexMetrics\030\002 \003(\0132\036.aeros" +
      "pike.vector.IndexMetrics\"k\n\030BatchIndexSta" +
      "tusResponse\022\021\n\tsrcNodeId\030\001 \001(\004\022<\n\013batchSt" +
      "atus\030\002 \003(\0132\'.aerospike.vector.BatchIndexM" +
      "ergeStatus\"k\n\033NodeBatchIndexMergeComplete" +
      "\022\021\n\tsrcNodeId\030\001 \001(\004\0229\n\007request\030\002 \001(\0132(.ae" +
      "rospike.vector.BatchIndexMergeRequest\"Q\n " +
      "MarkCachedVerticesInvalidRequest\022\021\n\tsrcNo" +
      "deId\030\001 \001(\004\022\032\n\022storageSpecificIds\030\002 \003(\014\"K\n" +
      "\032EvictCachedVerticesRequest\022\021\n\tsrcNodeId\030" +
      "\001 \001(\004\022\032\n\022storageSpecificIds\030\002 \003(\0142\257\005\n\024Ind" +
      "exServiceInternal\022Z\n\024StartBatchIndexMerg" +
      "e\022(.aerospike.vector.BatchIndexMergeReque" +
      "st\032\026.google.protobuf.Empty\"\000\022h\n\035HandleBa" +
      "tchIndexMergeComplete\022-.aerospike.vector." +
      "NodeBatchIndexMergeComplete\032\026.google.prot" +
      "obuf.Empty\"\000\022[\n\023GetBatchIndexStatus\022\026.goo" +
      "gle.protobuf.Empty\032*.aerospike.vector.Bat" +
      "chIndexStatusResponse\"\000\022U\n\nIndexProxy\022-." +
      "aerospike.vector.BatchIndexMergeProxyRequ" +
      "est\032\026.google.protobuf.Empty\"\000\022S\n\017GetIndex" +
      "Metrics\022\026.google.protobuf.Empty\032&.aerospi" +
      "ke.vector.IndexMetricsResponse\"\000\022i\n\031Mark" +
      "CachedVerticesInvalid\0222.aerospike.vector." +
      "MarkCachedVerticesInvalidRequest\032\026.googl" +
      "e.protobuf.Empty\"\000\022]\n\023EvictCachedVertice" +
      "s\022,.aerospike.vector.EvictCachedVerticesR" +
      "equest\032\026.google.protobuf.Empty\"\000B<\n\032com.a" +
      "erospike.vector.indexP\001Z\034aerospike.com/ve" +
      "ctor/protos/b\006proto3"
    };
    // Parses the bytes as a serialized file descriptor and resolves its references to types in
    // other files against this dependency array. Calling each dependency's getDescriptor here also
    // forces that class to initialize first. If a needed dependency were dropped from the array,
    // validation would throw and this class's initialization would fail.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          Types.getDescriptor(),
          Cluster.getDescriptor(),
        });
    // This assignment must come after the one above, because getDescriptor() would still return
    // null before it. Index 0 is the first message type in the file's declaration order, and each
    // following pair uses the next index up to 14.
    internal_static_aerospike_vector_IndexCreateOperation_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The array holds the CamelCase field names in field-number order. Here "Definition" leads
    // reflection to methods such as getDefinition and hasDefinition.
    internal_static_aerospike_vector_IndexCreateOperation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexCreateOperation_descriptor,
        new String[] { "Definition", });
    internal_static_aerospike_vector_IndexDeleteOperation_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The three names follow the message's field order, which is the same order as the getters
    // they resolve to. Reordering or misspelling one would bind accessors to the wrong field or
    // fail lookup when the accessors are initialized.
    internal_static_aerospike_vector_IndexDeleteOperation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexDeleteOperation_descriptor,
        new String[] { "Definition", "IndexCreatedTimestamp", "ClearedStorage", });
    // If the index passed to get() and the descriptor named by the field disagree, every later
    // reflective access for this type would use another message's layout.
    internal_static_aerospike_vector_InternalIndexId_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_aerospike_vector_InternalIndexId_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_InternalIndexId_descriptor,
        new String[] { "IndexId", "IndexCreatedTimestamp", });
    internal_static_aerospike_vector_BatchIndexMergeProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_aerospike_vector_BatchIndexMergeProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexMergeProxyRequest_descriptor,
        new String[] { "InternalIndexId", "BatchIndexId", "GraphVertexIds", });
    internal_static_aerospike_vector_IndexLogEntry_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // The list has one more name than this message's three fields; FieldAccessorTable reads names
    // past the field count as oneof names. So "Operation" must stay after every field name.
    internal_static_aerospike_vector_IndexLogEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexLogEntry_descriptor,
        new String[] { "HlcTimestamp", "CreateOperation", "DeleteOperation", "Operation", });
    internal_static_aerospike_vector_IndexLogEntryList_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_aerospike_vector_IndexLogEntryList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexLogEntryList_descriptor,
        new String[] { "Entries", });
    internal_static_aerospike_vector_BatchIndexMergeRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Five names for five fields, for example "SrcNodeId" resolves to getSrcNodeId and
    // "BatchIndexId" to getBatchIndexId on the message and builder classes.
    internal_static_aerospike_vector_BatchIndexMergeRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexMergeRequest_descriptor,
        new String[] { "SrcNodeId", "Epoch", "HlcTimestamp", "Index", "BatchIndexId", });
    internal_static_aerospike_vector_BatchIndexMergeStatus_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_aerospike_vector_BatchIndexMergeStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexMergeStatus_descriptor,
        new String[] { "InternalIndexId", "BatchIndexId", });
    internal_static_aerospike_vector_RequestPerformanceMetrics_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_aerospike_vector_RequestPerformanceMetrics_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_RequestPerformanceMetrics_descriptor,
        new String[] { "Latency", "InProgress", });
    internal_static_aerospike_vector_IndexMetrics_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // Names for message-typed fields such as "QueryMetrics" and "UpdateMetrics" resolve to getters
    // that return nested message values. Both of these use the RequestPerformanceMetrics type,
    // whose table is built just above.
    internal_static_aerospike_vector_IndexMetrics_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexMetrics_descriptor,
        new String[] { "InternalIndexId", "InMemoryIndexingQueueSize", "QueryMetrics", "UpdateMetrics", "BatchMergeLatency", });
    internal_static_aerospike_vector_IndexMetricsResponse_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // Worked match with IndexMetricsResponseOrBuilder: "SrcNodeId" resolves to getSrcNodeId(),
    // which returns a long. For the repeated field, "IndexMetrics" resolves to
    // getIndexMetricsList(), getIndexMetrics(int) and getIndexMetricsCount(), so renaming those
    // interface methods would break reflective access.
    internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexMetricsResponse_descriptor,
        new String[] { "SrcNodeId", "IndexMetrics", });
    internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_aerospike_vector_BatchIndexStatusResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor,
        new String[] { "SrcNodeId", "BatchStatus", });
    // Index 12 is the thirteenth message type; its "Request" field holds a BatchIndexMergeRequest,
    // whose descriptor was set at index 6.
    internal_static_aerospike_vector_NodeBatchIndexMergeComplete_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_aerospike_vector_NodeBatchIndexMergeComplete_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeBatchIndexMergeComplete_descriptor,
        new String[] { "SrcNodeId", "Request", });
    internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // This table has the same field names as the EvictCachedVerticesRequest table below, but each
    // is tied to its own descriptor, so the two message types are kept separate for reflection and
    // parsing.
    internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_descriptor,
        new String[] { "SrcNodeId", "StorageSpecificIds", });
    internal_static_aerospike_vector_EvictCachedVerticesRequest_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // Index 14 is the last message type, so the fifteen descriptor pairs cover indices 0 through
    // 14. A new message type in the descriptor would need its own pair of fields and its own index
    // here.
    internal_static_aerospike_vector_EvictCachedVerticesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_EvictCachedVerticesRequest_descriptor,
        new String[] { "SrcNodeId", "StorageSpecificIds", });
    com.google.protobuf.EmptyProto.getDescriptor();
    Types.getDescriptor();
    Cluster.getDescriptor();
  }
}
