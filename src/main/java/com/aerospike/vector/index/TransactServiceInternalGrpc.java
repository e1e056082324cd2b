/*
 * Defines the client and server bindings for the TransactServiceInternal gRPC service, whose six
 * RPCs carry protobuf messages: one server-streaming search call and five unary proxy calls. At
 * the center are lazily built, cached MethodDescriptors; every stub and the server binding fetch
 * them through static getters, and getServiceDescriptor gathers them into one ServiceDescriptor.
 * Clients choose one of four stub styles (callback, two blocking kinds, future), each wrapping a
 * Channel plus CallOptions and opening a new call per invocation. On the server, bindService wraps
 * an AsyncService in MethodHandlers keyed by integer ids, which route each incoming call back to
 * the matching service method.
 */
package com.aerospike.vector.index;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Every lazy cache in this class is guarded by the monitor of this class object, which each
 * per-method getter and getServiceDescriptor lock, so the descriptors are shared by all stubs and
 * servers in the process.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class TransactServiceInternalGrpc {

  /**
   * Private and empty so no instance can exist; all use goes through the static getters, stub
   * factories and bindService.
   */
  private TransactServiceInternalGrpc() {}

  /**
   * Prefix of every full method name: joined with "/" and a method name, e.g. "PutProxy", it gives
   * "aerospike.vector.TransactServiceInternal/PutProxy", the path a gRPC server matches an
   * incoming call against.
   */
  public static final java.lang.String SERVICE_NAME = "aerospike.vector.TransactServiceInternal";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.VectorSearchProxyRequest,
      com.aerospike.vector.index.VectorSearchProxyResponse> getVectorSearchProxyMethod;

  /**
   * The annotation repeats the name, message types and call kind set by the builder below; both
   * must stay in agreement when either is changed.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "VectorSearchProxy",
      requestType = com.aerospike.vector.index.VectorSearchProxyRequest.class,
      responseType = com.aerospike.vector.index.VectorSearchProxyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.VectorSearchProxyRequest,
      com.aerospike.vector.index.VectorSearchProxyResponse> getVectorSearchProxyMethod() {
    // Local copy so the common path does a single volatile read and later returns that same
    // reference.
    io.grpc.MethodDescriptor<com.aerospike.vector.index.VectorSearchProxyRequest, com.aerospike.vector.index.VectorSearchProxyResponse> getVectorSearchProxyMethod;
    // First check without locking: once the descriptor is published, every later call returns here
    // and never synchronizes.
    if ((getVectorSearchProxyMethod = TransactServiceInternalGrpc.getVectorSearchProxyMethod) == null) {
      // Lock on the class object, the same monitor used by the other getters and
      // getServiceDescriptor, so only one thread builds this descriptor.
      synchronized (TransactServiceInternalGrpc.class) {
        // Re-read under the lock: another thread may have built and published the descriptor while
        // this one waited, and building again would hand out two distinct descriptor objects for
        // one method.
        if ((getVectorSearchProxyMethod = TransactServiceInternalGrpc.getVectorSearchProxyMethod) == null) {
          // The chained assignment fills the volatile field and the local together; the volatile
          // write publishes the fully built descriptor to threads that pass the unlocked check.
          // SERVER_STREAMING means one request followed by zero or more responses, the marshallers
          // parse bytes using the default instances' parsers, and the schema supplier looks up the
          // protobuf method by the name "VectorSearchProxy" only when reflection asks.
          TransactServiceInternalGrpc.getVectorSearchProxyMethod = getVectorSearchProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.VectorSearchProxyRequest, com.aerospike.vector.index.VectorSearchProxyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "VectorSearchProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.VectorSearchProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.VectorSearchProxyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("VectorSearchProxy"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the caller gets exactly the reference
    // that was seen non-null.
    return getVectorSearchProxyMethod;
  }

  /**
   * Cache for the PutProxy descriptor; null until the first getter call, then fixed for the life
   * of the class.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.PutProxyRequest,
      com.aerospike.vector.index.PutProxyResponse> getPutProxyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PutProxy",
      requestType = com.aerospike.vector.index.PutProxyRequest.class,
      responseType = com.aerospike.vector.index.PutProxyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.PutProxyRequest,
      com.aerospike.vector.index.PutProxyResponse> getPutProxyMethod() {
    // Same double-checked lazy build as the search getter; the difference is the UNARY type, so
    // each call carries exactly one request and one response.
    io.grpc.MethodDescriptor<com.aerospike.vector.index.PutProxyRequest, com.aerospike.vector.index.PutProxyResponse> getPutProxyMethod;
    if ((getPutProxyMethod = TransactServiceInternalGrpc.getPutProxyMethod) == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        if ((getPutProxyMethod = TransactServiceInternalGrpc.getPutProxyMethod) == null) {
          // Full name resolves to "aerospike.vector.TransactServiceInternal/PutProxy"; the string
          // handed to the schema supplier must equal the proto method name, or its lookup returns
          // null.
          TransactServiceInternalGrpc.getPutProxyMethod = getPutProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.PutProxyRequest, com.aerospike.vector.index.PutProxyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PutProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.PutProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.PutProxyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("PutProxy"))
              .build();
        }
      }
    }
    // Same reference the unlocked or locked check confirmed non-null.
    return getPutProxyMethod;
  }

  /**
   * Cache for the GetProxy descriptor, filled once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.GetProxyRequest,
      com.aerospike.vector.index.GetProxyResponse> getGetProxyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProxy",
      requestType = com.aerospike.vector.index.GetProxyRequest.class,
      responseType = com.aerospike.vector.index.GetProxyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.GetProxyRequest,
      com.aerospike.vector.index.GetProxyResponse> getGetProxyMethod() {
    // Lazy build follows the search getter; this one yields a UNARY descriptor named
    // "aerospike.vector.TransactServiceInternal/GetProxy".
    io.grpc.MethodDescriptor<com.aerospike.vector.index.GetProxyRequest, com.aerospike.vector.index.GetProxyResponse> getGetProxyMethod;
    if ((getGetProxyMethod = TransactServiceInternalGrpc.getGetProxyMethod) == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        // Second check under the lock keeps a racing thread from replacing an already published
        // descriptor.
        if ((getGetProxyMethod = TransactServiceInternalGrpc.getGetProxyMethod) == null) {
          TransactServiceInternalGrpc.getGetProxyMethod = getGetProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.GetProxyRequest, com.aerospike.vector.index.GetProxyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.GetProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.GetProxyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("GetProxy"))
              .build();
        }
      }
    }
    return getGetProxyMethod;
  }

  /**
   * Cache for the DeleteProxy descriptor; written only inside the synchronized block below.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.DeleteProxyRequest,
      com.aerospike.vector.index.DeleteProxyResponse> getDeleteProxyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteProxy",
      requestType = com.aerospike.vector.index.DeleteProxyRequest.class,
      responseType = com.aerospike.vector.index.DeleteProxyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.DeleteProxyRequest,
      com.aerospike.vector.index.DeleteProxyResponse> getDeleteProxyMethod() {
    // Lazy, double-checked build; the result is a UNARY descriptor named
    // "aerospike.vector.TransactServiceInternal/DeleteProxy" with DeleteProxy message marshallers.
    io.grpc.MethodDescriptor<com.aerospike.vector.index.DeleteProxyRequest, com.aerospike.vector.index.DeleteProxyResponse> getDeleteProxyMethod;
    if ((getDeleteProxyMethod = TransactServiceInternalGrpc.getDeleteProxyMethod) == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        if ((getDeleteProxyMethod = TransactServiceInternalGrpc.getDeleteProxyMethod) == null) {
          TransactServiceInternalGrpc.getDeleteProxyMethod = getDeleteProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.DeleteProxyRequest, com.aerospike.vector.index.DeleteProxyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.DeleteProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.DeleteProxyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("DeleteProxy"))
              .build();
        }
      }
    }
    return getDeleteProxyMethod;
  }

  /**
   * Cache for the ExistsProxy descriptor, volatile so the unlocked read sees a complete object.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.ExistsProxyRequest,
      com.aerospike.vector.index.ExistsProxyResponse> getExistsProxyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExistsProxy",
      requestType = com.aerospike.vector.index.ExistsProxyRequest.class,
      responseType = com.aerospike.vector.index.ExistsProxyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.ExistsProxyRequest,
      com.aerospike.vector.index.ExistsProxyResponse> getExistsProxyMethod() {
    // Same pattern again; the UNARY descriptor gets the full name
    // "aerospike.vector.TransactServiceInternal/ExistsProxy".
    io.grpc.MethodDescriptor<com.aerospike.vector.index.ExistsProxyRequest, com.aerospike.vector.index.ExistsProxyResponse> getExistsProxyMethod;
    if ((getExistsProxyMethod = TransactServiceInternalGrpc.getExistsProxyMethod) == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        if ((getExistsProxyMethod = TransactServiceInternalGrpc.getExistsProxyMethod) == null) {
          TransactServiceInternalGrpc.getExistsProxyMethod = getExistsProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.ExistsProxyRequest, com.aerospike.vector.index.ExistsProxyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ExistsProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.ExistsProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.ExistsProxyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("ExistsProxy"))
              .build();
        }
      }
    }
    return getExistsProxyMethod;
  }

  /**
   * Cache for the IsIndexedProxy descriptor, the last of the six method caches.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.IsIndexedProxyRequest,
      com.aerospike.vector.index.IsIndexedProxyResponse> getIsIndexedProxyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IsIndexedProxy",
      requestType = com.aerospike.vector.index.IsIndexedProxyRequest.class,
      responseType = com.aerospike.vector.index.IsIndexedProxyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.IsIndexedProxyRequest,
      com.aerospike.vector.index.IsIndexedProxyResponse> getIsIndexedProxyMethod() {
    // Builds the UNARY descriptor "aerospike.vector.TransactServiceInternal/IsIndexedProxy" once,
    // with the same double check and class lock as the others.
    io.grpc.MethodDescriptor<com.aerospike.vector.index.IsIndexedProxyRequest, com.aerospike.vector.index.IsIndexedProxyResponse> getIsIndexedProxyMethod;
    if ((getIsIndexedProxyMethod = TransactServiceInternalGrpc.getIsIndexedProxyMethod) == null) {
      synchronized (TransactServiceInternalGrpc.class) {
        if ((getIsIndexedProxyMethod = TransactServiceInternalGrpc.getIsIndexedProxyMethod) == null) {
          TransactServiceInternalGrpc.getIsIndexedProxyMethod = getIsIndexedProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.IsIndexedProxyRequest, com.aerospike.vector.index.IsIndexedProxyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IsIndexedProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.IsIndexedProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.IsIndexedProxyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TransactServiceInternalMethodDescriptorSupplier("IsIndexedProxy"))
              .build();
        }
      }
    }
    return getIsIndexedProxyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TransactServiceInternalStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the library base class create this concrete stub type;
    // AbstractStub.newStub uses it with default CallOptions for the first instance.
    io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalStub>() {
        @java.lang.Override
        public TransactServiceInternalStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactServiceInternalStub(channel, callOptions);
        }
      };
    // Each call returns a new stub; stubs hold no call state, so one can be shared across threads
    // and calls.
    return TransactServiceInternalStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TransactServiceInternalBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Factory for the second blocking style, whose streaming method returns a BlockingClientCall
    // instead of an Iterator.
    io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalBlockingV2Stub>() {
        @java.lang.Override
        public TransactServiceInternalBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactServiceInternalBlockingV2Stub(channel, callOptions);
        }
      };
    // Starts from default CallOptions, like the other factories.
    return TransactServiceInternalBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TransactServiceInternalBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking style that exposes the streaming search as an Iterator.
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
    // Factory for the future style; that stub offers only the five unary methods, because one
    // future holds one response.
    io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TransactServiceInternalFutureStub>() {
        @java.lang.Override
        public TransactServiceInternalFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TransactServiceInternalFutureStub(channel, callOptions);
        }
      };
    // Returned stub opens a new call per method invocation on the given channel.
    return TransactServiceInternalFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract with one method per RPC; each receives the request and a StreamObserver
   * on which the implementation sends responses and then completes or fails the call. Every method
   * has a default, so an implementer overrides only the RPCs it serves.
   */
  public interface AsyncService {

    default void vectorSearchProxy(com.aerospike.vector.index.VectorSearchProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.VectorSearchProxyResponse> responseObserver) {
      // The default fails the call with UNIMPLEMENTED status through the observer; the same helper
      // serves this server-streaming method because it only reports an error and sends no
      // messages.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVectorSearchProxyMethod(), responseObserver);
    }

    default void putProxy(com.aerospike.vector.index.PutProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.PutProxyResponse> responseObserver) {
      // Unless overridden, PutProxy callers receive an UNIMPLEMENTED error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPutProxyMethod(), responseObserver);
    }

    default void getProxy(com.aerospike.vector.index.GetProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.GetProxyResponse> responseObserver) {
      // Default reply for GetProxy: UNIMPLEMENTED status, no response message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProxyMethod(), responseObserver);
    }

    default void deleteProxy(com.aerospike.vector.index.DeleteProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.DeleteProxyResponse> responseObserver) {
      // DeleteProxy defaults to the same UNIMPLEMENTED failure.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteProxyMethod(), responseObserver);
    }

    default void existsProxy(com.aerospike.vector.index.ExistsProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.ExistsProxyResponse> responseObserver) {
      // ExistsProxy defaults to the same UNIMPLEMENTED failure.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getExistsProxyMethod(), responseObserver);
    }

    default void isIndexedProxy(com.aerospike.vector.index.IsIndexedProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IsIndexedProxyResponse> responseObserver) {
      // IsIndexedProxy defaults to the same UNIMPLEMENTED failure.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsIndexedProxyMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service TransactServiceInternal.
   */
  public static abstract class TransactServiceInternalImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so every subclass binds through the static bindService, which registers all six
     * methods against this instance, including those left at their defaults.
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
    /**
     * Private; instances come only from newStub or from build when options change.
     */
    private TransactServiceInternalStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base class calls build to make copies when a caller changes options, e.g.
     * withDeadlineAfter returns a new stub from this method with the same channel and updated
     * CallOptions, leaving the original untouched.
     */
    @java.lang.Override
    protected TransactServiceInternalStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TransactServiceInternalStub(channel, callOptions);
    }

    public void vectorSearchProxy(com.aerospike.vector.index.VectorSearchProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.VectorSearchProxyResponse> responseObserver) {
      // Returns at once; responses arrive on the observer, followed by onCompleted or onError.
      // Each invocation makes a fresh ClientCall from the channel with this stub's current
      // options.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getVectorSearchProxyMethod(), getCallOptions()), request, responseObserver);
    }

    public void putProxy(com.aerospike.vector.index.PutProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.PutProxyResponse> responseObserver) {
      // Unary: on success the observer gets one onNext then onCompleted; on failure only onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPutProxyMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProxy(com.aerospike.vector.index.GetProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.GetProxyResponse> responseObserver) {
      // Same callback contract as putProxy, with GetProxy messages.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProxyMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteProxy(com.aerospike.vector.index.DeleteProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.DeleteProxyResponse> responseObserver) {
      // Same callback contract, DeleteProxy messages.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteProxyMethod(), getCallOptions()), request, responseObserver);
    }

    public void existsProxy(com.aerospike.vector.index.ExistsProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.ExistsProxyResponse> responseObserver) {
      // Same callback contract, ExistsProxy messages.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExistsProxyMethod(), getCallOptions()), request, responseObserver);
    }

    public void isIndexedProxy(com.aerospike.vector.index.IsIndexedProxyRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IsIndexedProxyResponse> responseObserver) {
      // Same callback contract, IsIndexedProxy messages.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsIndexedProxyMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service TransactServiceInternal.
   */
  public static final class TransactServiceInternalBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<TransactServiceInternalBlockingV2Stub> {
    private TransactServiceInternalBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TransactServiceInternalBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Copy used when options change; keeps this stub's blocking style.
      return new TransactServiceInternalBlockingV2Stub(channel, callOptions);
    }

    /**
     * Returns a BlockingClientCall from which the caller reads responses one at a time with
     * blocking reads; the library marks this call style experimental, so its API may change
     * between library releases.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.aerospike.vector.index.VectorSearchProxyResponse>
        vectorSearchProxy(com.aerospike.vector.index.VectorSearchProxyRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getVectorSearchProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.PutProxyResponse putProxy(com.aerospike.vector.index.PutProxyRequest request) {
      // Blocks the calling thread until the single response arrives; a failed call surfaces as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPutProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.GetProxyResponse getProxy(com.aerospike.vector.index.GetProxyRequest request) {
      // Blocking unary call; the thread waits for the response or the deadline in CallOptions.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.DeleteProxyResponse deleteProxy(com.aerospike.vector.index.DeleteProxyRequest request) {
      // Blocking unary call with DeleteProxy messages.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.ExistsProxyResponse existsProxy(com.aerospike.vector.index.ExistsProxyRequest request) {
      // Blocking unary call with ExistsProxy messages.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExistsProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.IsIndexedProxyResponse isIndexedProxy(com.aerospike.vector.index.IsIndexedProxyRequest request) {
      // Blocking unary call with IsIndexedProxy messages.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsIndexedProxyMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service TransactServiceInternal.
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
      // Copy with new options, same channel.
      return new TransactServiceInternalBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<com.aerospike.vector.index.VectorSearchProxyResponse> vectorSearchProxy(
        com.aerospike.vector.index.VectorSearchProxyRequest request) {
      // The Iterator blocks in hasNext and next until the next response or end of stream; a server
      // error is thrown from those calls. The call stays open until the iterator is drained or the
      // call is cancelled.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getVectorSearchProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.PutProxyResponse putProxy(com.aerospike.vector.index.PutProxyRequest request) {
      // Unary calls behave the same in both blocking stub styles.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPutProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.GetProxyResponse getProxy(com.aerospike.vector.index.GetProxyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.DeleteProxyResponse deleteProxy(com.aerospike.vector.index.DeleteProxyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.ExistsProxyResponse existsProxy(com.aerospike.vector.index.ExistsProxyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExistsProxyMethod(), getCallOptions(), request);
    }

    public com.aerospike.vector.index.IsIndexedProxyResponse isIndexedProxy(com.aerospike.vector.index.IsIndexedProxyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsIndexedProxyMethod(), getCallOptions(), request);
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
      // Copy with new options, same channel.
      return new TransactServiceInternalFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.PutProxyResponse> putProxy(
        com.aerospike.vector.index.PutProxyRequest request) {
      // Returns a ListenableFuture that completes with the response or fails with the call's
      // status; the call starts before this method returns.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPutProxyMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.GetProxyResponse> getProxy(
        com.aerospike.vector.index.GetProxyRequest request) {
      // Future-style GetProxy; cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProxyMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.DeleteProxyResponse> deleteProxy(
        com.aerospike.vector.index.DeleteProxyRequest request) {
      // Future-style DeleteProxy.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteProxyMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.ExistsProxyResponse> existsProxy(
        com.aerospike.vector.index.ExistsProxyRequest request) {
      // Future-style ExistsProxy.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExistsProxyMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.IsIndexedProxyResponse> isIndexedProxy(
        com.aerospike.vector.index.IsIndexedProxyRequest request) {
      // Future-style IsIndexedProxy.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsIndexedProxyMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 5 tie each registration in bindService to a case of the invoke switch; each must be
   * unique and match in both places, or a call is routed to the wrong method and fails on a cast.
   */
  private static final int METHODID_VECTOR_SEARCH_PROXY = 0;
  private static final int METHODID_PUT_PROXY = 1;
  private static final int METHODID_GET_PROXY = 2;
  private static final int METHODID_DELETE_PROXY = 3;
  private static final int METHODID_EXISTS_PROXY = 4;
  private static final int METHODID_IS_INDEXED_PROXY = 5;

  /**
   * One adapter object per registered method: it implements all four library handler interfaces so
   * a single class can serve any call kind, and its fixed methodId picks which AsyncService method
   * it forwards to.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    /**
     * Both fields are set once here and never change, so one handler serves every call to its
     * method.
     */
    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Used for unary and server-streaming calls. The unchecked casts hold only because
      // bindService pairs each id with matching descriptor and generic types; e.g. id 1 is
      // registered with PutProxy types, so case METHODID_PUT_PROXY always receives a
      // PutProxyRequest.
      switch (methodId) {
        case METHODID_VECTOR_SEARCH_PROXY:
          serviceImpl.vectorSearchProxy((com.aerospike.vector.index.VectorSearchProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.VectorSearchProxyResponse>) responseObserver);
          break;
        case METHODID_PUT_PROXY:
          serviceImpl.putProxy((com.aerospike.vector.index.PutProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.PutProxyResponse>) responseObserver);
          break;
        case METHODID_GET_PROXY:
          serviceImpl.getProxy((com.aerospike.vector.index.GetProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.GetProxyResponse>) responseObserver);
          break;
        case METHODID_DELETE_PROXY:
          serviceImpl.deleteProxy((com.aerospike.vector.index.DeleteProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.DeleteProxyResponse>) responseObserver);
          break;
        case METHODID_EXISTS_PROXY:
          serviceImpl.existsProxy((com.aerospike.vector.index.ExistsProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.ExistsProxyResponse>) responseObserver);
          break;
        case METHODID_IS_INDEXED_PROXY:
          serviceImpl.isIndexedProxy((com.aerospike.vector.index.IsIndexedProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.IsIndexedProxyResponse>) responseObserver);
          break;
        // An id without a case means a registration and this switch disagree; AssertionError turns
        // that into a hard failure instead of a silently dropped call.
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No case exists, so any id throws AssertionError here; bindService wraps every method with
      // asyncUnaryCall or asyncServerStreamingCall, which call the other invoke.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition from the cached service descriptor, adding each method descriptor
   * with a handler that wraps the given service. The wrapper must match the descriptor type:
   * server-streaming for the search method, unary for the other five. Pass the result to a server
   * builder's addService.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getVectorSearchProxyMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.aerospike.vector.index.VectorSearchProxyRequest,
              com.aerospike.vector.index.VectorSearchProxyResponse>(
                service, METHODID_VECTOR_SEARCH_PROXY)))
        .addMethod(
          getPutProxyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.PutProxyRequest,
              com.aerospike.vector.index.PutProxyResponse>(
                service, METHODID_PUT_PROXY)))
        .addMethod(
          getGetProxyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.GetProxyRequest,
              com.aerospike.vector.index.GetProxyResponse>(
                service, METHODID_GET_PROXY)))
        .addMethod(
          getDeleteProxyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.DeleteProxyRequest,
              com.aerospike.vector.index.DeleteProxyResponse>(
                service, METHODID_DELETE_PROXY)))
        .addMethod(
          getExistsProxyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.ExistsProxyRequest,
              com.aerospike.vector.index.ExistsProxyResponse>(
                service, METHODID_EXISTS_PROXY)))
        .addMethod(
          getIsIndexedProxyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.IsIndexedProxyRequest,
              com.aerospike.vector.index.IsIndexedProxyResponse>(
                service, METHODID_IS_INDEXED_PROXY)))
        .build();
  }

  /**
   * Supplies protobuf reflection data: the file descriptor from Transaction and, within it, the
   * service found by name.
   */
  private static abstract class TransactServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TransactServiceInternalBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Every supplier in this class reads from this one file descriptor.
      return com.aerospike.vector.index.Transaction.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when the file has no service with this name, so the string
      // must match the proto service name exactly.
      return getFileDescriptor().findServiceByName("TransactServiceInternal");
    }
  }

  /**
   * Attached to the whole ServiceDescriptor; it adds nothing to the base and exists only as a
   * distinct type for that role.
   */
  private static final class TransactServiceInternalFileDescriptorSupplier
      extends TransactServiceInternalBaseDescriptorSupplier {
    TransactServiceInternalFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor; it stores only the method name and resolves the protobuf
   * descriptor on every request, so nothing is looked up until reflection asks.
   */
  private static final class TransactServiceInternalMethodDescriptorSupplier
      extends TransactServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    TransactServiceInternalMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Returns null when the name is not a method of the service, e.g. if the string passed in a
      // getter drifts from the proto name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached ServiceDescriptor, volatile so threads that read it without the lock see a fully built
   * object.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Local copy, as in the method getters: one volatile read on the common path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class monitor as the method getters; locking it here is allowed because Java monitors
      // are reentrant, so the nested getter calls below do not block on it.
      synchronized (TransactServiceInternalGrpc.class) {
        // Re-read under the lock so a descriptor published by a racing thread is reused, not
        // rebuilt.
        result = serviceDescriptor;
        if (result == null) {
          // Pulls in all six cached method descriptors, building any not yet created, plus the
          // file-level schema supplier; bindService needs this descriptor to list every method it
          // registers.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TransactServiceInternalFileDescriptorSupplier())
              .addMethod(getVectorSearchProxyMethod())
              .addMethod(getPutProxyMethod())
              .addMethod(getGetProxyMethod())
              .addMethod(getDeleteProxyMethod())
              .addMethod(getExistsProxyMethod())
              .addMethod(getIsIndexedProxyMethod())
              .build();
        }
      }
    }
    // Same object for every caller once built.
    return result;
  }
}
