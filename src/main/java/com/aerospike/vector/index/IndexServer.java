/*
 * Builds the protobuf file descriptor for a set of index-service messages once, when the class
 * loads, and exposes it along with a descriptor and a reflection accessor table for each message.
 * The static initializer parses the embedded serialized descriptor against five dependency
 * descriptors and stores the result in a private field. It then looks up each message type by its
 * position and pairs it with a FieldAccessorTable that lists its field names in camel case. All
 * state is static and set inside that block, so nothing changes after class initialization. The
 * extension registration methods add nothing to a registry.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.proto.Index;
import com.aerospike.vector.client.proto.Types;
import com.aerospike.vector.client.proto.VectorDb;
import com.aerospike.vector.cluster.Cluster;

/**
 * Final, with a private constructor and only static members, so it works purely as a holder of
 * descriptor state and cannot be instantiated or subclassed.
 */
public final class IndexServer {
  /**
   * Private and empty, so code outside the class cannot create an instance.
   */
  private IndexServer() {
  }

  /**
   * The body is empty, so calling this leaves the given registry exactly as it was and no
   * extension is added.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Takes the full registry type and forwards it to the lite overload, so both entry points behave
   * the same.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so this cast is an upcast whose only job is
    // to make overload resolution pick the lite method; without it the call would resolve to this
    // same method and recurse until the stack overflowed.
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }
    /**
     * Each message type below gets a descriptor and an accessor table. All of them are
     * package-private static finals, so each must be assigned exactly once in the static block,
     * and dropping any assignment would stop the class from compiling.
     */
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_IndexCreateOperation_descriptor;
    /**
     * Accessor table for reflective get and set on IndexCreateOperation, built later from the
     * descriptor above and the single name Definition.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexCreateOperation_fieldAccessorTable;
    /**
     * Bound to message type 1 of the file by the get(1) lookup in the static block.
     */
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_IndexDeleteOperation_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexDeleteOperation_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_IndexUpdateOperation_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexUpdateOperation_fieldAccessorTable;
    /**
     * Holds a nested type rather than a top-level one, so it is read from the IndexUpdateOperation
     * descriptor's nested types instead of the file's message list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_IndexUpdateOperation_LabelsEntry_descriptor;
    static final 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_aerospike_vector_IndexUpdateOperation_LabelsEntry_fieldAccessorTable;
    /**
     * Bound to message type 3. Several request descriptors below list InternalIndexId among their
     * field names.
     */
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
    /**
     * The accessor table for this type lists a name for a oneof group after its field names, so it
     * has one more name than the type has fields.
     */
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
    /**
     * Bound to message type 9. Its two names, Latency and InProgress, are the only entries in its
     * table.
     */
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
     * Bound to a message type with no fields, so its accessor table is built from an empty name
     * list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexMetricsRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexMetricsRequest_fieldAccessorTable;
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
    /**
     * This type and the next share the same two field names, but each gets its own table because
     * each table is tied to a different descriptor.
     */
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
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_InvalidVertices_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_InvalidVertices_fieldAccessorTable;
    /**
     * This descriptor and the two after it open their name lists with the same three fields,
     * SrcNodeId, CycleHlcTimestamp and InternalIndexId, in the same order.
     */
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_HealCycleStartRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_HealCycleStartRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_HealCycleFinalizationRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_HealCycleFinalizationRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_HealCycleCompleteRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_HealCycleCompleteRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_IndexRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IndexRequest_fieldAccessorTable;
    /**
     * The build-related descriptors from here to the end cover positions 22 to 27 of the file's
     * message list. Three of them have empty name lists.
     */
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexBuildAbortRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexBuildAbortRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexBuildAbortResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexBuildAbortResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexBuildStartRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexBuildStartRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexBuildStartResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexBuildStartResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexBuildCompletedRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexBuildCompletedRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_StandaloneIndexBuildCompletedResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_StandaloneIndexBuildCompletedResponse_fieldAccessorTable;



  /**
   * Static entry point to the parsed file. A static call first completes class initialization, so
   * outside callers always get the assigned value; code inside the static block before the
   * assignment would see null instead.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    // Returns the shared instance, so every caller receives the same descriptor object.
    return descriptor;
  }
  /**
   * Private and not final, and assigned once in the static block; outside code can reach it only
   * through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // A one-element array holding the serialized descriptor. Java joins the adjacent literals into
    // one constant string, so the line breaks carry no meaning. The content is a binary encoding
    // written with escapes, and changing any character by hand can make parsing fail.
    String[] descriptorData = {
      "\n\022index-server.proto\022\020aerospike.vector\032\033" +
      "google/protobuf/empty.proto\032\013types.proto" +
      "\032\rcluster.proto\032\013index.proto\032\017vector-db." +
      "proto\"M\n\024IndexCreateOperation\0225\n\ndefinit" +
      "ion\030\001 \001(\0132!.aerospike.vector.IndexDefini" +
      "tion\"\260\001\n\024IndexDeleteOperation\022:\n\017interna" +
      "lIndexId\030\001 \001(\0132!.aerospike.vector.Intern" +
      "alIndexId\022\023\n\013storageType\030\002 \001(\t\022/\n\007storag" +
      "e\030\003 \001(\0132\036.aerospike.vector.IndexStorage\022\026" +
      "\n\016clearedStorage\030\004 \001(\010\"\306\002\n\024IndexUpdateOp" +
      "eration\022:\n\017internalIndexId\030\001 \001(\0132!.aeros" +
      "pike.vector.InternalIndexId\022B\n\006labels\030\002 " +
      "\003(\0132\062.aerospike.vector.IndexUpdateOperati" +
      "on.LabelsEntry\022<\n\017hnswIndexUpdate\030\003 \001(\0132" +
      "!.aerospike.vector.HnswIndexUpdateH\000\022.\n\004" +
      "mode\030\004 \001(\0162\033.aerospike.vector.IndexModeH\001" +
      "\210\001\001\032-\n\013LabelsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
      "e\030\002 \001(\t:\0028\001B\010\n\006updateB\007\n\005_mode\"\\\n\017Intern" +
      "alIndexId\022*\n\007indexId\030\001 \001(\0132\031.aerospike.v" +
      "ector.IndexId\022\035\n\025indexCreatedTimestamp\030\002" +
      " \001(\004\"\232\001\n\033BatchIndexMergeProxyRequest\022\021\n\t" +
      "srcNodeId\030\001 \001(\004\022:\n\017internalIndexId\030\002 \001(\013" +
      "2!.aerospike.vector.InternalIndexId\022\024\n\014b" +
      "atchIndexId\030\003 \001(\t\022\026\n\016graphVertexIds\030\004 \003(" +
      "\014\"\373\001\n\rIndexLogEntry\022\024\n\014hlcTimestamp\030\001 \001(" +
      "\004\022A\n\017createOperation\030\002 \001(\0132&.aerospike.v" +
      "ector.IndexCreateOperationH\000\022A\n\017deleteOp" +
      "eration\030\003 \001(\0132&.aerospike.vector.IndexDe" +
      "leteOperationH\000\022A\n\017updateOperation\030\004 \001(\0132" +
      "&.aerospike.vector.IndexUpdateOperationH" +
      "\000B\013\n\toperation\"E\n\021IndexLogEntryList\0220\n\007e" +
      "ntries\030\001 \003(\0132\037.aerospike.vector.IndexLogE" +
      "ntry\"\302\001\n\026BatchIndexMergeRequest\022\021\n\tsrcNo" +
      "deId\030\001 \001(\004\022-\n\005epoch\030\002 \001(\0132\036.aerospike.ve" +
      "ctor.ClusterEpoch\022\024\n\014hlcTimestamp\030\003 \001(\004\022" +
      ":\n\017internalIndexId\030\004 \001(\0132!.aerospike.vect" +
      "or.InternalIndexId\022\024\n\014batchIndexId\030\005 \001(\t" +
      "\"i\n\025BatchIndexMergeStatus\022:\n\017internalInd" +
      "exId\030\001 \001(\0132!.aerospike.vector.InternalInd" +
      "exId\022\024\n\014batchIndexId\030\002 \001(\t\"@\n\031RequestPerf" +
      "ormanceMetrics\022\017\n\007latency\030\001 \001(\001\022\022\n\ninPro" +
      "gress\030\002 \001(\004\"\304\002\n\014IndexMetrics\022:\n\017internal" +
      "IndexId\030\001 \001(\0132!.aerospike.vector.Internal" +
      "IndexId\022!\n\031inMemoryIndexingQueueSize\030\002 \001" +
      "(\r\022A\n\014queryMetrics\030\003 \001(\0132+.aerospike.vect" +
      "or.RequestPerformanceMetrics\022B\n\rupdateMe" +
      "trics\030\004 \001(\0132+.aerospike.vector.RequestPe" +
      "rformanceMetrics\022\031\n\021batchMergeLatency\030\005 " +
      "\001(\001\022\034\n\024indexedVectorRecords\030\006 \001(\004\022\025\n\rver" +
      "ticesValid\030\007 \001(\004\"\037\n\035StandaloneIndexMetric" +
      "sRequest\"\251\001\n\024IndexMetricsResponse\022\021\n\tsrc" +
      "NodeId\030\001 \001(\004\0224\n\014indexMetrics\030\002 \003(\0132\036.aero" +
      "spike.vector.IndexMetrics\022H\n\026standaloneIn" +
      "dexMetrics\030\003 \003(\0132(.aerospike.vector.Stand" +
      "aloneIndexMetrics\"k\n\030BatchIndexStatusResp" +
      "onse\022\021\n\tsrcNodeId\030\001 \001(\004\022<\n\013batchStatus\030\002 " +
      "\003(\0132\'.aerospike.vector.BatchIndexMergeSta" +
      "tus\"k\n\033NodeBatchIndexMergeComplete\022\021\n\tsrc" +
      "NodeId\030\001 \001(\004\0229\n\007request\030\002 \001(\0132(.aerospik" +
      "e.vector.BatchIndexMergeRequest\"Q\n MarkC" +
      "achedVerticesInvalidRequest\022\021\n\tsrcNodeId" +
      "\030\001 \001(\004\022\032\n\022storageSpecificIds\030\002 \003(\014\"K\n\032Evi" +
      "ctCachedVerticesRequest\022\021\n\tsrcNodeId\030\001 \001" +
      "(\004\022\032\n\022storageSpecificIds\030\002 \003(\014\"9\n\017Invalid" +
      "Vertices\022&\n\036vertexStorageSpecificRecordId" +
      "s\030\001 \003(\014\"\201\001\n\025HealCycleStartRequest\022\021\n\tsrc" +
      "NodeId\030\001 \001(\004\022\031\n\021cycleHlcTimestamp\030\002 \001(\004\022" +
      ":\n\017internalIndexId\030\003 \001(\0132!.aerospike.vec" +
      "tor.InternalIndexId\"\346\001\n\034HealCycleFinaliz" +
      "ationRequest\022\021\n\tsrcNodeId\030\001 \001(\004\022\031\n\021cycle" +
      "HlcTimestamp\030\002 \001(\004\022:\n\017internalIndexId\030\003 " +
      "\001(\0132!.aerospike.vector.InternalIndexId\022:\n" +
      "\017invalidVertices\030\004 \001(\0132!.aerospike.vecto" +
      "r.InvalidVertices\022 \n\030highestIndexedLayer" +
      "Count\030\005 \003(\004\"\204\001\n\030HealCycleCompleteRequest\022" +
      "\021\n\tsrcNodeId\030\001 \001(\004\022\031\n\021cycleHlcTimestamp\030" +
      "\002 \001(\004\022:\n\017internalIndexId\030\003 \001(\0132!.aerospik" +
      "e.vector.InternalIndexId\"\362\001\n\014IndexRequest" +
      "\022\021\n\tsrcNodeId\030\001 \001(\004\022:\n\017internalIndexId\030\002" +
      " \001(\0132!.aerospike.vector.InternalIndexId\022 " +
      "\n\030vectorRecordSerializedId\030\003 \003(\014\022(\n\006vect" +
      "or\030\004 \001(\0132\030.aerospike.vector.Vector\022\036\n\021hi" +
      "ghestGraphLayer\030\005 \001(\004H\000\210\001\001\022\021\n\tisReindex\030" +
      "\006 \001(\010B\024\n\022_highestGraphLayer\"q\n Standalone" +
      "IndexBuildAbortRequest\022\021\n\tsrcNodeId\030\001 \001(" +
      "\004\022:\n\017internalIndexId\030\002 \001(\0132!.aerospike.v" +
      "ector.InternalIndexId\"#\n!StandaloneIndex" +
      "BuildAbortResponse\"q\n StandaloneIndexBuil" +
      "dStartRequest\022\021\n\tsrcNodeId\030\001 \001(\004\022:\n\017inter" +
      "nalIndexId\030\002 \001(\0132!.aerospike.vector.Inter" +
      "nalIndexId\"#\n!StandaloneIndexBuildStartR" +
      "esponse\"\271\001\n$StandaloneIndexBuildComplete" +
      "dRequest\022:\n\017internalIndexId\030\001 \001(\0132!.aeros" +
      "pike.vector.InternalIndexId\022B\n\006status\030\002 \001" +
      "(\01622.aerospike.vector.StandaloneIngestCom" +
      "pletionStatus\022\021\n\tsrcNodeId\030\003 \001(\004\"\'\n%Stand" +
      "aloneIndexBuildCompletedResponse*D\n Stand" +
      "aloneIngestCompletionStatus\022\016\n\nSUCCESSFU" +
      "L\020\000\022\020\n\014UNSUCCESSFUL\020\0012\222\r\n\024IndexServiceInt" +
      "ernal\022Z\n\024StartBatchIndexMerge\022(.aerospike" +
      ".vector.BatchIndexMergeRequest\032\026.google." +
      "protobuf.Empty\"\000\022h\n\035HandleBatchIndexMerge" +
      "Complete\022-.aerospike.vector.NodeBatchInde" +
      "xMergeComplete\032\026.google.protobuf.Empty\"\000\022" +
      "[\n\023GetBatchIndexStatus\022\026.google.protobuf." +
      "Empty\032*.aerospike.vector.BatchIndexStatus" +
      "Response\"\000\022Q\n\030GetIndexCatalogClusterId\022\026" +
      ".google.protobuf.Empty\032\033.aerospike.vecto" +
      "r.ClusterId\"\000\022U\n\nIndexProxy\022-.aerospike." +
      "vector.BatchIndexMergeProxyRequest\032\026.goo" +
      "gle.protobuf.Empty\"\000\022S\n\017GetIndexMetrics\022" +
      "\026.google.protobuf.Empty\032&.aerospike.vect" +
      "or.IndexMetricsResponse\"\000\022v\n\031GetStandalo" +
      "neIndexMetrics\022/.aerospike.vector.Standal" +
      "oneIndexMetricsRequest\032&.aerospike.vecto" +
      "r.IndexMetricsResponse\"\000\022i\n\031MarkCachedVe" +
      "rticesInvalid\0222.aerospike.vector.MarkCach" +
      "edVerticesInvalidRequest\032\026.google.protob" +
      "uf.Empty\"\000\022]\n\023EvictCachedVertices\022,.aeros" +
      "pike.vector.EvictCachedVerticesRequest\032\026." +
      "google.protobuf.Empty\"\000\022[\n\023StartIndexHea" +
      "lCycle\022\'.aerospike.vector.HealCycleStartR" +
      "equest\032\031.aerospike.vector.Boolean\"\000\022b\n\026F" +
      "inalizeIndexHealCycle\022..aerospike.vector" +
      ".HealCycleFinalizationRequest\032\026.google.p" +
      "rotobuf.Empty\"\000\022^\n\026CompleteIndexHealCycl" +
      "e\022*.aerospike.vector.HealCycleCompleteReq" +
      "uest\032\026.google.protobuf.Empty\"\000\022N\n\022Enqueu" +
      "eIndexRecord\022\036.aerospike.vector.IndexReq" +
      "uest\032\026.google.protobuf.Empty\"\000\022\206\001\n\031Start" +
      "StandaloneIndexBuild\0222.aerospike.vector.S" +
      "tandaloneIndexBuildStartRequest\0323.aerosp" +
      "ike.vector.StandaloneIndexBuildStartRespo" +
      "nse\"\000\022\222\001\n\035CompletedStandaloneIndexBuild\022" +
      "6.aerospike.vector.StandaloneIndexBuildCo" +
      "mpletedRequest\0327.aerospike.vector.Standal" +
      "oneIndexBuildCompletedResponse\"\000\022\206\001\n\031Abo" +
      "rtStandaloneIndexBuild\0222.aerospike.vecto" +
      "r.StandaloneIndexBuildAbortRequest\0323.aer" +
      "ospike.vector.StandaloneIndexBuildAbortRe" +
      "sponse\"\000B<\n\032com.aerospike.vector.indexP\001" +
      "Z\034aerospike.com/vector/protos/b\006proto3"
    };

    // Parses the serialized data into a FileDescriptor and resolves the type references it
    // contains against the five dependency descriptors passed in. Any failure here surfaces as an
    // error during class initialization, so the class would not load. This assignment must stay
    // first, because every later line reads the result through getDescriptor.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          Types.getDescriptor(),
          Cluster.getDescriptor(),
          Index.getDescriptor(),
          VectorDb.getDescriptor(),
        });
    // Position 0 of the file's message types. Every get(n) below depends on the message order in
    // the parsed descriptor, so inserting or reordering messages there would bind each field to
    // the wrong type without any error.
    internal_static_aerospike_vector_IndexCreateOperation_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are camel-cased field names in declaration order. The table uses each name by position
    // to find the matching accessor methods, so a wrong spelling or order breaks reflective access
    // to that field.
    internal_static_aerospike_vector_IndexCreateOperation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexCreateOperation_descriptor,
        new String[] { "Definition", });
    internal_static_aerospike_vector_IndexDeleteOperation_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Four names for IndexDeleteOperation. The table reads one name per field by index, so this
    // list must stay in step with the descriptor's field order.
    internal_static_aerospike_vector_IndexDeleteOperation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexDeleteOperation_descriptor,
        new String[] { "InternalIndexId", "StorageType", "Storage", "ClearedStorage", });
    // Position 2. It must be assigned before the nested LabelsEntry lookup below, which reads this
    // field.
    internal_static_aerospike_vector_IndexUpdateOperation_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Update comes after the four field names. Names beyond the field count label oneof groups, so
    // Update is a oneof name, not a fifth field.
    internal_static_aerospike_vector_IndexUpdateOperation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexUpdateOperation_descriptor,
        new String[] { "InternalIndexId", "Labels", "HnswIndexUpdate", "Mode", "Update", });
    // Reads nested type 0 of IndexUpdateOperation rather than a file-level message. If this line
    // ran before that descriptor was assigned, it would throw a NullPointerException during
    // initialization.
    internal_static_aerospike_vector_IndexUpdateOperation_LabelsEntry_descriptor =
      internal_static_aerospike_vector_IndexUpdateOperation_descriptor.getNestedTypes().get(0);
    // Key and Value are the two field names of this nested entry type.
    internal_static_aerospike_vector_IndexUpdateOperation_LabelsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexUpdateOperation_LabelsEntry_descriptor,
        new String[] { "Key", "Value", });
    // Position 3. InternalIndexId has two fields, IndexId and IndexCreatedTimestamp.
    internal_static_aerospike_vector_InternalIndexId_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_aerospike_vector_InternalIndexId_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_InternalIndexId_descriptor,
        new String[] { "IndexId", "IndexCreatedTimestamp", });
    // Position 4. Four field names follow in declaration order.
    internal_static_aerospike_vector_BatchIndexMergeProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_aerospike_vector_BatchIndexMergeProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexMergeProxyRequest_descriptor,
        new String[] { "SrcNodeId", "InternalIndexId", "BatchIndexId", "GraphVertexIds", });
    // Position 5 in the file's message list.
    internal_static_aerospike_vector_IndexLogEntry_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // HlcTimestamp and the three operation names are fields. The trailing Operation sits past the
    // field count, so it names a oneof group, just as Update does above.
    internal_static_aerospike_vector_IndexLogEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexLogEntry_descriptor,
        new String[] { "HlcTimestamp", "CreateOperation", "DeleteOperation", "UpdateOperation", "Operation", });
    // Position 6. Its table has a single name, Entries.
    internal_static_aerospike_vector_IndexLogEntryList_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_aerospike_vector_IndexLogEntryList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexLogEntryList_descriptor,
        new String[] { "Entries", });
    // Position 7.
    internal_static_aerospike_vector_BatchIndexMergeRequest_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // Five names, with SrcNodeId first and BatchIndexId last, matching the field order of this
    // message.
    internal_static_aerospike_vector_BatchIndexMergeRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexMergeRequest_descriptor,
        new String[] { "SrcNodeId", "Epoch", "HlcTimestamp", "InternalIndexId", "BatchIndexId", });
    // Position 8.
    internal_static_aerospike_vector_BatchIndexMergeStatus_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_aerospike_vector_BatchIndexMergeStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexMergeStatus_descriptor,
        new String[] { "InternalIndexId", "BatchIndexId", });
    // Position 9.
    internal_static_aerospike_vector_RequestPerformanceMetrics_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_aerospike_vector_RequestPerformanceMetrics_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_RequestPerformanceMetrics_descriptor,
        new String[] { "Latency", "InProgress", });
    // Position 10.
    internal_static_aerospike_vector_IndexMetrics_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // Seven names for seven fields, so this list has no oneof entry after the fields.
    internal_static_aerospike_vector_IndexMetrics_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexMetrics_descriptor,
        new String[] { "InternalIndexId", "InMemoryIndexingQueueSize", "QueryMetrics", "UpdateMetrics", "BatchMergeLatency", "IndexedVectorRecords", "VerticesValid", });
    // Position 11.
    internal_static_aerospike_vector_StandaloneIndexMetricsRequest_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // The message has no fields, so the name list is empty and the table has nothing to resolve.
    internal_static_aerospike_vector_StandaloneIndexMetricsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexMetricsRequest_descriptor,
        new String[] {});
    // Position 12.
    internal_static_aerospike_vector_IndexMetricsResponse_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // Three names, SrcNodeId, IndexMetrics and StandaloneIndexMetrics, in that order.
    internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexMetricsResponse_descriptor,
        new String[] { "SrcNodeId", "IndexMetrics", "StandaloneIndexMetrics", });
    // Position 13.
    internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_aerospike_vector_BatchIndexStatusResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor,
        new String[] { "SrcNodeId", "BatchStatus", });
    // Position 14.
    internal_static_aerospike_vector_NodeBatchIndexMergeComplete_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_aerospike_vector_NodeBatchIndexMergeComplete_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeBatchIndexMergeComplete_descriptor,
        new String[] { "SrcNodeId", "Request", });
    // Position 15.
    internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // Identical to the name list at position 16, yet still a separate table because it wraps a
    // different descriptor.
    internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_MarkCachedVerticesInvalidRequest_descriptor,
        new String[] { "SrcNodeId", "StorageSpecificIds", });
    // Position 16.
    internal_static_aerospike_vector_EvictCachedVerticesRequest_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_aerospike_vector_EvictCachedVerticesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_EvictCachedVerticesRequest_descriptor,
        new String[] { "SrcNodeId", "StorageSpecificIds", });
    // Position 17. Its table has one name.
    internal_static_aerospike_vector_InvalidVertices_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_aerospike_vector_InvalidVertices_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_InvalidVertices_descriptor,
        new String[] { "VertexStorageSpecificRecordIds", });
    // Position 18.
    internal_static_aerospike_vector_HealCycleStartRequest_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_aerospike_vector_HealCycleStartRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_HealCycleStartRequest_descriptor,
        new String[] { "SrcNodeId", "CycleHlcTimestamp", "InternalIndexId", });
    // Position 19.
    internal_static_aerospike_vector_HealCycleFinalizationRequest_descriptor =
      getDescriptor().getMessageTypes().get(19);
    // Extends the three shared heal-cycle names with InvalidVertices and HighestIndexedLayerCount,
    // for five names in all.
    internal_static_aerospike_vector_HealCycleFinalizationRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_HealCycleFinalizationRequest_descriptor,
        new String[] { "SrcNodeId", "CycleHlcTimestamp", "InternalIndexId", "InvalidVertices", "HighestIndexedLayerCount", });
    // Position 20.
    internal_static_aerospike_vector_HealCycleCompleteRequest_descriptor =
      getDescriptor().getMessageTypes().get(20);
    internal_static_aerospike_vector_HealCycleCompleteRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_HealCycleCompleteRequest_descriptor,
        new String[] { "SrcNodeId", "CycleHlcTimestamp", "InternalIndexId", });
    // Position 21.
    internal_static_aerospike_vector_IndexRequest_descriptor =
      getDescriptor().getMessageTypes().get(21);
    // Six names, one per field, with no extra name after them for a oneof group.
    internal_static_aerospike_vector_IndexRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IndexRequest_descriptor,
        new String[] { "SrcNodeId", "InternalIndexId", "VectorRecordSerializedId", "Vector", "HighestGraphLayer", "IsReindex", });
    // Position 22.
    internal_static_aerospike_vector_StandaloneIndexBuildAbortRequest_descriptor =
      getDescriptor().getMessageTypes().get(22);
    internal_static_aerospike_vector_StandaloneIndexBuildAbortRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexBuildAbortRequest_descriptor,
        new String[] { "SrcNodeId", "InternalIndexId", });
    // Position 23. This message has no fields, so its name list below is empty.
    internal_static_aerospike_vector_StandaloneIndexBuildAbortResponse_descriptor =
      getDescriptor().getMessageTypes().get(23);
    internal_static_aerospike_vector_StandaloneIndexBuildAbortResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexBuildAbortResponse_descriptor,
        new String[] {});
    // Position 24.
    internal_static_aerospike_vector_StandaloneIndexBuildStartRequest_descriptor =
      getDescriptor().getMessageTypes().get(24);
    internal_static_aerospike_vector_StandaloneIndexBuildStartRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexBuildStartRequest_descriptor,
        new String[] { "SrcNodeId", "InternalIndexId", });
    // Position 25. This message has no fields.
    internal_static_aerospike_vector_StandaloneIndexBuildStartResponse_descriptor =
      getDescriptor().getMessageTypes().get(25);
    internal_static_aerospike_vector_StandaloneIndexBuildStartResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexBuildStartResponse_descriptor,
        new String[] {});
    // Position 26.
    internal_static_aerospike_vector_StandaloneIndexBuildCompletedRequest_descriptor =
      getDescriptor().getMessageTypes().get(26);
    // Field order puts SrcNodeId last here, unlike most other lists where it comes first. Names
    // follow declaration order, not a shared convention, so do not reorder them to match.
    internal_static_aerospike_vector_StandaloneIndexBuildCompletedRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexBuildCompletedRequest_descriptor,
        new String[] { "InternalIndexId", "Status", "SrcNodeId", });
    // Position 27, the last lookup, so the file is read as holding 28 top-level message types.
    internal_static_aerospike_vector_StandaloneIndexBuildCompletedResponse_descriptor =
      getDescriptor().getMessageTypes().get(27);
    // Empty name list, because the message has no fields.
    internal_static_aerospike_vector_StandaloneIndexBuildCompletedResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_StandaloneIndexBuildCompletedResponse_descriptor,
        new String[] {});
    // Each of these calls returns a dependency's file descriptor and discards it, so the calls
    // only matter for any static initialization they trigger, which has already happened in the
    // array passed to the parse above.
    com.google.protobuf.EmptyProto.getDescriptor();
    Types.getDescriptor();
    Cluster.getDescriptor();
    Index.getDescriptor();
    VectorDb.getDescriptor();
  }


}
