/*
 * Describes one server-streaming gRPC call, VectorSearchProxy, which takes a VectorSearchRequest
 * and answers with a stream of Neighbor messages, and provides client stubs and server binding for
 * it. Client and server share one lazily built method descriptor from getVectorSearchProxyMethod.
 * The service descriptor from getServiceDescriptor wraps that same descriptor, plus a schema
 * supplier that reads the protobuf file descriptor from Transaction. On the server, bindService
 * routes each incoming call through MethodHandlers to the AsyncService implementation; on the
 * client, each stub opens the call on its channel with its own call options.
 */
package com.aerospike.vector.index;

@io.grpc.stub.annotations.GrpcGenerated
public final class TransactServiceInternalGrpc {

  /**
   * Private constructor, because the class holds only static members and nested types.
   */
  private TransactServiceInternalGrpc() {}

  /**
   * Joined with the method name by generateFullMethodName to form the call path
   * "aerospike.vector.TransactServiceInternal/VectorSearchProxy".
   */
  public static final String SERVICE_NAME = "aerospike.vector.TransactServiceInternal";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.client.VectorSearchRequest,
      com.aerospike.vector.client.Neighbor> getVectorSearchProxyMethod;

  /**
   * Returns the cached descriptor, building it on first use with double-checked locking. The
   * volatile field is read without a lock, and only if it is null is it read again under the class
   * lock before building. Concurrent first callers therefore create just one instance, and later
   * calls take no lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "VectorSearchProxy",
      requestType = com.aerospike.vector.client.VectorSearchRequest.class,
      responseType = com.aerospike.vector.client.Neighbor.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.client.VectorSearchRequest,
      com.aerospike.vector.client.Neighbor> getVectorSearchProxyMethod() {
    // Local copy so that the fast path reads the volatile field only once.
    io.grpc.MethodDescriptor<com.aerospike.vector.client.VectorSearchRequest, com.aerospike.vector.client.Neighbor> getVectorSearchProxyMethod;
    if ((getVectorSearchProxyMethod = TransactServiceInternalGrpc.getVectorSearchProxyMethod) == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        if ((getVectorSearchProxyMethod = TransactServiceInternalGrpc.getVectorSearchProxyMethod) == null) {
          // Assigns both the field and the local, so the method returns the instance it just
          // published. The marshallers use the default instances to parse incoming bytes, and the
          // schema supplier resolves the protobuf method by name only when asked.
          TransactServiceInternalGrpc.getVectorSearchProxyMethod = getVectorSearchProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.client.VectorSearchRequest, com.aerospike.vector.client.Neighbor>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "VectorSearchProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.VectorSearchRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.Neighbor.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("VectorSearchProxy"))
              .build();
        }
      }
    }
    return getVectorSearchProxyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TransactServiceInternalStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub.newStub constructs this concrete stub type,
    // starting from default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalStub>() {
        @java.lang.Override
        public TransactServiceInternalStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactServiceInternalStub(channel, callOptions);
        }
      };
    return TransactServiceInternalStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static TransactServiceInternalBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalBlockingStub>() {
        @java.lang.Override
        public TransactServiceInternalBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactServiceInternalBlockingStub(channel, callOptions);
        }
      };
    return TransactServiceInternalBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TransactServiceInternalFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub exposes no call methods here, since future-style calls cover only unary RPCs
    // and VectorSearchProxy streams its responses.
    io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalFutureStub>() {
        @java.lang.Override
        public TransactServiceInternalFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactServiceInternalFutureStub(channel, callOptions);
        }
      };
    return TransactServiceInternalFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract. The default method answers with an UNIMPLEMENTED status through
   * responseObserver, so an implementation that does not override vectorSearchProxy still compiles
   * but fails each such call.
   */
  public interface AsyncService {

    default void vectorSearchProxy(com.aerospike.vector.client.VectorSearchRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Neighbor> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVectorSearchProxyMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service TransactServiceInternal.
   */
  public static abstract class TransactServiceInternalImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so that subclasses cannot alter the binding; it hands this instance to the static
     * bindService as the handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return TransactServiceInternalGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service TransactServiceInternal.
   */
  public static final class TransactServiceInternalStub
      extends io.grpc.stub.AbstractAsyncStub<TransactServiceInternalStub> {
    private TransactServiceInternalStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when deriving a copy with changed call options, such as a deadline,
     * so each copy keeps this concrete type.
     */
    @java.lang.Override
    protected TransactServiceInternalStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactServiceInternalStub(channel, callOptions);
    }

    /**
     * Starts the call without blocking. Neighbor messages arrive through responseObserver.onNext,
     * and onCompleted or onError ends the stream.
     */
    public void vectorSearchProxy(com.aerospike.vector.client.VectorSearchRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.Neighbor> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getVectorSearchProxyMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service TransactServiceInternal.
   */
  public static final class TransactServiceInternalBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<TransactServiceInternalBlockingStub> {
    private TransactServiceInternalBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TransactServiceInternalBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactServiceInternalBlockingStub(channel, callOptions);
    }

    /**
     * Returns an iterator whose hasNext and next block until the server sends the next Neighbor or
     * ends the stream. A failed call surfaces as a StatusRuntimeException thrown from the
     * iterator.
     */
    public java.util.Iterator<com.aerospike.vector.client.Neighbor> vectorSearchProxy(
        com.aerospike.vector.client.VectorSearchRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getVectorSearchProxyMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service TransactServiceInternal.
   */
  public static final class TransactServiceInternalFutureStub
      extends io.grpc.stub.AbstractFutureStub<TransactServiceInternalFutureStub> {
    private TransactServiceInternalFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TransactServiceInternalFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactServiceInternalFutureStub(channel, callOptions);
    }
  }

  /**
   * Dispatch key that MethodHandlers switches on; it is the only id defined.
   */
  private static final int METHODID_VECTOR_SEARCH_PROXY = 0;

  /**
   * One handler class implements every call shape. Only the single-request invoke is reachable,
   * because bindService registers this handler solely as a server-streaming call.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // An unknown id throws AssertionError; bindService only ever passes
      // METHODID_VECTOR_SEARCH_PROXY.
      switch (methodId) {
        case METHODID_VECTOR_SEARCH_PROXY:
          // The unchecked casts hold because bindService pairs this id with exactly these request
          // and response types.
          serviceImpl.vectorSearchProxy((com.aerospike.vector.client.VectorSearchRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.Neighbor>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No client-streaming or bidirectional method exists, so every id falls through to
      // AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition by registering the shared method descriptor with a
   * server-streaming handler that forwards to service. TransactServiceInternalImplBase.bindService
   * also lands here.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getVectorSearchProxyMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.aerospike.vector.client.VectorSearchRequest,
              com.aerospike.vector.client.Neighbor>(
                service, METHODID_VECTOR_SEARCH_PROXY)))
        .build();
  }

  /**
   * Supplies protobuf descriptors for reflection. The file comes from Transaction's static
   * descriptor, and the service is found by name, which yields null if the file has no such
   * service.
   */
  private static abstract class TransactServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TransactServiceInternalBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.aerospike.vector.index.Transaction.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("TransactServiceInternal");
    }
  }

  private static final class TransactServiceInternalFileDescriptorSupplier
      extends TransactServiceInternalBaseDescriptorSupplier {
    TransactServiceInternalFileDescriptorSupplier() {}
  }

  private static final class TransactServiceInternalMethodDescriptorSupplier
      extends TransactServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    TransactServiceInternalMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks up the method by the name stored at construction. The lookup happens on each call,
      // not when the gRPC descriptor is built.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached with the same volatile double-checked pattern as the method descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds the descriptor from getVectorSearchProxyMethod, so the service descriptor and the
          // stubs refer to the same instance.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TransactServiceInternalFileDescriptorSupplier())
              .addMethod(getVectorSearchProxyMethod())
              .build();
        }
      }
    }
    return result;
  }
}
