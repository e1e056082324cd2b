/*
 * Holds the protocol-buffer description of the transaction file: a file descriptor plus one
 * descriptor and one field-accessor table for each of its twelve message types. The static
 * initializer parses the serialized descriptor data, links it to the empty, types and transact
 * descriptors, then takes each message type by position and builds its accessor table. The message
 * types come in request/response pairs; each request table names a source node id and a wrapped
 * request, and each response table names one result field or none. Everything is assigned once
 * during class initialization, so getDescriptor and the fields can be read from any thread after
 * that.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.proto.Transact;
import com.aerospike.vector.client.proto.Types;

public final class Transaction {
  /**
   * The private constructor blocks instantiation, because the class only carries static descriptor
   * state.
   */
  private Transaction() {}

  /**
   * The body is empty, so calling this adds nothing to the registry; it exists so callers can
   * register every file's extensions in the same way.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry by narrowing it to the lite overload, so both registry kinds lead to
   * the same result.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast is required: without it, overload resolution picks this same method, since
    // ExtensionRegistry is the more specific type, and the call recurses until the stack
    // overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Describes message type 0 in the file; set once in the static block from
   * getMessageTypes().get(0) and null before that block runs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_VectorSearchProxyRequest_descriptor;
  /**
   * Maps the message's camel-case field names to reflective accessors; built beside its descriptor
   * and used by the message class for reflection-based field access.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_VectorSearchProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_VectorSearchProxyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_VectorSearchProxyResponse_fieldAccessorTable;
  /**
   * Each of the following descriptor/table pairs follows the same pattern, with the descriptor's
   * list index rising by one per pair from 2 through 11 in field order.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_PutProxyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_PutProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_PutProxyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_PutProxyResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_GetProxyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_GetProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_GetProxyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_GetProxyResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_DeleteProxyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_DeleteProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_DeleteProxyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_DeleteProxyResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ExistsProxyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ExistsProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ExistsProxyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ExistsProxyResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IsIndexedProxyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IsIndexedProxyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_IsIndexedProxyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_IsIndexedProxyResponse_fieldAccessorTable;

  /**
   * Returns the parsed file descriptor, which the static initializer assigns before any message
   * descriptor is read, so callers outside class initialization always get a non-null value.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written exactly once, by the static initializer below; getDescriptor is the only reader.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The concatenated literals together form one serialized file description in protobuf wire
    // format, split into pieces only to keep each line short; length-delimited entries carry
    // byte-count prefixes, so any hand edit that changes a length corrupts the parse.
    String[] descriptorData = {
      "\n\021transaction.proto\022\020aerospike.vector\032\033g" +
      "oogle/protobuf/empty.proto\032\013types.proto\032" +
      "\016transact.proto\"e\n\030VectorSearchProxyRequ" +
      "est\022\021\n\tsrcNodeId\030\001 \001(\004\0226\n\007request\030\002 \001(\0132" +
      "%.aerospike.vector.VectorSearchRequest\"I\n" +
      "\031VectorSearchProxyResponse\022,\n\010neighbor\030\001" +
      " \001(\0132\032.aerospike.vector.Neighbor\"S\n\017PutP" +
      "roxyRequest\022\021\n\tsrcNodeId\030\001 \001(\004\022-\n\007reque" +
      "st\030\002 \001(\0132\034.aerospike.vector.PutRequest\"\022\n" +
      "\020PutProxyResponse\"S\n\017GetProxyRequest\022\021\n\t" +
      "srcNodeId\030\001 \001(\004\022-\n\007request\030\002 \001(\0132\034.aeros" +
      "pike.vector.GetRequest\"<\n\020GetProxyRespons" +
      "e\022(\n\006record\030\001 \001(\0132\030.aerospike.vector.Rec" +
      "ord\"Y\n\022DeleteProxyRequest\022\021\n\tsrcNodeId\030\001" +
      " \001(\004\0220\n\007request\030\002 \001(\0132\037.aerospike.vector" +
      ".DeleteRequest\"\025\n\023DeleteProxyResponse\"Y\n\022" +
      "ExistsProxyRequest\022\021\n\tsrcNodeId\030\001 \001(\004\0220\n" +
      "\007request\030\002 \001(\0132\037.aerospike.vector.Exists" +
      "Request\"@\n\023ExistsProxyResponse\022)\n\006exists\030" +
      "\001 \001(\0132\031.aerospike.vector.Boolean\"_\n\025IsIn" +
      "dexedProxyRequest\022\021\n\tsrcNodeId\030\001 \001(\004\0223\n\007" +
      "request\030\002 \001(\0132\".aerospike.vector.IsIndex" +
      "edRequest\"F\n\026IsIndexedProxyResponse\022,\n\tis" +
      "Indexed\030\001 \001(\0132\031.aerospike.vector.Boolean" +
      "2\330\004\n\027TransactServiceInternal\022p\n\021VectorSe" +
      "archProxy\022*.aerospike.vector.VectorSearch" +
      "ProxyRequest\032+.aerospike.vector.VectorSea" +
      "rchProxyResponse\"\0000\001\022S\n\010PutProxy\022!.aeros" +
      "pike.vector.PutProxyRequest\032\".aerospike." +
      "vector.PutProxyResponse\"\000\022S\n\010GetProxy\022!.a" +
      "erospike.vector.GetProxyRequest\032\".aerospi" +
      "ke.vector.GetProxyResponse\"\000\022\\\n\013DeletePro" +
      "xy\022$.aerospike.vector.DeleteProxyRequest\032" +
      "%.aerospike.vector.DeleteProxyResponse\"\000\022" +
      "\\\n\013ExistsProxy\022$.aerospike.vector.Exists" +
      "ProxyRequest\032%.aerospike.vector.ExistsPro" +
      "xyResponse\"\000\022e\n\016IsIndexedProxy\022\'.aerospi" +
      "ke.vector.IsIndexedProxyRequest\032(.aerospi" +
      "ke.vector.IsIndexedProxyResponse\"\000B<\n\032com" +
      ".aerospike.vector.indexP\001Z\034aerospike.com" +
      "/vector/protos/b\006proto3"
    };
    // Parses the serialized data and resolves field types that live in other files against the
    // three dependency descriptors passed here; a missing dependency stops the file from building,
    // which fails class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          Types.getDescriptor(),
          Transact.getDescriptor(),
        });
    // getMessageTypes lists messages in declaration order, so index 0 here must match the first
    // message in the serialized data; reordering the messages there shifts every index in this
    // block.
    internal_static_aerospike_vector_VectorSearchProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array must follow the descriptor's field order: "SrcNodeId" for the first field and
    // "Request" for the second; the accessor table pairs names with fields by position.
    internal_static_aerospike_vector_VectorSearchProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_VectorSearchProxyRequest_descriptor,
        new String[] { "SrcNodeId", "Request", });
    // Index 1 is the response paired with the request above; its table lists a single field.
    internal_static_aerospike_vector_VectorSearchProxyResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_aerospike_vector_VectorSearchProxyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_VectorSearchProxyResponse_descriptor,
        new String[] { "Neighbor", });
    // Indices 2 and 3 form the next request/response pair, with the same two-field request layout
    // as index 0.
    internal_static_aerospike_vector_PutProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_aerospike_vector_PutProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_PutProxyRequest_descriptor,
        new String[] { "SrcNodeId", "Request", });
    internal_static_aerospike_vector_PutProxyResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // An empty name array matches a response message with no fields; it still needs a table so the
    // reflection-based paths work on it.
    internal_static_aerospike_vector_PutProxyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_PutProxyResponse_descriptor,
        new String[] { });
    // Indices 4 and 5: the request again has two fields, and the response table names one field,
    // Record.
    internal_static_aerospike_vector_GetProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_aerospike_vector_GetProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_GetProxyRequest_descriptor,
        new String[] { "SrcNodeId", "Request", });
    internal_static_aerospike_vector_GetProxyResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_aerospike_vector_GetProxyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_GetProxyResponse_descriptor,
        new String[] { "Record", });
    // Indices 6 and 7 mirror the pair at 2 and 3, including an empty-field response.
    internal_static_aerospike_vector_DeleteProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_aerospike_vector_DeleteProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_DeleteProxyRequest_descriptor,
        new String[] { "SrcNodeId", "Request", });
    internal_static_aerospike_vector_DeleteProxyResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_aerospike_vector_DeleteProxyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_DeleteProxyResponse_descriptor,
        new String[] { });
    // Indices 8 and 9: a two-field request, and a response whose single field is named Exists.
    internal_static_aerospike_vector_ExistsProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_aerospike_vector_ExistsProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ExistsProxyRequest_descriptor,
        new String[] { "SrcNodeId", "Request", });
    internal_static_aerospike_vector_ExistsProxyResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_aerospike_vector_ExistsProxyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ExistsProxyResponse_descriptor,
        new String[] { "Exists", });
    // Indices 10 and 11 close the list; index 11 is the last message type, so any message added to
    // the serialized data would need a new index and a new pair of fields here.
    internal_static_aerospike_vector_IsIndexedProxyRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_aerospike_vector_IsIndexedProxyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IsIndexedProxyRequest_descriptor,
        new String[] { "SrcNodeId", "Request", });
    internal_static_aerospike_vector_IsIndexedProxyResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // The single accessor name IsIndexed must stay in step with the one field of message type 11.
    internal_static_aerospike_vector_IsIndexedProxyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_IsIndexedProxyResponse_descriptor,
        new String[] { "IsIndexed", });
    com.google.protobuf.EmptyProto.getDescriptor();
    Types.getDescriptor();
    Transact.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
