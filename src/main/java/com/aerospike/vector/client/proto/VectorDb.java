/*
 * Builds the protobuf file descriptor for the aerospike.vector schema once, when the class loads,
 * and keeps it together with a descriptor and a field accessor table for each message. The static
 * initializer parses the serialized descriptor strings and links them against EmptyProto's
 * descriptor. It then takes each message type by its position in the file and pairs it with a
 * table naming that message's fields in order. The package-private fields are set only in that
 * block and only read after it. The two registration methods leave any registry unchanged.
 */
package com.aerospike.vector.client.proto;

public final class VectorDb {
  /**
   * The constructor is private, so the class is never instantiated and serves only as a holder of
   * static descriptor state.
   */
  private VectorDb() {}
  /**
   * The body is empty, so the registry passed in is left as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so this cast always succeeds. The call
    // therefore ends in the empty overload above and also adds nothing.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor field is assigned exactly once in the static initializer and is
   * package-private, so message classes in this package can reach their own type's descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_AboutRequest_descriptor;
  /**
   * GeneratedMessageV3 uses each accessor table for reflective field access, matching a field
   * descriptor to accessor methods through the camel-case names given when the table is built.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_AboutRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_AboutResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_AboutResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ClusterId_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ClusterId_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_NodeId_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_NodeId_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ServerEndpoint_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ServerEndpoint_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ServerEndpointList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ServerEndpointList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ClusterNodeEndpoints_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ClusterNodeEndpoints_fieldAccessorTable;
  /**
   * This map-entry type is nested inside ClusterNodeEndpoints rather than being a top-level
   * message, so it is looked up through that parent's nested types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ClusterNodeEndpoints_EndpointsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ClusterNodeEndpoints_EndpointsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ClusterNodeEndpointsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ClusterNodeEndpointsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_aerospike_vector_ClusteringState_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aerospike_vector_ClusteringState_fieldAccessorTable;

  /**
   * The static initializer assigns the descriptor before any outside caller can reach this method.
   * The initializer also calls this method itself, but only after the assignment.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The static block below is the only place this field is written.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split into concatenated literals. Its octal escapes carry raw
    // byte values inside the chars of a String and must stay exactly as written for parsing to
    // succeed.
    String[] descriptorData = {
      "\n\017vector-db.proto\022\020aerospike.vector\032\033goog" +
      "le/protobuf/empty.proto\"\016\n\014AboutRequest\"" +
      "y\n\rAboutResponse\022\017\n\007version\030\001 \001(\t\022)\n\005rol" +
      "es\030\002 \003(\0162\032.aerospike.vector.NodeRole\022,\n\n" +
      "selfNodeId\030\003 \001(\0132\030.aerospike.vector.Node" +
      "Id\"\027\n\tClusterId\022\n\n\002id\030\001 \001(\004\"\024\n\006NodeId\022\n\n" +
      "\002id\030\001 \001(\004\">\n\016ServerEndpoint\022\017\n\007address\030\001" +
      " \001(\t\022\014\n\004port\030\002 \001(\r\022\r\n\005isTls\030\003 \001(\b\"I\n\022Serv" +
      "erEndpointList\0223\n\tendpoints\030\001 \003(\0132 .aero" +
      "spike.vector.ServerEndpoint\"\270\001\n\024ClusterN" +
      "odeEndpoints\022H\n\tendpoints\030\001 \003(\01325.aerosp" +
      "ike.vector.ClusterNodeEndpoints.Endpoints" +
      "Entry\032V\n\016EndpointsEntry\022\013\n\003key\030\001 \001(\004\0223\n\005v" +
      "alue\030\002 \001(\0132$.aerospike.vector.ServerEndp" +
      "ointList:\0028\001\"I\n\033ClusterNodeEndpointsRequ" +
      "est\022\031\n\014listenerName\030\001 \001(\tH\000\210\001\001B\017\n\r_liste" +
      "nerName\"\201\001\n\017ClusteringState\022\023\n\013isInClust" +
      "er\030\001 \001(\010\022.\n\tclusterId\030\002 \001(\0132\033.aerospike." +
      "vector.ClusterId\022)\n\007members\030\003 \003(\0132\030.aeros" +
      "pike.vector.NodeId*q\n\010NodeRole\022\017\n\013INDEX_Q" +
      "UERY\020\000\022\024\n\014INDEX_UPDATE\020\001\032\002\010\001\022\013\n\007KV_READ\020" +
      "\002\022\026\n\022STANDALONE_INDEXER\020\003\022\014\n\010KV_WRITE\020\004\022\013" +
      "\n\007INDEXER\020\0052X\n\014AboutService\022H\n\003Get\022\036.aer" +
      "ospike.vector.AboutRequest\032\037.aerospike.v" +
      "ector.AboutResponse\"\0002\337\002\n\022ClusterInfoServ" +
      "ice\022?\n\tGetNodeId\022\026.google.protobuf.Empty\032" +
      "\030.aerospike.vector.NodeId\"\000\022E\n\014GetCluster" +
      "Id\022\026.google.protobuf.Empty\032\033.aerospike.v" +
      "ector.ClusterId\"\000\022Q\n\022GetClusteringState\022" +
      "\026.google.protobuf.Empty\032!.aerospike.vect" +
      "or.ClusteringState\"\000\022n\n\023GetClusterEndpoi" +
      "nts\022-.aerospike.vector.ClusterNodeEndpoin" +
      "tsRequest\032&.aerospike.vector.ClusterNodeE" +
      "ndpoints\"\000BC\n!com.aerospike.vector.clien" +
      "t.protoP\001Z\034aerospike.com/vector/protos/b" +
      "\006proto3"
    };
    // internalBuildGeneratedFileFrom parses the string data into a FileDescriptor. It links that
    // descriptor against the given dependency array, which here holds only EmptyProto's
    // descriptor.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
        });
    // Indexes into getMessageTypes follow the order of the top-level messages in the file. Here 0
    // is AboutRequest and 8 is ClusteringState, so reordering the messages without updating these
    // indexes would attach the wrong descriptor to each field.
    internal_static_aerospike_vector_AboutRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array is empty because AboutRequest declares no fields, so the table has no
    // accessors to resolve.
    internal_static_aerospike_vector_AboutRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_AboutRequest_descriptor,
        new String[] { });
    internal_static_aerospike_vector_AboutResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The names are the camel-case forms of the message's fields, listed in field order. For
    // example, Version resolves the getVersion accessor and SelfNodeId resolves getSelfNodeId.
    internal_static_aerospike_vector_AboutResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_AboutResponse_descriptor,
        new String[] { "Version", "Roles", "SelfNodeId", });
    internal_static_aerospike_vector_ClusterId_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_aerospike_vector_ClusterId_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ClusterId_descriptor,
        new String[] { "Id", });
    internal_static_aerospike_vector_NodeId_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_aerospike_vector_NodeId_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_NodeId_descriptor,
        new String[] { "Id", });
    internal_static_aerospike_vector_ServerEndpoint_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Address, Port and IsTls give three accessors, one per field, in the order the fields appear
    // in the descriptor.
    internal_static_aerospike_vector_ServerEndpoint_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ServerEndpoint_descriptor,
        new String[] { "Address", "Port", "IsTls", });
    internal_static_aerospike_vector_ServerEndpointList_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_aerospike_vector_ServerEndpointList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ServerEndpointList_descriptor,
        new String[] { "Endpoints", });
    internal_static_aerospike_vector_ClusterNodeEndpoints_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_aerospike_vector_ClusterNodeEndpoints_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ClusterNodeEndpoints_descriptor,
        new String[] { "Endpoints", });
    // The entry descriptor comes from the parent's getNestedTypes rather than the file's top-level
    // list, so it takes up no top-level index.
    internal_static_aerospike_vector_ClusterNodeEndpoints_EndpointsEntry_descriptor =
      internal_static_aerospike_vector_ClusterNodeEndpoints_descriptor.getNestedTypes().get(0);
    internal_static_aerospike_vector_ClusterNodeEndpoints_EndpointsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ClusterNodeEndpoints_EndpointsEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 7 follows ClusterNodeEndpoints at 6 because the nested entry type is not counted among
    // top-level messages.
    internal_static_aerospike_vector_ClusterNodeEndpointsRequest_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // The table has a single accessor name, ListenerName, for this message's one field.
    internal_static_aerospike_vector_ClusterNodeEndpointsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ClusterNodeEndpointsRequest_descriptor,
        new String[] { "ListenerName", });
    internal_static_aerospike_vector_ClusteringState_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // Three names map IsInCluster, ClusterId and Members to their accessors in field order.
    // Members is resolved as a repeated field because its descriptor marks it so.
    internal_static_aerospike_vector_ClusteringState_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aerospike_vector_ClusteringState_descriptor,
        new String[] { "IsInCluster", "ClusterId", "Members", });
    // The result is discarded. The call only ensures the EmptyProto class and its descriptor are
    // initialized once this class's initialization finishes.
    com.google.protobuf.EmptyProto.getDescriptor();
  }
}
