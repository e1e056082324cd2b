/*
 * Defines the client and server plumbing for an internal gRPC service with seven unary calls: they
 * start and complete batch index merges, proxy merge requests, report batch status and index
 * metrics, and invalidate or evict cached vertices. Each call has a descriptor that is built on
 * first use, kept in a volatile static field, and shared by the three client stub styles
 * (callback, blocking and ListenableFuture) and by the server binding. On the server side,
 * bindService wraps an AsyncService implementation by pairing every descriptor with a
 * MethodHandlers object, which switches on an integer id to reach the matching interface method.
 * The descriptor getters and getServiceDescriptor all lock the same class monitor, and
 * getServiceDescriptor calls each method getter while it holds that lock. Protobuf reflection data
 * reaches the descriptors through supplier objects that look up the service and its methods by
 * name in the IndexServer file descriptor.
 */
package com.aerospike.vector.index;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 *   Services meant to be used only by the servers internally.
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class IndexServiceInternalGrpc {

  /**
   * Private so the class is never instantiated; it only holds static descriptors, stub factories
   * and nested types.
   */
  private IndexServiceInternalGrpc() {}

  /**
   * Fully qualified proto service name; it prefixes every full method name, so clients and servers
   * must agree on it for calls to be routed. For example, StartBatchIndexMerge is addressed on the
   * wire as aerospike.vector.IndexServiceInternal/StartBatchIndexMerge.
   */
  public static final java.lang.String SERVICE_NAME = "aerospike.vector.IndexServiceInternal";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeRequest,
      com.google.protobuf.Empty> getStartBatchIndexMergeMethod;

  /**
   * Returns the StartBatchIndexMerge descriptor, building it on first use with double-checked
   * locking; the annotation repeats the name, the message types and the UNARY kind so that tools
   * can read them without calling the method.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartBatchIndexMerge",
      requestType = com.aerospike.vector.index.BatchIndexMergeRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeRequest,
      com.google.protobuf.Empty> getStartBatchIndexMergeMethod() {
    // The volatile field is copied into a local once, so the fast path costs a single volatile
    // read and returns exactly the reference it tested.
    io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeRequest, com.google.protobuf.Empty> getStartBatchIndexMergeMethod;
    // Fast path: once the descriptor is published, callers get it without taking the lock.
    if ((getStartBatchIndexMergeMethod = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod) == null) {
      // The class monitor is shared by every descriptor getter and by getServiceDescriptor;
      // because Java monitors are reentrant, getServiceDescriptor can call this getter while it
      // already holds the lock.
      synchronized (IndexServiceInternalGrpc.class) {
        // Second check under the lock, so two threads that both passed the first check build only
        // one descriptor and every caller sees the same instance.
        if ((getStartBatchIndexMergeMethod = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod) == null) {
          // Writing the fully built object to the volatile field publishes it, so any thread that
          // reads a non-null value sees it complete. Request bytes are parsed with the parser of
          // the default instance, the response is Empty, and the schema supplier lets reflection
          // find the proto method by the name StartBatchIndexMerge, which must match the proto
          // exactly.
          IndexServiceInternalGrpc.getStartBatchIndexMergeMethod = getStartBatchIndexMergeMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.BatchIndexMergeRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartBatchIndexMerge"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.BatchIndexMergeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("StartBatchIndexMerge"))
              .build();
        }
      }
    }
    return getStartBatchIndexMergeMethod;
  }

  /**
   * Cache for the HandleBatchIndexMergeComplete descriptor; it is null until first requested and
   * then stays fixed while the class is loaded.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.NodeBatchIndexMergeComplete,
      com.google.protobuf.Empty> getHandleBatchIndexMergeCompleteMethod;

  /**
   * Uses the same locked, lazy construction as the StartBatchIndexMerge getter; here the request
   * is a NodeBatchIndexMergeComplete and the response is Empty.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HandleBatchIndexMergeComplete",
      requestType = com.aerospike.vector.index.NodeBatchIndexMergeComplete.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.NodeBatchIndexMergeComplete,
      com.google.protobuf.Empty> getHandleBatchIndexMergeCompleteMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.NodeBatchIndexMergeComplete, com.google.protobuf.Empty> getHandleBatchIndexMergeCompleteMethod;
    if ((getHandleBatchIndexMergeCompleteMethod = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getHandleBatchIndexMergeCompleteMethod = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod) == null) {
          IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod = getHandleBatchIndexMergeCompleteMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.NodeBatchIndexMergeComplete, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "HandleBatchIndexMergeComplete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.NodeBatchIndexMergeComplete.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("HandleBatchIndexMergeComplete"))
              .build();
        }
      }
    }
    return getHandleBatchIndexMergeCompleteMethod;
  }

  /**
   * Cache for the GetBatchIndexStatus descriptor; its request side is Empty and its response side
   * is BatchIndexStatusResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.BatchIndexStatusResponse> getGetBatchIndexStatusMethod;

  /**
   * The request is Empty, so the call carries no arguments; the status comes back entirely in the
   * BatchIndexStatusResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetBatchIndexStatus",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.index.BatchIndexStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.BatchIndexStatusResponse> getGetBatchIndexStatusMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.index.BatchIndexStatusResponse> getGetBatchIndexStatusMethod;
    if ((getGetBatchIndexStatusMethod = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getGetBatchIndexStatusMethod = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod) == null) {
          IndexServiceInternalGrpc.getGetBatchIndexStatusMethod = getGetBatchIndexStatusMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.aerospike.vector.index.BatchIndexStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetBatchIndexStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.BatchIndexStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("GetBatchIndexStatus"))
              .build();
        }
      }
    }
    return getGetBatchIndexStatusMethod;
  }

  /**
   * Cache for the IndexProxy descriptor, which carries a BatchIndexMergeProxyRequest.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeProxyRequest,
      com.google.protobuf.Empty> getIndexProxyMethod;

  /**
   * The wire path uses the name IndexProxy, while the marshaller is keyed to
   * BatchIndexMergeProxyRequest; client and server must agree on both to exchange this call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IndexProxy",
      requestType = com.aerospike.vector.index.BatchIndexMergeProxyRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeProxyRequest,
      com.google.protobuf.Empty> getIndexProxyMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeProxyRequest, com.google.protobuf.Empty> getIndexProxyMethod;
    if ((getIndexProxyMethod = IndexServiceInternalGrpc.getIndexProxyMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getIndexProxyMethod = IndexServiceInternalGrpc.getIndexProxyMethod) == null) {
          IndexServiceInternalGrpc.getIndexProxyMethod = getIndexProxyMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.BatchIndexMergeProxyRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IndexProxy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.BatchIndexMergeProxyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("IndexProxy"))
              .build();
        }
      }
    }
    return getIndexProxyMethod;
  }

  /**
   * Cache for the GetIndexMetrics descriptor, filled the first time it is requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.IndexMetricsResponse> getGetIndexMetricsMethod;

  /**
   * Takes an Empty request and answers with an IndexMetricsResponse, built with the same
   * double-checked locking as the other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIndexMetrics",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.index.IndexMetricsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.IndexMetricsResponse> getGetIndexMetricsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.index.IndexMetricsResponse> getGetIndexMetricsMethod;
    if ((getGetIndexMetricsMethod = IndexServiceInternalGrpc.getGetIndexMetricsMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getGetIndexMetricsMethod = IndexServiceInternalGrpc.getGetIndexMetricsMethod) == null) {
          IndexServiceInternalGrpc.getGetIndexMetricsMethod = getGetIndexMetricsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.aerospike.vector.index.IndexMetricsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetIndexMetrics"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.IndexMetricsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("GetIndexMetrics"))
              .build();
        }
      }
    }
    return getGetIndexMetricsMethod;
  }

  /**
   * Cache for the MarkCachedVerticesInvalid descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.MarkCachedVerticesInvalidRequest,
      com.google.protobuf.Empty> getMarkCachedVerticesInvalidMethod;

  /**
   * Request is a MarkCachedVerticesInvalidRequest and the reply is Empty, so success is signalled
   * only by an OK status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MarkCachedVerticesInvalid",
      requestType = com.aerospike.vector.index.MarkCachedVerticesInvalidRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.MarkCachedVerticesInvalidRequest,
      com.google.protobuf.Empty> getMarkCachedVerticesInvalidMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.MarkCachedVerticesInvalidRequest, com.google.protobuf.Empty> getMarkCachedVerticesInvalidMethod;
    if ((getMarkCachedVerticesInvalidMethod = IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getMarkCachedVerticesInvalidMethod = IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod) == null) {
          IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod = getMarkCachedVerticesInvalidMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.MarkCachedVerticesInvalidRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "MarkCachedVerticesInvalid"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.MarkCachedVerticesInvalidRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("MarkCachedVerticesInvalid"))
              .build();
        }
      }
    }
    return getMarkCachedVerticesInvalidMethod;
  }

  /**
   * Cache for the EvictCachedVertices descriptor, the last of the seven method descriptors.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.EvictCachedVerticesRequest,
      com.google.protobuf.Empty> getEvictCachedVerticesMethod;

  /**
   * Request is an EvictCachedVerticesRequest and the reply is Empty; like the other
   * Empty-returning calls, the outcome is carried only by the call status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "EvictCachedVertices",
      requestType = com.aerospike.vector.index.EvictCachedVerticesRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.EvictCachedVerticesRequest,
      com.google.protobuf.Empty> getEvictCachedVerticesMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.EvictCachedVerticesRequest, com.google.protobuf.Empty> getEvictCachedVerticesMethod;
    if ((getEvictCachedVerticesMethod = IndexServiceInternalGrpc.getEvictCachedVerticesMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getEvictCachedVerticesMethod = IndexServiceInternalGrpc.getEvictCachedVerticesMethod) == null) {
          IndexServiceInternalGrpc.getEvictCachedVerticesMethod = getEvictCachedVerticesMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.EvictCachedVerticesRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EvictCachedVertices"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.EvictCachedVerticesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("EvictCachedVertices"))
              .build();
        }
      }
    }
    return getEvictCachedVerticesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static IndexServiceInternalStub newStub(io.grpc.Channel channel) {
    // The factory tells AbstractStub how to construct this stub type, so the base class can create
    // it without reflection.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalStub>() {
        @java.lang.Override
        public IndexServiceInternalStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexServiceInternalStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub passes default CallOptions to the factory, so the stub has no deadline
    // until the caller adds one with a with* method.
    return IndexServiceInternalStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static IndexServiceInternalBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub type.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalBlockingStub>() {
        @java.lang.Override
        public IndexServiceInternalBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexServiceInternalBlockingStub(channel, callOptions);
        }
      };
    return IndexServiceInternalBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static IndexServiceInternalFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, producing the future stub type.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalFutureStub>() {
        @java.lang.Override
        public IndexServiceInternalFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexServiceInternalFutureStub(channel, callOptions);
        }
      };
    return IndexServiceInternalFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   *   Services meant to be used only by the servers internally.
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     *  Instructs the server to start a Batch Index Merge Job.
     * </pre>
     */
    default void startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // By default each handler answers with an UNIMPLEMENTED status, so a server only overrides
      // the calls it supports and clients get a prompt error for the others instead of waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartBatchIndexMergeMethod(), responseObserver);
    }

    /**
     * <pre>
     *  Notifies a server that a node has completed its part of a batch index merge.
     * </pre>
     */
    default void handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // An override must finish the observer exactly once, with onNext then onCompleted or with
      // onError; otherwise the caller waits until its deadline, if it has one.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getHandleBatchIndexMergeCompleteMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves the status of the batch index job.
     * </pre>
     */
    default void getBatchIndexStatus(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.BatchIndexStatusResponse> responseObserver) {
      // An override must send a BatchIndexStatusResponse through onNext before onCompleted,
      // because a unary client expects exactly one message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBatchIndexStatusMethod(), responseObserver);
    }

    /**
     * <pre>
     * Instructs a server to proxy a request to assist with the Batch Merge of an index
     * </pre>
     */
    default void indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for IndexProxy; it is reached only if the implementation does not override it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIndexProxyMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves the index metrics.
     * </pre>
     */
    default void getIndexMetrics(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse> responseObserver) {
      // An override must send a single IndexMetricsResponse; the request holds nothing to read.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIndexMetricsMethod(), responseObserver);
    }

    /**
     * <pre>
     *  Instructs the server to mark the cached vertices invalid
     * </pre>
     */
    default void markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // An override should reply with Empty.getDefaultInstance() before completing, since the
      // response type carries no data.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMarkCachedVerticesInvalidMethod(), responseObserver);
    }

    /**
     * <pre>
     *  Instructs the server to evict the cached vertices
     * </pre>
     */
    default void evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for EvictCachedVertices, the last dispatch target in MethodHandlers.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEvictCachedVerticesMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service IndexServiceInternal.
   */
  public static abstract class IndexServiceInternalImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so every subclass binds through the shared static bindService, which routes each RPC
     * to whichever AsyncService methods the subclass overrides.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return IndexServiceInternalGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service IndexServiceInternal.
   */
  public static final class IndexServiceInternalStub
      extends io.grpc.stub.AbstractAsyncStub<IndexServiceInternalStub> {
    /**
     * Private constructor; instances come only from newStub or from build.
     */
    private IndexServiceInternalStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with* methods, such as withDeadlineAfter, call this to return a copy on the
     * same channel with the new CallOptions; the stub they are called on keeps its old options.
     */
    @java.lang.Override
    protected IndexServiceInternalStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalStub(channel, callOptions);
    }

    /**
     * <pre>
     *  Instructs the server to start a Batch Index Merge Job.
     * </pre>
     */
    public void startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Starts the call and returns at once; the observer then receives either one onNext followed
      // by onCompleted, or one onError carrying the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartBatchIndexMergeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *  Notifies a server that a node has completed its part of a batch index merge.
     * </pre>
     */
    public void handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The CallOptions held by this stub, including any deadline, apply to this call as well.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHandleBatchIndexMergeCompleteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves the status of the batch index job.
     * </pre>
     */
    public void getBatchIndexStatus(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.BatchIndexStatusResponse> responseObserver) {
      // Pass Empty.getDefaultInstance() as the request; the BatchIndexStatusResponse arrives
      // through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBatchIndexStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Instructs a server to proxy a request to assist with the Batch Merge of an index
     * </pre>
     */
    public void indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIndexProxyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves the index metrics.
     * </pre>
     */
    public void getIndexMetrics(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetIndexMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *  Instructs the server to mark the cached vertices invalid
     * </pre>
     */
    public void markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMarkCachedVerticesInvalidMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *  Instructs the server to evict the cached vertices
     * </pre>
     */
    public void evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEvictCachedVerticesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service IndexServiceInternal.
   */
  public static final class IndexServiceInternalBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<IndexServiceInternalBlockingStub> {
    /**
     * Private constructor; instances come from newBlockingStub or from build.
     */
    private IndexServiceInternalBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with* methods to make a copy with new CallOptions, for example a blocking stub
     * with a deadline.
     */
    @java.lang.Override
    protected IndexServiceInternalBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *  Instructs the server to start a Batch Index Merge Job.
     * </pre>
     */
    public com.google.protobuf.Empty startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request) {
      // Blocks the calling thread until the server answers; a non-OK status is thrown as a
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartBatchIndexMergeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *  Notifies a server that a node has completed its part of a batch index merge.
     * </pre>
     */
    public com.google.protobuf.Empty handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandleBatchIndexMergeCompleteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves the status of the batch index job.
     * </pre>
     */
    public com.aerospike.vector.index.BatchIndexStatusResponse getBatchIndexStatus(com.google.protobuf.Empty request) {
      // Returns the BatchIndexStatusResponse directly; set a deadline on the stub first if the
      // caller must not block without limit.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBatchIndexStatusMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Instructs a server to proxy a request to assist with the Batch Merge of an index
     * </pre>
     */
    public com.google.protobuf.Empty indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIndexProxyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves the index metrics.
     * </pre>
     */
    public com.aerospike.vector.index.IndexMetricsResponse getIndexMetrics(com.google.protobuf.Empty request) {
      // Blocks until the IndexMetricsResponse arrives or the call fails with a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexMetricsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *  Instructs the server to mark the cached vertices invalid
     * </pre>
     */
    public com.google.protobuf.Empty markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMarkCachedVerticesInvalidMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *  Instructs the server to evict the cached vertices
     * </pre>
     */
    public com.google.protobuf.Empty evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request) {
      // Returns Empty on success, so reaching the return is itself the confirmation that eviction
      // was accepted.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEvictCachedVerticesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service IndexServiceInternal.
   */
  public static final class IndexServiceInternalFutureStub
      extends io.grpc.stub.AbstractFutureStub<IndexServiceInternalFutureStub> {
    /**
     * Private constructor; instances come from newFutureStub or from build.
     */
    private IndexServiceInternalFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with* methods to derive a future stub with new CallOptions.
     */
    @java.lang.Override
    protected IndexServiceInternalFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *  Instructs the server to start a Batch Index Merge Job.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> startBatchIndexMerge(
        com.aerospike.vector.index.BatchIndexMergeRequest request) {
      // Returns immediately with a future that completes with the response or fails with the
      // call's status as its cause; cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartBatchIndexMergeMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *  Notifies a server that a node has completed its part of a batch index merge.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> handleBatchIndexMergeComplete(
        com.aerospike.vector.index.NodeBatchIndexMergeComplete request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHandleBatchIndexMergeCompleteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves the status of the batch index job.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.BatchIndexStatusResponse> getBatchIndexStatus(
        com.google.protobuf.Empty request) {
      // The future yields the BatchIndexStatusResponse once the unary call finishes.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBatchIndexStatusMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Instructs a server to proxy a request to assist with the Batch Merge of an index
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> indexProxy(
        com.aerospike.vector.index.BatchIndexMergeProxyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIndexProxyMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves the index metrics.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.IndexMetricsResponse> getIndexMetrics(
        com.google.protobuf.Empty request) {
      // The future yields the IndexMetricsResponse; listeners run on whatever executor they are
      // registered with.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetIndexMetricsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *  Instructs the server to mark the cached vertices invalid
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> markCachedVerticesInvalid(
        com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMarkCachedVerticesInvalidMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *  Instructs the server to evict the cached vertices
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> evictCachedVertices(
        com.aerospike.vector.index.EvictCachedVerticesRequest request) {
      // The future completes with Empty on success and fails with the status exception otherwise.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEvictCachedVerticesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 6 link each registration in bindService to a branch of MethodHandlers.invoke; each id
   * must be unique and used consistently in both places, or a request would reach the wrong
   * handler or hit the AssertionError.
   */
  private static final int METHODID_START_BATCH_INDEX_MERGE = 0;
  private static final int METHODID_HANDLE_BATCH_INDEX_MERGE_COMPLETE = 1;
  private static final int METHODID_GET_BATCH_INDEX_STATUS = 2;
  private static final int METHODID_INDEX_PROXY = 3;
  private static final int METHODID_GET_INDEX_METRICS = 4;
  private static final int METHODID_MARK_CACHED_VERTICES_INVALID = 5;
  private static final int METHODID_EVICT_CACHED_VERTICES = 6;

  /**
   * One handler object per registered RPC. It implements all four ServerCalls handler shapes, but
   * bindService wraps it only with asyncUnaryCall, so only the unary invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that receives every dispatched call; all handlers made in one bindService
     * call share it.
     */
    private final AsyncService serviceImpl;
    /**
     * Chooses the branch in invoke; it is set at construction and never changes.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService builds each handler with the id whose
     * descriptor unmarshals that exact request type; for example, id 0 receives only
     * BatchIndexMergeRequest objects.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch turns the numeric id back into a typed call on the service implementation.
      switch (methodId) {
        case METHODID_START_BATCH_INDEX_MERGE:
          serviceImpl.startBatchIndexMerge((com.aerospike.vector.index.BatchIndexMergeRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_HANDLE_BATCH_INDEX_MERGE_COMPLETE:
          serviceImpl.handleBatchIndexMergeComplete((com.aerospike.vector.index.NodeBatchIndexMergeComplete) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_BATCH_INDEX_STATUS:
          serviceImpl.getBatchIndexStatus((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.BatchIndexStatusResponse>) responseObserver);
          break;
        case METHODID_INDEX_PROXY:
          serviceImpl.indexProxy((com.aerospike.vector.index.BatchIndexMergeProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_INDEX_METRICS:
          serviceImpl.getIndexMetrics((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse>) responseObserver);
          break;
        case METHODID_MARK_CACHED_VERTICES_INVALID:
          serviceImpl.markCachedVerticesInvalid((com.aerospike.vector.index.MarkCachedVerticesInvalidRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_EVICT_CACHED_VERTICES:
          serviceImpl.evictCachedVertices((com.aerospike.vector.index.EvictCachedVerticesRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // Not reached for the ids that bindService uses; an unknown id would mean the constants
        // and the registrations no longer match.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; this service has no streaming RPCs, so the switch has only the
     * default branch and always throws.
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
   * Builds the server definition from the shared service descriptor, adding each of the seven RPCs
   * with its handler wrapped as a unary call. The builder checks that the bound methods and the
   * methods of the descriptor match, so adding a method to getServiceDescriptor without a matching
   * addMethod here, or the reverse, makes build throw.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Calling getServiceDescriptor first means binding a service also initialises every method
    // descriptor, so the getters below only return cached instances.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getStartBatchIndexMergeMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.BatchIndexMergeRequest,
              com.google.protobuf.Empty>(
                service, METHODID_START_BATCH_INDEX_MERGE)))
        .addMethod(
          getHandleBatchIndexMergeCompleteMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.NodeBatchIndexMergeComplete,
              com.google.protobuf.Empty>(
                service, METHODID_HANDLE_BATCH_INDEX_MERGE_COMPLETE)))
        .addMethod(
          getGetBatchIndexStatusMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.aerospike.vector.index.BatchIndexStatusResponse>(
                service, METHODID_GET_BATCH_INDEX_STATUS)))
        .addMethod(
          getIndexProxyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.BatchIndexMergeProxyRequest,
              com.google.protobuf.Empty>(
                service, METHODID_INDEX_PROXY)))
        .addMethod(
          getGetIndexMetricsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.aerospike.vector.index.IndexMetricsResponse>(
                service, METHODID_GET_INDEX_METRICS)))
        .addMethod(
          getMarkCachedVerticesInvalidMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.MarkCachedVerticesInvalidRequest,
              com.google.protobuf.Empty>(
                service, METHODID_MARK_CACHED_VERTICES_INVALID)))
        .addMethod(
          getEvictCachedVerticesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.EvictCachedVerticesRequest,
              com.google.protobuf.Empty>(
                service, METHODID_EVICT_CACHED_VERTICES)))
        .build();
  }

  /**
   * Shared base for the reflection suppliers; both of its lookups go through the IndexServer file
   * descriptor, so every subclass reports the same file and service.
   */
  private static abstract class IndexServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    IndexServiceInternalBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Protobuf file descriptor of the outer proto class that declares this service.
      return com.aerospike.vector.index.IndexServer.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Found by the simple service name inside that file; a name that is not present yields null,
      // which would break every method lookup that depends on it.
      return getFileDescriptor().findServiceByName("IndexServiceInternal");
    }
  }

  /**
   * Attached to the service descriptor itself; it needs no state beyond the lookups inherited from
   * the base.
   */
  private static final class IndexServiceInternalFileDescriptorSupplier
      extends IndexServiceInternalBaseDescriptorSupplier {
    IndexServiceInternalFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor so reflection can map a call back to its proto method.
   */
  private static final class IndexServiceInternalMethodDescriptorSupplier
      extends IndexServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple RPC name, such as GetIndexMetrics, supplied by the matching descriptor getter; it
     * must match the proto declaration exactly.
     */
    private final String methodName;

    IndexServiceInternalMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved again on every call through the service lookup; a name missing from the proto
      // yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built once under the same class monitor as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read serves the fast path, the same pattern as the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        // Re-read under the lock so that only the first thread to arrive builds the descriptor.
        result = serviceDescriptor;
        if (result == null) {
          // Each method getter called here takes the class lock again, which is fine because the
          // monitor is reentrant. The builder checks that every method's full name starts with
          // SERVICE_NAME and that no name repeats, so a new RPC added with a different service
          // prefix would fail here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new IndexServiceInternalFileDescriptorSupplier())
              .addMethod(getStartBatchIndexMergeMethod())
              .addMethod(getHandleBatchIndexMergeCompleteMethod())
              .addMethod(getGetBatchIndexStatusMethod())
              .addMethod(getIndexProxyMethod())
              .addMethod(getGetIndexMetricsMethod())
              .addMethod(getMarkCachedVerticesInvalidMethod())
              .addMethod(getEvictCachedVerticesMethod())
              .build();
        }
      }
    }
    return result;
  }
}
