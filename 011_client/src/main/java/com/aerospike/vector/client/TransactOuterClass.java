/*
 * Builds, once when the class loads, the protobuf file descriptor for the transact protocol from
 * embedded serialized descriptor data and two dependency descriptors. It then takes eight message
 * descriptors from that file by position and pairs each with a reflective field accessor table.
 * The static initializer must run in the order written: the file descriptor exists before any
 * getMessageTypes lookup, and each accessor table uses the descriptor assigned just before it. All
 * results are held in static fields, and getDescriptor exposes the file-level descriptor.
 */
package com.aerospike.vector.client;

/**
 * Only a holder of static descriptor state; it is final and cannot be instantiated.
 */
public final class TransactOuterClass {

  /**
   * Private so no instance can be made; every member is static.
   */
  private TransactOuterClass() {
  }

  /**
   * Intentionally empty: no extensions are added to the registry. The full-registry overload below
   * delegates here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast to ExtensionRegistryLite makes the call resolve to the lite overload; without it the
   * call would pick this same overload and recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Calling this from outside triggers class initialization first, so callers see the descriptor
   * assigned in the static block rather than null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Assigned exactly once, inside the static initializer below, and read through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor split across concatenated literals; internalBuildGeneratedFileFrom
    // parses these exact bytes, so any hand edit, even to an escape sequence, can make parsing
    // fail during class initialization.
    String[] descriptorData = {
        "\n\016transact.proto\022\020aerospike.vector\032\033google/protobuf/empty.proto\032\013type"
            + "s.proto\"\211\001\n\nPutRequest\022\"\n\003key\030\001 \001(\0132\025.aerospike.vector"
            + ".Key\022.\n\twriteType\030\002 \001(\0162\033.aerospike.vec"
            + "tor.WriteType\022\'\n\006fields\030\003 \003(\0132\027.aerospi"
            + "ke.vector.Field\"j\n\nGetRequest\022\"\n\003key\030\001 "
            + "\001(\0132\025.aerospike.vector.Key\0228\n\016projection"
            + "Spec\030\002 \001(\0132 .aerospike.vector.Projection"
            + "Spec\"3\n\rExistsRequest\022\"\n\003key\030\001 \001(\0132\025.aer"
            + "ospike.vector.Key\"3\n\rDeleteRequest\022\"\n\003k"
            + "ey\030\001 \001(\0132\025.aerospike.vector.Key\"b\n\020IsInd"
            + "exedRequest\022\"\n\003key\030\001 \001(\0132\025.aerospike.vec"
            + "tor.Key\022*\n\007indexId\030\002 \001(\0132\031.aerospike.vec"
            + "tor.IndexId\"R\n\020ProjectionFilter\022.\n\004type\030"
            + "\001 \001(\0162 .aerospike.vector.ProjectionType\022"
            + "\016\n\006fields\030\002 \003(\t\"z\n\016ProjectionSpec\0223\n\007inc"
            + "lude\030\001 \001(\0132\".aerospike.vector.Projectio"
            + "nFilter\0223\n\007exclude\030\002 \001(\0132\".aerospike.vec"
            + "tor.ProjectionFilter\"\203\002\n\023VectorSearchReq"
            + "uest\022(\n\005index\030\001 \001(\0132\031.aerospike.vector.I"
            + "ndexId\022-\n\013queryVector\030\002 \001(\0132\030.aerospike."
            + "vector.Vector\022\r\n\005limit\030\003 \001(\r\0224\n\nprojecti"
            + "on\030\004 \001(\0132 .aerospike.vector.ProjectionSpe"
            + "c\022>\n\020hnswSearchParams\030\005 \001(\0132\".aerospike."
            + "vector.HnswSearchParamsH\000B\016\n\014searchParams*"
            + "9\n\tWriteType\022\n\n\006UPSERT\020\000\022\017\n\013UPDATE_ONLY\020"
            + "\001\022\017\n\013INSERT_ONLY\020\002*2\n\016ProjectionType\022\007\n"
            + "\003ALL\020\000\022\010\n\004NONE\020\001\022\r\n\tSPECIFIED\020\0022\274\003\n\010Tran"
            + "sact\022=\n\003Put\022\034.aerospike.vector.PutReques"
            + "t\032\026.google.protobuf.Empty\"\000\022?\n\003Get\022\034.aer"
            + "ospike.vector.GetRequest\032\030.aerospike.vect"
            + "or.Record\"\000\022C\n\006Delete\022\037.aerospike.vector"
            + ".DeleteRequest\032\026.google.protobuf.Empty\"\000"
            + "\022F\n\006Exists\022\037.aerospike.vector.ExistsReque"
            + "st\032\031.aerospike.vector.Boolean\"\000\022L\n\tIsInd"
            + "exed\022\".aerospike.vector.IsIndexedRequest"
            + "\032\031.aerospike.vector.Boolean\"\000\022U\n\014VectorS"
            + "earch\022%.aerospike.vector.VectorSearchReq"
            + "uest\032\032.aerospike.vector.Neighbor\"\0000\001B=\n\033"
            + "com.aerospike.vector.clientP\001Z\034aerospik"
            + "e.com/vector/protos/b\006proto3"
    };

    // Dependencies are passed as already-built descriptors so names referenced from them can be
    // resolved; calling Types.getDescriptor here also forces Types to initialize before this file
    // is built.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[]{
                com.google.protobuf.EmptyProto.getDescriptor(),
                Types.getDescriptor(),
            });
    // Index 0 follows the order of message types in the serialized data; inserting or reordering
    // messages there shifts every index used below.
    internal_static_aerospike_vector_PutRequest_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // Each camel-case name is used to find accessors by reflection, so "WriteType" maps to methods
    // such as getWriteType and setWriteType; the names must match the message's field order and
    // spelling.
    internal_static_aerospike_vector_PutRequest_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_PutRequest_descriptor,
        new String[]{"Key", "WriteType", "Fields",});
    // Second message type in declaration order, with accessors for its key and projection spec.
    internal_static_aerospike_vector_GetRequest_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_aerospike_vector_GetRequest_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_GetRequest_descriptor,
        new String[]{"Key", "ProjectionSpec",});
    // Exists and delete requests below share the same single-field shape, so each table lists only
    // "Key".
    internal_static_aerospike_vector_ExistsRequest_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_aerospike_vector_ExistsRequest_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_ExistsRequest_descriptor,
        new String[]{"Key",});
    internal_static_aerospike_vector_DeleteRequest_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_aerospike_vector_DeleteRequest_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_DeleteRequest_descriptor,
        new String[]{"Key",});
    // Two fields here, the key and the index identifier, in that order.
    internal_static_aerospike_vector_IsIndexedRequest_descriptor =
        getDescriptor().getMessageTypes().get(4);
    internal_static_aerospike_vector_IsIndexedRequest_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_IsIndexedRequest_descriptor,
        new String[]{"Key", "IndexId",});
    // Accessor names cover the projection type and the list of field names.
    internal_static_aerospike_vector_ProjectionFilter_descriptor =
        getDescriptor().getMessageTypes().get(5);
    internal_static_aerospike_vector_ProjectionFilter_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_ProjectionFilter_descriptor,
        new String[]{"Type", "Fields",});
    // The spec holds two filters, so the table lists an include entry then an exclude entry.
    internal_static_aerospike_vector_ProjectionSpec_descriptor =
        getDescriptor().getMessageTypes().get(6);
    internal_static_aerospike_vector_ProjectionSpec_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_ProjectionSpec_descriptor,
        new String[]{"Include", "Exclude",});
    // Last of the eight lookups; index 7 must stay in step with the declaration order like the
    // earlier ones.
    internal_static_aerospike_vector_VectorSearchRequest_descriptor =
        getDescriptor().getMessageTypes().get(7);
    // Five entries name fields; the trailing "SearchParams" is read by FieldAccessorTable as a
    // oneof name, since it takes field names first and oneof names after them.
    internal_static_aerospike_vector_VectorSearchRequest_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        TransactOuterClass.internal_static_aerospike_vector_VectorSearchRequest_descriptor,
        new String[]{"Index", "QueryVector", "Limit", "Projection", "HnswSearchParams", "SearchParams",});
    // These two calls discard their results; they only make sure both dependency classes have
    // finished initializing.
    com.google.protobuf.EmptyProto.getDescriptor();
    Types.getDescriptor();
  }

  /**
   * Static final fields with no initializer must each be assigned exactly once in the static block
   * above, or the class will not compile.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_PutRequest_descriptor;
  /**
   * Accessor tables let reflective code get and set fields of a PutRequest without calling its
   * methods directly.
   */
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_PutRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_GetRequest_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_GetRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_ExistsRequest_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ExistsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_DeleteRequest_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_DeleteRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_IsIndexedRequest_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IsIndexedRequest_fieldAccessorTable;
  /**
   * Projection filter and spec descriptors are looked up by position, so they depend on the same
   * message order as the request types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_ProjectionFilter_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ProjectionFilter_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_ProjectionSpec_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ProjectionSpec_fieldAccessorTable;
  /**
   * Paired with the six-entry accessor table built last in the static initializer.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_aerospike_vector_VectorSearchRequest_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_VectorSearchRequest_fieldAccessorTable;
}
