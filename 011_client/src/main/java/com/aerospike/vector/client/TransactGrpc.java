/*
 * Defines the client and server bindings for one gRPC service with six calls: put, get, delete,
 * exists and isIndexed are unary (one request, one reply), and vectorSearch is server-streaming
 * (one request, a stream of Neighbor replies). Each call's MethodDescriptor is built on first use
 * and cached in a volatile static field; stubs, server binding and the service descriptor all read
 * them through the getXMethod accessors. Clients wrap a Channel in an async, blocking or future
 * stub. Servers implement AsyncService, and bindService routes each call through a MethodHandlers
 * object chosen by an integer method ID.
 */
package com.aerospike.vector.client;

@io.grpc.stub.annotations.GrpcGenerated
public final class TransactGrpc {

  private TransactGrpc() {}

  /**
   * The fully qualified service name. generateFullMethodName joins it to each method name with a
   * slash, and that path must match what the server registers, or calls fail with UNIMPLEMENTED.
   */
  public static final java.lang.String SERVICE_NAME = "aerospike.vector.Transact";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.PutRequest,
      com.google.protobuf.Empty> getPutMethod;

  /**
   * The annotation records the same name, types and call kind as the builder below, so tools can
   * read them without calling the method; changing one side without the other makes them disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Put",
      requestType = com.aerospike.vector.client.PutRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.PutRequest,
      com.google.protobuf.Empty> getPutMethod() {
    // Copying the volatile field into a local means the fast path, where the descriptor already
    // exists, reads the volatile field only once.
    io.grpc.MethodDescriptor<com.aerospike.vector.client.PutRequest, com.google.protobuf.Empty> getPutMethod;
    // Double-checked locking: the first null test skips the lock once the descriptor is built, and
    // the volatile field ensures other threads see a fully built object, not a partly built one.
    if ((getPutMethod = TransactGrpc.getPutMethod) == null) {
      synchronized (TransactGrpc.class) {
        // The second test is needed because another thread may have built and stored the
        // descriptor while this one waited for the lock; without it a second instance would
        // overwrite the first.
        if ((getPutMethod = TransactGrpc.getPutMethod) == null) {
          // Both the static field and the local get the new descriptor, so this call returns the
          // same instance that later callers will read.
          TransactGrpc.getPutMethod = getPutMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.PutRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Put"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.PutRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new TransactMethodDescriptorSupplier("Put"))
              .build();
        }
      }
    }
    // Every later call returns this same cached instance, so descriptors compared by identity in
    // the stubs and in the server definition match.
    return getPutMethod;
  }

  /**
   * Cache for the get descriptor, filled lazily under the class lock in the same way as put. Its
   * reply type is the Record message.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.GetRequest,
      com.aerospike.vector.client.Record> getGetMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Get",
      requestType = com.aerospike.vector.client.GetRequest.class,
      responseType = com.aerospike.vector.client.Record.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.GetRequest,
      com.aerospike.vector.client.Record> getGetMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.client.GetRequest, com.aerospike.vector.client.Record> getGetMethod;
    if ((getGetMethod = TransactGrpc.getGetMethod) == null) {
      synchronized (TransactGrpc.class) {
        if ((getGetMethod = TransactGrpc.getGetMethod) == null) {
          // Marshallers made from the default instances use those messages' parsers to decode
          // incoming bytes into GetRequest and Record objects.
          TransactGrpc.getGetMethod = getGetMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.GetRequest, com.aerospike.vector.client.Record>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Get"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.GetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.Record.getDefaultInstance()))
              .setSchemaDescriptor(new TransactMethodDescriptorSupplier("Get"))
              .build();
        }
      }
    }
    return getGetMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.DeleteRequest,
      com.google.protobuf.Empty> getDeleteMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Delete",
      requestType = com.aerospike.vector.client.DeleteRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.DeleteRequest,
      com.google.protobuf.Empty> getDeleteMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.client.DeleteRequest, com.google.protobuf.Empty> getDeleteMethod;
    if ((getDeleteMethod = TransactGrpc.getDeleteMethod) == null) {
      synchronized (TransactGrpc.class) {
        if ((getDeleteMethod = TransactGrpc.getDeleteMethod) == null) {
          // The schema supplier takes the method name as a string; it must match the name in the
          // proto service exactly, or the lookup in TransactMethodDescriptorSupplier finds
          // nothing.
          TransactGrpc.getDeleteMethod = getDeleteMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.DeleteRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Delete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.DeleteRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new TransactMethodDescriptorSupplier("Delete"))
              .build();
        }
      }
    }
    return getDeleteMethod;
  }

  /**
   * Here Boolean is the message type in this package, not java.lang.Boolean. The file writes
   * java.lang names out in full, such as java.lang.String, so the two do not clash.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.ExistsRequest,
      com.aerospike.vector.client.Boolean> getExistsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Exists",
      requestType = com.aerospike.vector.client.ExistsRequest.class,
      responseType = com.aerospike.vector.client.Boolean.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.ExistsRequest,
      com.aerospike.vector.client.Boolean> getExistsMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.client.ExistsRequest, com.aerospike.vector.client.Boolean> getExistsMethod;
    if ((getExistsMethod = TransactGrpc.getExistsMethod) == null) {
      synchronized (TransactGrpc.class) {
        if ((getExistsMethod = TransactGrpc.getExistsMethod) == null) {
          TransactGrpc.getExistsMethod = getExistsMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.ExistsRequest, com.aerospike.vector.client.Boolean>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Exists"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.ExistsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.Boolean.getDefaultInstance()))
              .setSchemaDescriptor(new TransactMethodDescriptorSupplier("Exists"))
              .build();
        }
      }
    }
    return getExistsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.IsIndexedRequest,
      com.aerospike.vector.client.Boolean> getIsIndexedMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IsIndexed",
      requestType = com.aerospike.vector.client.IsIndexedRequest.class,
      responseType = com.aerospike.vector.client.Boolean.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.IsIndexedRequest,
      com.aerospike.vector.client.Boolean> getIsIndexedMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.client.IsIndexedRequest, com.aerospike.vector.client.Boolean> getIsIndexedMethod;
    if ((getIsIndexedMethod = TransactGrpc.getIsIndexedMethod) == null) {
      synchronized (TransactGrpc.class) {
        if ((getIsIndexedMethod = TransactGrpc.getIsIndexedMethod) == null) {
          // Same pattern as the others; isIndexed shares the Boolean reply type with exists but
          // has its own request type and its own cached descriptor.
          TransactGrpc.getIsIndexedMethod = getIsIndexedMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.IsIndexedRequest, com.aerospike.vector.client.Boolean>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "IsIndexed"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.IsIndexedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.Boolean.getDefaultInstance()))
              .setSchemaDescriptor(new TransactMethodDescriptorSupplier("IsIndexed"))
              .build();
        }
      }
    }
    return getIsIndexedMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.VectorSearchRequest,
      com.aerospike.vector.client.Neighbor> getVectorSearchMethod;

  /**
   * vectorSearch is the only SERVER_STREAMING method. The server may send zero or more Neighbor
   * messages before it closes the call, so clients must handle an empty stream.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "VectorSearch",
      requestType = com.aerospike.vector.client.VectorSearchRequest.class,
      responseType = com.aerospike.vector.client.Neighbor.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.VectorSearchRequest,
      com.aerospike.vector.client.Neighbor> getVectorSearchMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.client.VectorSearchRequest, com.aerospike.vector.client.Neighbor> getVectorSearchMethod;
    if ((getVectorSearchMethod = TransactGrpc.getVectorSearchMethod) == null) {
      synchronized (TransactGrpc.class) {
        if ((getVectorSearchMethod = TransactGrpc.getVectorSearchMethod) == null) {
          // The call kind set here must be SERVER_STREAMING to match the annotation and the
          // asyncServerStreamingCall used when binding; a mismatch makes the server and client
          // disagree on how many replies to expect.
          TransactGrpc.getVectorSearchMethod = getVectorSearchMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.VectorSearchRequest, com.aerospike.vector.client.Neighbor>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "VectorSearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.VectorSearchRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.Neighbor.getDefaultInstance()))
              .setSchemaDescriptor(new TransactMethodDescriptorSupplier("VectorSearch"))
              .build();
        }
      }
    }
    return getVectorSearchMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TransactStub newStub(io.grpc.Channel channel) {
    // The factory lets the library build the stub through the private constructor; the same
    // builder is used later whenever the stub is copied with new call options.
    io.grpc.stub.AbstractStub.StubFactory<TransactStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactStub>() {
        @java.lang.Override
        public TransactStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub starts the stub with default CallOptions; deadlines or metadata are
    // added later through the with methods, which return new copies.
    return TransactStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TransactBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<TransactBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactBlockingStub>() {
        @java.lang.Override
        public TransactBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactBlockingStub(channel, callOptions);
        }
      };
    // Blocking stubs hold the calling thread until a unary reply arrives; for vectorSearch they
    // return an iterator that blocks on each element.
    return TransactBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TransactFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<TransactFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactFutureStub>() {
        @java.lang.Override
        public TransactFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactFutureStub(channel, callOptions);
        }
      };
    // Future stubs cover only the unary calls, since a single future cannot carry a stream of
    // replies.
    return TransactFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract. Each default method replies with UNIMPLEMENTED status, so an
   * implementation needs to override only the calls it supports.
   */
  public interface AsyncService {

    default void put(com.aerospike.vector.client.PutRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call through responseObserver with UNIMPLEMENTED
      // and the method's full name; the request is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPutMethod(), responseObserver);
    }

    default void get(com.aerospike.vector.client.GetRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Record> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMethod(), responseObserver);
    }

    default void delete(com.aerospike.vector.client.DeleteRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteMethod(), responseObserver);
    }

    default void exists(com.aerospike.vector.client.ExistsRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Boolean> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getExistsMethod(), responseObserver);
    }

    default void isIndexed(com.aerospike.vector.client.IsIndexedRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Boolean> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsIndexedMethod(), responseObserver);
    }

    default void vectorSearch(com.aerospike.vector.client.VectorSearchRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Neighbor> responseObserver) {
      // The unary helper is used here even though the call streams; it closes the call at once
      // with UNIMPLEMENTED, which works for either kind.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVectorSearchMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service Transact.
   */
  public static abstract class TransactImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so subclasses cannot change how the service is registered; the definition always
     * comes from the static bindService using this object as the AsyncService.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return TransactGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Transact.
   */
  public static final class TransactStub
      extends io.grpc.stub.AbstractAsyncStub<TransactStub> {
    /**
     * Private, so clients can obtain stubs only through newStub or by copying an existing stub.
     */
    private TransactStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The stub's with methods call build to make a new stub sharing the channel but carrying the
     * changed CallOptions; stubs themselves are not changed.
     */
    @java.lang.Override
    protected TransactStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactStub(channel, callOptions);
    }

    public void put(com.aerospike.vector.client.PutRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Each call opens a new ClientCall on the channel with this stub's options; the reply, or an
      // error status, arrives later on responseObserver, on a thread the library chooses.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPutMethod(), getCallOptions()), request, responseObserver);
    }

    public void get(com.aerospike.vector.client.GetRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Record> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMethod(), getCallOptions()), request, responseObserver);
    }

    public void delete(com.aerospike.vector.client.DeleteRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteMethod(), getCallOptions()), request, responseObserver);
    }

    public void exists(com.aerospike.vector.client.ExistsRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Boolean> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExistsMethod(), getCallOptions()), request, responseObserver);
    }

    public void isIndexed(com.aerospike.vector.client.IsIndexedRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Boolean> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsIndexedMethod(), getCallOptions()), request, responseObserver);
    }

    public void vectorSearch(com.aerospike.vector.client.VectorSearchRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Neighbor> responseObserver) {
      // onNext is called once for each Neighbor the server sends, followed by onCompleted, or by
      // onError if the call fails.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getVectorSearchMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service Transact.
   */
  public static final class TransactBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<TransactBlockingStub> {
    private TransactBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TransactBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server replies; a non-OK status is thrown as StatusRuntimeException, and on
     * success the reply is the empty message.
     */
    public com.google.protobuf.Empty put(com.aerospike.vector.client.PutRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPutMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.client.Record get(com.aerospike.vector.client.GetRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty delete(com.aerospike.vector.client.DeleteRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.client.Boolean exists(com.aerospike.vector.client.ExistsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExistsMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.client.Boolean isIndexed(com.aerospike.vector.client.IsIndexedRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsIndexedMethod(), getCallOptions(), request);
    }

    /**
     * The iterator reads replies as they arrive; hasNext blocks until the next Neighbor or the end
     * of the stream, and a failed call surfaces as StatusRuntimeException during iteration.
     */
    public java.util.Iterator<com.aerospike.vector.client.Neighbor> vectorSearch(
        com.aerospike.vector.client.VectorSearchRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getVectorSearchMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service Transact.
   */
  public static final class TransactFutureStub
      extends io.grpc.stub.AbstractFutureStub<TransactFutureStub> {
    private TransactFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TransactFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> put(
        com.aerospike.vector.client.PutRequest request) {
      // The returned future completes with the reply, or fails with the call's status; cancelling
      // the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPutMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.Record> get(
        com.aerospike.vector.client.GetRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> delete(
        com.aerospike.vector.client.DeleteRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.Boolean> exists(
        com.aerospike.vector.client.ExistsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExistsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.Boolean> isIndexed(
        com.aerospike.vector.client.IsIndexedRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsIndexedMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method IDs connect bindService to the switch in MethodHandlers. Each ID must appear in both
   * places, paired with the same request and reply types, or a call is routed to the wrong method
   * and fails on the cast.
   */
  private static final int METHODID_PUT = 0;
  private static final int METHODID_GET = 1;
  private static final int METHODID_DELETE = 2;
  private static final int METHODID_EXISTS = 3;
  private static final int METHODID_IS_INDEXED = 4;
  private static final int METHODID_VECTOR_SEARCH = 5;

  /**
   * One handler class serves every kind of call. The library calls the one invoke overload that
   * fits how the handler was registered, and methodId picks the service method.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Set once in the constructor and shared by all the handlers one bindService call creates.
     */
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked, but they hold because bindService pairs each ID with the
      // descriptor whose marshallers produce that request type.
      switch (methodId) {
        case METHODID_PUT:
          serviceImpl.put((com.aerospike.vector.client.PutRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET:
          serviceImpl.get((com.aerospike.vector.client.GetRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.Record>) responseObserver);
          break;
        case METHODID_DELETE:
          serviceImpl.delete((com.aerospike.vector.client.DeleteRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_EXISTS:
          serviceImpl.exists((com.aerospike.vector.client.ExistsRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.Boolean>) responseObserver);
          break;
        case METHODID_IS_INDEXED:
          serviceImpl.isIndexed((com.aerospike.vector.client.IsIndexedRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.Boolean>) responseObserver);
          break;
        case METHODID_VECTOR_SEARCH:
          serviceImpl.vectorSearch((com.aerospike.vector.client.VectorSearchRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.Neighbor>) responseObserver);
          break;
        // No registered handler carries an ID outside 0 to 5, so reaching this branch means the
        // IDs and the cases are out of step.
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This overload serves client-streaming and bidirectional calls. None are defined, so no ID
      // is handled and every call here ends in AssertionError; bindService never registers a
      // handler of those kinds.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition from the cached descriptors, wrapping each handler with the
   * ServerCalls helper for its call kind: five unary, one server-streaming. Each method must be
   * added, or the server answers it with UNIMPLEMENTED.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getPutMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.client.PutRequest,
              com.google.protobuf.Empty>(
                service, METHODID_PUT)))
        .addMethod(
          getGetMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.client.GetRequest,
              com.aerospike.vector.client.Record>(
                service, METHODID_GET)))
        .addMethod(
          getDeleteMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.client.DeleteRequest,
              com.google.protobuf.Empty>(
                service, METHODID_DELETE)))
        .addMethod(
          getExistsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.client.ExistsRequest,
              com.aerospike.vector.client.Boolean>(
                service, METHODID_EXISTS)))
        .addMethod(
          getIsIndexedMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.client.IsIndexedRequest,
              com.aerospike.vector.client.Boolean>(
                service, METHODID_IS_INDEXED)))
        .addMethod(
          getVectorSearchMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.aerospike.vector.client.VectorSearchRequest,
              com.aerospike.vector.client.Neighbor>(
                service, METHODID_VECTOR_SEARCH)))
        .build();
  }

  /**
   * Gives gRPC tools such as server reflection a route to the protobuf schema; the lookups run
   * only when a caller asks for them.
   */
  private static abstract class TransactBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TransactBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Every supplier returns the same file descriptor held by TransactOuterClass.
      return TransactOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name within the file; protobuf returns null if no
      // service has that name.
      return getFileDescriptor().findServiceByName("Transact");
    }
  }

  /**
   * Supplier for the whole service, attached in getServiceDescriptor; it adds nothing to the base
   * class.
   */
  private static final class TransactFileDescriptorSupplier
      extends TransactBaseDescriptorSupplier {
    TransactFileDescriptorSupplier() {}
  }

  /**
   * One instance per method, made when that method's descriptor is built, so it resolves that
   * single method.
   */
  private static final class TransactMethodDescriptorSupplier
      extends TransactBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must match a method name in the proto service; "Put", for example, resolves to the Put
     * method.
     */
    private final java.lang.String methodName;

    TransactMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Goes from file to service to method by name on each call, without caching; a missing name
      // gives null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor, filled once with the same double-checked locking the method
   * descriptors use.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Inside this block the getXMethod calls may take the same class lock again; Java monitors
      // are reentrant, so this nesting cannot deadlock.
      synchronized (TransactGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Lists all six method descriptors under SERVICE_NAME. The server definition from
          // bindService is built against this descriptor, so a new method must be added here and
          // in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TransactFileDescriptorSupplier())
              .addMethod(getPutMethod())
              .addMethod(getGetMethod())
              .addMethod(getDeleteMethod())
              .addMethod(getExistsMethod())
              .addMethod(getIsIndexedMethod())
              .addMethod(getVectorSearchMethod())
              .build();
        }
      }
    }
    // Returns the cached instance on every call after the first.
    return result;
  }
}
