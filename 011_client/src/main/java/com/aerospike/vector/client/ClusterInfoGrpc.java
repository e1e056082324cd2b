/*
 * Client and server bindings for the gRPC service "aerospike.vector.ClusterInfo", which has four
 * unary calls: GetNodeId, GetClusterId, GetClusterEndpoints and GetOwnedPartitions. Each call's
 * MethodDescriptor is built lazily into a volatile static field under double-checked locking, and
 * everything else reads it through its getter. The async, blocking and future stubs open calls on
 * a Channel using those descriptors and the stub's CallOptions. On the server side, bindService
 * wraps an AsyncService in MethodHandlers, which route each unary call by an integer method id.
 * getServiceDescriptor joins the four descriptors with a schema supplier that looks the service up
 * in VectorDb's proto file descriptor.
 */
package com.aerospike.vector.client;

@io.grpc.stub.annotations.GrpcGenerated
public final class ClusterInfoGrpc {

  /**
   * The private constructor keeps this class from being instantiated, so it is used only through
   * its static members and nested types.
   */
  private ClusterInfoGrpc() {}

  /**
   * The fully qualified proto service name. It prefixes every full method name, for example
   * "aerospike.vector.ClusterInfo/GetNodeId", so client and server must agree on it exactly or
   * calls fail to match.
   */
  public static final java.lang.String SERVICE_NAME = "aerospike.vector.ClusterInfo";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.NodeId> getGetNodeIdMethod;

  /**
   * Returns the shared descriptor for GetNodeId, building it on first use. The annotation repeats
   * the name, types and UNARY kind that the builder below sets, so both must be kept in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetNodeId",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.client.NodeId.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.NodeId> getGetNodeIdMethod() {
    // Reading the volatile field into a local means the common path, where the descriptor already
    // exists, does only one volatile read.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.client.NodeId> getGetNodeIdMethod;
    // Double-checked locking: the first check skips the lock once the descriptor exists. The check
    // is repeated inside the lock because another thread may have built it while this one waited.
    // The volatile field makes the fully built object visible to threads that skip the lock.
    if ((getGetNodeIdMethod = ClusterInfoGrpc.getGetNodeIdMethod) == null) {
      synchronized (ClusterInfoGrpc.class) {
        if ((getGetNodeIdMethod = ClusterInfoGrpc.getGetNodeIdMethod) == null) {
          // Builds and publishes the descriptor. The marshallers come from each message's default
          // instance, and the schema supplier is given the method name string, which must match
          // the proto method name for findMethodByName to resolve it.
          ClusterInfoGrpc.getGetNodeIdMethod = getGetNodeIdMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.aerospike.vector.client.NodeId>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetNodeId"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.NodeId.getDefaultInstance()))
              .setSchemaDescriptor(new ClusterInfoMethodDescriptorSupplier("GetNodeId"))
              .build();
        }
      }
    }
    // Returns the local copy rather than re-reading the field, so this call always sees the
    // instance it checked or built.
    return getGetNodeIdMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.ClusterId> getGetClusterIdMethod;

  /**
   * Returns the GetClusterId descriptor, built lazily with the same locking scheme as
   * getGetNodeIdMethod; its request is also Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetClusterId",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.client.ClusterId.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.ClusterId> getGetClusterIdMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.client.ClusterId> getGetClusterIdMethod;
    if ((getGetClusterIdMethod = ClusterInfoGrpc.getGetClusterIdMethod) == null) {
      synchronized (ClusterInfoGrpc.class) {
        if ((getGetClusterIdMethod = ClusterInfoGrpc.getGetClusterIdMethod) == null) {
          // The assignment runs only while the class lock is held, so at most one instance is ever
          // published to the static field.
          ClusterInfoGrpc.getGetClusterIdMethod = getGetClusterIdMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.aerospike.vector.client.ClusterId>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetClusterId"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.ClusterId.getDefaultInstance()))
              .setSchemaDescriptor(new ClusterInfoMethodDescriptorSupplier("GetClusterId"))
              .build();
        }
      }
    }
    return getGetClusterIdMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.ClusterNodeEndpointsRequest,
      com.aerospike.vector.client.ClusterNodeEndpoints> getGetClusterEndpointsMethod;

  /**
   * Returns the GetClusterEndpoints descriptor. This is the only one of the four calls whose
   * request is a message of its own, ClusterNodeEndpointsRequest, rather than Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetClusterEndpoints",
      requestType = com.aerospike.vector.client.ClusterNodeEndpointsRequest.class,
      responseType = com.aerospike.vector.client.ClusterNodeEndpoints.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.ClusterNodeEndpointsRequest,
      com.aerospike.vector.client.ClusterNodeEndpoints> getGetClusterEndpointsMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.client.ClusterNodeEndpointsRequest, com.aerospike.vector.client.ClusterNodeEndpoints> getGetClusterEndpointsMethod;
    if ((getGetClusterEndpointsMethod = ClusterInfoGrpc.getGetClusterEndpointsMethod) == null) {
      synchronized (ClusterInfoGrpc.class) {
        if ((getGetClusterEndpointsMethod = ClusterInfoGrpc.getGetClusterEndpointsMethod) == null) {
          // Request and response marshallers both use the endpoints message types; a mismatch here
          // would fail when messages are parsed, not at compile time.
          ClusterInfoGrpc.getGetClusterEndpointsMethod = getGetClusterEndpointsMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.ClusterNodeEndpointsRequest, com.aerospike.vector.client.ClusterNodeEndpoints>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetClusterEndpoints"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.ClusterNodeEndpointsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.ClusterNodeEndpoints.getDefaultInstance()))
              .setSchemaDescriptor(new ClusterInfoMethodDescriptorSupplier("GetClusterEndpoints"))
              .build();
        }
      }
    }
    return getGetClusterEndpointsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.ClusterPartitions> getGetOwnedPartitionsMethod;

  /**
   * Returns the GetOwnedPartitions descriptor, which takes Empty and answers with
   * ClusterPartitions, under the same lazy double-checked build.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetOwnedPartitions",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.client.ClusterPartitions.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.ClusterPartitions> getGetOwnedPartitionsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.client.ClusterPartitions> getGetOwnedPartitionsMethod;
    if ((getGetOwnedPartitionsMethod = ClusterInfoGrpc.getGetOwnedPartitionsMethod) == null) {
      synchronized (ClusterInfoGrpc.class) {
        if ((getGetOwnedPartitionsMethod = ClusterInfoGrpc.getGetOwnedPartitionsMethod) == null) {
          ClusterInfoGrpc.getGetOwnedPartitionsMethod = getGetOwnedPartitionsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.aerospike.vector.client.ClusterPartitions>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetOwnedPartitions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.ClusterPartitions.getDefaultInstance()))
              .setSchemaDescriptor(new ClusterInfoMethodDescriptorSupplier("GetOwnedPartitions"))
              .build();
        }
      }
    }
    return getGetOwnedPartitionsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ClusterInfoStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the stub with default CallOptions, since the
    // stub constructor is private to the nested class.
    io.grpc.stub.AbstractStub.StubFactory<ClusterInfoStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ClusterInfoStub>() {
        @java.lang.Override
        public ClusterInfoStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ClusterInfoStub(channel, callOptions);
        }
      };
    // The returned async stub's calls return at once and deliver results to a StreamObserver.
    return ClusterInfoStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ClusterInfoBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the blocking stub, whose calls wait for the response on the
    // calling thread.
    io.grpc.stub.AbstractStub.StubFactory<ClusterInfoBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ClusterInfoBlockingStub>() {
        @java.lang.Override
        public ClusterInfoBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ClusterInfoBlockingStub(channel, callOptions);
        }
      };
    return ClusterInfoBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ClusterInfoFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the future stub, whose calls return a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<ClusterInfoFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ClusterInfoFutureStub>() {
        @java.lang.Override
        public ClusterInfoFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ClusterInfoFutureStub(channel, callOptions);
        }
      };
    return ClusterInfoFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract. Every method has a default body, so an implementation overrides only the
   * calls it supports; the others answer UNIMPLEMENTED.
   */
  public interface AsyncService {

    default void getNodeId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.NodeId> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call through responseObserver with status
      // UNIMPLEMENTED, naming the method from its descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetNodeIdMethod(), responseObserver);
    }

    default void getClusterId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterId> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetClusterIdMethod(), responseObserver);
    }

    default void getClusterEndpoints(com.aerospike.vector.client.ClusterNodeEndpointsRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterNodeEndpoints> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetClusterEndpointsMethod(), responseObserver);
    }

    default void getOwnedPartitions(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterPartitions> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetOwnedPartitionsMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service ClusterInfo.
   */
  public static abstract class ClusterInfoImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so subclasses cannot change how they are registered; it delegates to the static
     * bindService, which wires this instance's methods.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return ClusterInfoGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service ClusterInfo.
   */
  public static final class ClusterInfoStub
      extends io.grpc.stub.AbstractAsyncStub<ClusterInfoStub> {
    /**
     * Private, so instances come only from newStub's factory or from build.
     */
    private ClusterInfoStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when with-style methods such as a new deadline derive a copy; it
     * must return the same stub type over the given channel and options.
     */
    @java.lang.Override
    protected ClusterInfoStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ClusterInfoStub(channel, callOptions);
    }

    public void getNodeId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.NodeId> responseObserver) {
      // Creates a new ClientCall for each request with this stub's options, sends the single
      // request and half-closes. The response or error reaches responseObserver later, on a gRPC
      // thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNodeIdMethod(), getCallOptions()), request, responseObserver);
    }

    public void getClusterId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterId> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetClusterIdMethod(), getCallOptions()), request, responseObserver);
    }

    public void getClusterEndpoints(com.aerospike.vector.client.ClusterNodeEndpointsRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterNodeEndpoints> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetClusterEndpointsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getOwnedPartitions(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterPartitions> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetOwnedPartitionsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ClusterInfo.
   */
  public static final class ClusterInfoBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<ClusterInfoBlockingStub> {
    private ClusterInfoBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ClusterInfoBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ClusterInfoBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server answers; a non-OK status is thrown as a StatusRuntimeException
     * instead of being returned.
     */
    public com.aerospike.vector.client.NodeId getNodeId(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNodeIdMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.client.ClusterId getClusterId(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetClusterIdMethod(), getCallOptions(), request);
    }

    /**
     * The endpoints request is passed through unchanged; nothing in this class checks or fills its
     * fields.
     */
    public com.aerospike.vector.client.ClusterNodeEndpoints getClusterEndpoints(com.aerospike.vector.client.ClusterNodeEndpointsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetClusterEndpointsMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.client.ClusterPartitions getOwnedPartitions(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetOwnedPartitionsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service ClusterInfo.
   */
  public static final class ClusterInfoFutureStub
      extends io.grpc.stub.AbstractFutureStub<ClusterInfoFutureStub> {
    private ClusterInfoFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ClusterInfoFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ClusterInfoFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.NodeId> getNodeId(
        com.google.protobuf.Empty request) {
      // The future completes with the response or fails with the call's status error; cancelling
      // it cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNodeIdMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.ClusterId> getClusterId(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetClusterIdMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.ClusterNodeEndpoints> getClusterEndpoints(
        com.aerospike.vector.client.ClusterNodeEndpointsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetClusterEndpointsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.ClusterPartitions> getOwnedPartitions(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetOwnedPartitionsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Integer ids that tie each registered handler to a switch branch in MethodHandlers.invoke. They
   * must stay distinct and agree with the ids passed in bindService.
   */
  private static final int METHODID_GET_NODE_ID = 0;
  private static final int METHODID_GET_CLUSTER_ID = 1;
  private static final int METHODID_GET_CLUSTER_ENDPOINTS = 2;
  private static final int METHODID_GET_OWNED_PARTITIONS = 3;

  /**
   * One handler class implements all four gRPC handler shapes so a single type can serve any
   * method kind; for this service only the unary shape is ever wired up.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation, which receives the dispatched calls.
     */
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches a unary call by methodId. The unchecked casts hold only because bindService pairs
     * each id with the descriptor whose request and response types match that branch.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_NODE_ID:
          serviceImpl.getNodeId((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.NodeId>) responseObserver);
          break;
        case METHODID_GET_CLUSTER_ID:
          serviceImpl.getClusterId((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterId>) responseObserver);
          break;
        case METHODID_GET_CLUSTER_ENDPOINTS:
          serviceImpl.getClusterEndpoints((com.aerospike.vector.client.ClusterNodeEndpointsRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterNodeEndpoints>) responseObserver);
          break;
        case METHODID_GET_OWNED_PARTITIONS:
          serviceImpl.getOwnedPartitions((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.ClusterPartitions>) responseObserver);
          break;
        default:
          // An unknown id means the ids and the switch have drifted apart, which is a programming
          // error and not a runtime condition.
          throw new AssertionError();
      }
    }

    /**
     * The streaming entry point has no cases because the service has no streaming methods.
     * bindService registers each handler only through asyncUnaryCall, which uses the unary invoke
     * above.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition from the shared service descriptor and adds one unary handler per
   * method. gRPC's builder checks that the added methods match the descriptor's set, so adding a
   * method to one requires adding it to the other.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetNodeIdMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.aerospike.vector.client.NodeId>(
                service, METHODID_GET_NODE_ID)))
        .addMethod(
          getGetClusterIdMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.aerospike.vector.client.ClusterId>(
                service, METHODID_GET_CLUSTER_ID)))
        .addMethod(
          getGetClusterEndpointsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.client.ClusterNodeEndpointsRequest,
              com.aerospike.vector.client.ClusterNodeEndpoints>(
                service, METHODID_GET_CLUSTER_ENDPOINTS)))
        .addMethod(
          getGetOwnedPartitionsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.aerospike.vector.client.ClusterPartitions>(
                service, METHODID_GET_OWNED_PARTITIONS)))
        .build();
  }

  /**
   * Supplies protobuf reflection data: the file descriptor comes from VectorDb and the service is
   * found by the name "ClusterInfo", which must match the proto declaration.
   */
  private static abstract class ClusterInfoBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ClusterInfoBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.aerospike.vector.client.VectorDb.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if no service of that name exists in the file, and callers
      // here pass that on without checking.
      return getFileDescriptor().findServiceByName("ClusterInfo");
    }
  }

  /**
   * Attached to the whole service descriptor. It adds no members of its own and relies on the base
   * class lookups.
   */
  private static final class ClusterInfoFileDescriptorSupplier
      extends ClusterInfoBaseDescriptorSupplier {
    ClusterInfoFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, so reflection tooling can reach the proto method by the
   * name stored here.
   */
  private static final class ClusterInfoMethodDescriptorSupplier
      extends ClusterInfoBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ClusterInfoMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the stored name against the service on every call rather than caching the result.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The cached service descriptor, published once under the same volatile double-checked pattern
   * as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor from all four method descriptors on first use. Calling their
   * getters while holding the class lock is allowed because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ClusterInfoGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ClusterInfoFileDescriptorSupplier())
              .addMethod(getGetNodeIdMethod())
              .addMethod(getGetClusterIdMethod())
              .addMethod(getGetClusterEndpointsMethod())
              .addMethod(getGetOwnedPartitionsMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which is either the cached instance or the one just built.
    return result;
  }
}
