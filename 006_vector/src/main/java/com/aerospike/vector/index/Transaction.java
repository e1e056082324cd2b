/*
 * Holds the protobuf file descriptor for the transaction proto. It is built once in the static
 * initializer from serialized descriptor data and the descriptors of the files it imports.
 * TransactServiceInternalGrpc reads it through getDescriptor to find its service and method.
 */
package com.aerospike.vector.index;

public final class Transaction {
  private Transaction() {}
  /**
   * Empty because the file declares no extensions, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\021transaction.proto\022\020aerospike.vector\032\033g" +
      "oogle/protobuf/empty.proto\032\013types.proto\032" +
      "\016transact.proto2u\n\027TransactServiceInterna" +
      "l\022Z\n\021VectorSearchProxy\022%.aerospike.vector" +
      ".VectorSearchRequest\032\032.aerospike.vector.N" +
      "eighbor\"\0000\001B<\n\032com.aerospike.vector.inde" +
      "xP\001Z\034aerospike.com/vector/protos/b\006proto" +
      "3"
    };
    // The dependency array must hold the imported files' descriptors so that references to their
    // message types resolve.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.aerospike.vector.client.Types.getDescriptor(),
          com.aerospike.vector.client.TransactOuterClass.getDescriptor(),
        });
    // These calls force the static initialization of each dependency's descriptor class.
    com.google.protobuf.EmptyProto.getDescriptor();
    com.aerospike.vector.client.Types.getDescriptor();
    com.aerospike.vector.client.TransactOuterClass.getDescriptor();
  }
}
