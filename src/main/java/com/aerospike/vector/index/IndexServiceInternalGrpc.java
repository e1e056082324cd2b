/*
 * Defines the wiring for an internal index service of sixteen unary gRPC calls. Each call has a
 * lazily built, cached MethodDescriptor fixing its name, protobuf message types and marshallers,
 * and getServiceDescriptor gathers all sixteen. Client stubs open calls on a Channel with those
 * descriptors and differ in how results return: to a StreamObserver, as a value, or as a
 * ListenableFuture. On the server, bindService pairs each descriptor with a MethodHandlers keyed
 * by a METHODID constant, which casts the request and routes it to the matching AsyncService
 * method. Shared state is limited to volatile static caches filled once under the class monitor.
 */
package com.aerospike.vector.index;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * internal server operations.
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class IndexServiceInternalGrpc {

  /**
   * Private constructor: the class holds only static members and nested types, so nothing creates
   * an instance of it.
   */
  private IndexServiceInternalGrpc() {}

  /**
   * Prefix of every full method name; generateFullMethodName joins it to the RPC name with a
   * slash, so the first call is named SERVICE_NAME + "/StartBatchIndexMerge". Client and server
   * must agree on it exactly, or the server answers with an UNIMPLEMENTED status for an unknown
   * method.
   */
  public static final String SERVICE_NAME = "aerospike.vector.IndexServiceInternal";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeRequest,
      com.google.protobuf.Empty> getStartBatchIndexMergeMethod;

  /**
   * Returns the shared descriptor for StartBatchIndexMerge, a unary call taking a
   * BatchIndexMergeRequest and answering with an Empty. The first call builds it and later calls
   * return the very same instance, which matters because bindService and getServiceDescriptor both
   * use it and the server definition compares the two by identity.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartBatchIndexMerge",
      requestType = com.aerospike.vector.index.BatchIndexMergeRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeRequest,
      com.google.protobuf.Empty> getStartBatchIndexMergeMethod() {
    // Copied into a local so the volatile field is read once on the fast path and the value
    // returned cannot change between the null check and the return.
    io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeRequest, com.google.protobuf.Empty> getStartBatchIndexMergeMethod;
    // Fast path: once the descriptor exists no lock is taken, so steady-state calls cost one
    // volatile read.
    if ((getStartBatchIndexMergeMethod = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod) == null) {
      // Threads that saw null serialize on the class monitor, the same lock every other getter and
      // getServiceDescriptor use.
      synchronized (IndexServiceInternalGrpc.class) {
        // Re-read under the lock because another thread may have built the descriptor while this
        // one waited; without the re-check a later thread could overwrite the field, and callers
        // already holding the first instance would hold a different object than later callers.
        if ((getStartBatchIndexMergeMethod = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod) == null) {
          // The chained assignment stores the new descriptor in both the static cache and the
          // local, and the volatile write publishes the fully built object to other threads. The
          // builder marks the call UNARY, flags it for local trace sampling, derives both
          // marshallers from protobuf default instances, and attaches a schema supplier that looks
          // the method up by name.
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
    // Never null here: either the fast path found a stored descriptor, or this thread or one that
    // raced it built one under the lock.
    return getStartBatchIndexMergeMethod;
  }

  /**
   * Cache for HandleBatchIndexMergeComplete's descriptor; null until its getter first runs, then
   * fixed for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.NodeBatchIndexMergeComplete,
      com.google.protobuf.Empty> getHandleBatchIndexMergeCompleteMethod;

  /**
   * Descriptor for HandleBatchIndexMergeComplete: a NodeBatchIndexMergeComplete in and an Empty
   * out, so a caller learns only whether the call succeeded. Built once by the same double-checked
   * scheme as getStartBatchIndexMergeMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HandleBatchIndexMergeComplete",
      requestType = com.aerospike.vector.index.NodeBatchIndexMergeComplete.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.NodeBatchIndexMergeComplete,
      com.google.protobuf.Empty> getHandleBatchIndexMergeCompleteMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.NodeBatchIndexMergeComplete, com.google.protobuf.Empty> getHandleBatchIndexMergeCompleteMethod;
    // Read the cache once without locking; a non-null value is returned as is.
    if ((getHandleBatchIndexMergeCompleteMethod = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        // Second check under the class monitor, so two racing first callers still end up with one
        // shared descriptor.
        if ((getHandleBatchIndexMergeCompleteMethod = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod) == null) {
          // The request marshaller is based on NodeBatchIndexMergeComplete's default instance,
          // whose parser turns incoming bytes into that type; the server can only decode what this
          // descriptor names.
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
   * Cache for GetBatchIndexStatus. The doubled Get in the name comes from prefixing get to the RPC
   * name; every getter here is get + RPC name + Method, which is why the IndexProxy getter has a
   * single get.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.BatchIndexStatusResponse> getGetBatchIndexStatusMethod;

  /**
   * Descriptor for GetBatchIndexStatus: an Empty in and a BatchIndexStatusResponse out. Callers
   * can pass Empty.getDefaultInstance(), since an Empty has no fields to set.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetBatchIndexStatus",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.index.BatchIndexStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.BatchIndexStatusResponse> getGetBatchIndexStatusMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.index.BatchIndexStatusResponse> getGetBatchIndexStatusMethod;
    // Lock-free check; after the first successful build this is the only path taken.
    if ((getGetBatchIndexStatusMethod = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getGetBatchIndexStatusMethod = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod) == null) {
          // An Empty has no fields and serializes to zero bytes, so the request half of this call
          // carries no payload beyond the call itself.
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
   * Cache for GetIndexCatalogClusterId; its response type ClusterId comes from a different
   * protobuf package than the index messages, as its qualified name shows.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.proto.ClusterId> getGetIndexCatalogClusterIdMethod;

  /**
   * Descriptor for GetIndexCatalogClusterId: an Empty in and a ClusterId out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIndexCatalogClusterId",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.client.proto.ClusterId.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.client.proto.ClusterId> getGetIndexCatalogClusterIdMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.client.proto.ClusterId> getGetIndexCatalogClusterIdMethod;
    // Same single volatile read as the other getters, so lookups after the first stay lock-free.
    if ((getGetIndexCatalogClusterIdMethod = IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getGetIndexCatalogClusterIdMethod = IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod) == null) {
          // ClusterId's default instance supplies the response parser, so the reply is decoded as
          // ClusterId whichever stub issued the call.
          IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod = getGetIndexCatalogClusterIdMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.aerospike.vector.client.proto.ClusterId>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetIndexCatalogClusterId"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.proto.ClusterId.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("GetIndexCatalogClusterId"))
              .build();
        }
      }
    }
    // Returns the one cached instance, shared by every stub and by the server definition.
    return getGetIndexCatalogClusterIdMethod;
  }

  /**
   * Cache for IndexProxy, whose request message is named BatchIndexMergeProxyRequest; the field
   * and getter names follow the RPC name, not the message name.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.BatchIndexMergeProxyRequest,
      com.google.protobuf.Empty> getIndexProxyMethod;

  /**
   * Descriptor for IndexProxy: a BatchIndexMergeProxyRequest in and an Empty out.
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
          // The schema supplier stores only the string "IndexProxy" and resolves the protobuf
          // method when asked, so that string must match the RPC name in the proto file or the
          // lookup yields null.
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
    // Non-null after the build above; each later call returns the same object.
    return getIndexProxyMethod;
  }

  /**
   * Cache for GetIndexMetrics; it shares the IndexMetricsResponse type with
   * GetStandaloneIndexMetrics but is a separate descriptor with its own name.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.IndexMetricsResponse> getGetIndexMetricsMethod;

  /**
   * Descriptor for GetIndexMetrics: an Empty in and an IndexMetricsResponse out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIndexMetrics",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.aerospike.vector.index.IndexMetricsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.aerospike.vector.index.IndexMetricsResponse> getGetIndexMetricsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.aerospike.vector.index.IndexMetricsResponse> getGetIndexMetricsMethod;
    // Fast path without the lock once the descriptor exists.
    if ((getGetIndexMetricsMethod = IndexServiceInternalGrpc.getGetIndexMetricsMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getGetIndexMetricsMethod = IndexServiceInternalGrpc.getGetIndexMetricsMethod) == null) {
          // Like every descriptor here, this one is flagged with setSampledToLocalTracing(true),
          // so GetIndexMetrics calls are eligible for gRPC's local trace sampling the same as the
          // others.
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
   * Cache for GetStandaloneIndexMetrics; unlike GetIndexMetrics, its request carries a
   * StandaloneIndexMetricsRequest rather than an Empty.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexMetricsRequest,
      com.aerospike.vector.index.IndexMetricsResponse> getGetStandaloneIndexMetricsMethod;

  /**
   * Descriptor for GetStandaloneIndexMetrics: a StandaloneIndexMetricsRequest in and an
   * IndexMetricsResponse out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStandaloneIndexMetrics",
      requestType = com.aerospike.vector.index.StandaloneIndexMetricsRequest.class,
      responseType = com.aerospike.vector.index.IndexMetricsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexMetricsRequest,
      com.aerospike.vector.index.IndexMetricsResponse> getGetStandaloneIndexMetricsMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexMetricsRequest, com.aerospike.vector.index.IndexMetricsResponse> getGetStandaloneIndexMetricsMethod;
    if ((getGetStandaloneIndexMetricsMethod = IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getGetStandaloneIndexMetricsMethod = IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod) == null) {
          // The response marshaller comes from the same IndexMetricsResponse default instance as
          // in GetIndexMetrics, so both calls decode their replies the same way.
          IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod = getGetStandaloneIndexMetricsMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.StandaloneIndexMetricsRequest, com.aerospike.vector.index.IndexMetricsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetStandaloneIndexMetrics"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexMetricsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.IndexMetricsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("GetStandaloneIndexMetrics"))
              .build();
        }
      }
    }
    // Same cached instance on every call after the first.
    return getGetStandaloneIndexMetricsMethod;
  }

  /**
   * Cache for MarkCachedVerticesInvalid's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.MarkCachedVerticesInvalidRequest,
      com.google.protobuf.Empty> getMarkCachedVerticesInvalidMethod;

  /**
   * Descriptor for MarkCachedVerticesInvalid: a MarkCachedVerticesInvalidRequest in and an Empty
   * out.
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
          // Declared UNARY, which is what lets the stubs use the unary ClientCalls helpers and
          // bindService register it through asyncUnaryCall; the method type and those helpers must
          // stay in step.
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
   * Cache for EvictCachedVertices's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.EvictCachedVerticesRequest,
      com.google.protobuf.Empty> getEvictCachedVerticesMethod;

  /**
   * Descriptor for EvictCachedVertices: an EvictCachedVerticesRequest in and an Empty out.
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
          // Built exactly like the others; only the name, the request type and the supplier's
          // method name differ.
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
   * Cache for StartIndexHealCycle, whose response is the protobuf message Boolean from the client
   * package, not java.lang.Boolean.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleStartRequest,
      com.aerospike.vector.client.proto.Boolean> getStartIndexHealCycleMethod;

  /**
   * Descriptor for StartIndexHealCycle: a HealCycleStartRequest in and the protobuf Boolean
   * message out. The type is always written fully qualified, because a bare Boolean would resolve
   * to java.lang.Boolean.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartIndexHealCycle",
      requestType = com.aerospike.vector.index.HealCycleStartRequest.class,
      responseType = com.aerospike.vector.client.proto.Boolean.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleStartRequest,
      com.aerospike.vector.client.proto.Boolean> getStartIndexHealCycleMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleStartRequest, com.aerospike.vector.client.proto.Boolean> getStartIndexHealCycleMethod;
    if ((getStartIndexHealCycleMethod = IndexServiceInternalGrpc.getStartIndexHealCycleMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getStartIndexHealCycleMethod = IndexServiceInternalGrpc.getStartIndexHealCycleMethod) == null) {
          // The response marshaller parses the reply as the protobuf Boolean message, so callers
          // receive a message object and read its value from that message.
          IndexServiceInternalGrpc.getStartIndexHealCycleMethod = getStartIndexHealCycleMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.HealCycleStartRequest, com.aerospike.vector.client.proto.Boolean>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartIndexHealCycle"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.HealCycleStartRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.client.proto.Boolean.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("StartIndexHealCycle"))
              .build();
        }
      }
    }
    return getStartIndexHealCycleMethod;
  }

  /**
   * Cache for FinalizeIndexHealCycle's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleFinalizationRequest,
      com.google.protobuf.Empty> getFinalizeIndexHealCycleMethod;

  /**
   * Descriptor for FinalizeIndexHealCycle: a HealCycleFinalizationRequest in and an Empty out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FinalizeIndexHealCycle",
      requestType = com.aerospike.vector.index.HealCycleFinalizationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleFinalizationRequest,
      com.google.protobuf.Empty> getFinalizeIndexHealCycleMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleFinalizationRequest, com.google.protobuf.Empty> getFinalizeIndexHealCycleMethod;
    if ((getFinalizeIndexHealCycleMethod = IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getFinalizeIndexHealCycleMethod = IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod) == null) {
          IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod = getFinalizeIndexHealCycleMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.HealCycleFinalizationRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "FinalizeIndexHealCycle"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.HealCycleFinalizationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("FinalizeIndexHealCycle"))
              .build();
        }
      }
    }
    return getFinalizeIndexHealCycleMethod;
  }

  /**
   * Cache for CompleteIndexHealCycle's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleCompleteRequest,
      com.google.protobuf.Empty> getCompleteIndexHealCycleMethod;

  /**
   * Descriptor for CompleteIndexHealCycle: a HealCycleCompleteRequest in and an Empty out.
   * StartIndexHealCycle, FinalizeIndexHealCycle and this call are three separate RPCs, and nothing
   * in this class enforces an order among them.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CompleteIndexHealCycle",
      requestType = com.aerospike.vector.index.HealCycleCompleteRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleCompleteRequest,
      com.google.protobuf.Empty> getCompleteIndexHealCycleMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.HealCycleCompleteRequest, com.google.protobuf.Empty> getCompleteIndexHealCycleMethod;
    if ((getCompleteIndexHealCycleMethod = IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getCompleteIndexHealCycleMethod = IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod) == null) {
          IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod = getCompleteIndexHealCycleMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.HealCycleCompleteRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CompleteIndexHealCycle"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.HealCycleCompleteRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("CompleteIndexHealCycle"))
              .build();
        }
      }
    }
    return getCompleteIndexHealCycleMethod;
  }

  /**
   * Cache for EnqueueIndexRecord's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.IndexRequest,
      com.google.protobuf.Empty> getEnqueueIndexRecordMethod;

  /**
   * Descriptor for EnqueueIndexRecord: one IndexRequest in and an Empty out; since the call is
   * unary, each record takes its own call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "EnqueueIndexRecord",
      requestType = com.aerospike.vector.index.IndexRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.IndexRequest,
      com.google.protobuf.Empty> getEnqueueIndexRecordMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.IndexRequest, com.google.protobuf.Empty> getEnqueueIndexRecordMethod;
    if ((getEnqueueIndexRecordMethod = IndexServiceInternalGrpc.getEnqueueIndexRecordMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getEnqueueIndexRecordMethod = IndexServiceInternalGrpc.getEnqueueIndexRecordMethod) == null) {
          // The request marshaller parses each incoming message as an IndexRequest using that
          // type's default instance.
          IndexServiceInternalGrpc.getEnqueueIndexRecordMethod = getEnqueueIndexRecordMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.IndexRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EnqueueIndexRecord"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.IndexRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("EnqueueIndexRecord"))
              .build();
        }
      }
    }
    return getEnqueueIndexRecordMethod;
  }

  /**
   * Cache for StartStandaloneIndexBuild; this call and the next two each have their own dedicated
   * request and response types.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildStartRequest,
      com.aerospike.vector.index.StandaloneIndexBuildStartResponse> getStartStandaloneIndexBuildMethod;

  /**
   * Descriptor for StartStandaloneIndexBuild: a StandaloneIndexBuildStartRequest in and a
   * StandaloneIndexBuildStartResponse out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartStandaloneIndexBuild",
      requestType = com.aerospike.vector.index.StandaloneIndexBuildStartRequest.class,
      responseType = com.aerospike.vector.index.StandaloneIndexBuildStartResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildStartRequest,
      com.aerospike.vector.index.StandaloneIndexBuildStartResponse> getStartStandaloneIndexBuildMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildStartRequest, com.aerospike.vector.index.StandaloneIndexBuildStartResponse> getStartStandaloneIndexBuildMethod;
    if ((getStartStandaloneIndexBuildMethod = IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getStartStandaloneIndexBuildMethod = IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod) == null) {
          IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod = getStartStandaloneIndexBuildMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.StandaloneIndexBuildStartRequest, com.aerospike.vector.index.StandaloneIndexBuildStartResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartStandaloneIndexBuild"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexBuildStartRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexBuildStartResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("StartStandaloneIndexBuild"))
              .build();
        }
      }
    }
    return getStartStandaloneIndexBuildMethod;
  }

  /**
   * Cache for CompletedStandaloneIndexBuild's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest,
      com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse> getCompletedStandaloneIndexBuildMethod;

  /**
   * Descriptor for CompletedStandaloneIndexBuild: a StandaloneIndexBuildCompletedRequest in and a
   * StandaloneIndexBuildCompletedResponse out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CompletedStandaloneIndexBuild",
      requestType = com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest.class,
      responseType = com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest,
      com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse> getCompletedStandaloneIndexBuildMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest, com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse> getCompletedStandaloneIndexBuildMethod;
    if ((getCompletedStandaloneIndexBuildMethod = IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getCompletedStandaloneIndexBuildMethod = IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod) == null) {
          IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod = getCompletedStandaloneIndexBuildMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest, com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CompletedStandaloneIndexBuild"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("CompletedStandaloneIndexBuild"))
              .build();
        }
      }
    }
    return getCompletedStandaloneIndexBuildMethod;
  }

  /**
   * Cache for AbortStandaloneIndexBuild's descriptor, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildAbortRequest,
      com.aerospike.vector.index.StandaloneIndexBuildAbortResponse> getAbortStandaloneIndexBuildMethod;

  /**
   * Descriptor for AbortStandaloneIndexBuild, the last of the sixteen and paired with
   * METHODID_ABORT_STANDALONE_INDEX_BUILD: a StandaloneIndexBuildAbortRequest in and a
   * StandaloneIndexBuildAbortResponse out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AbortStandaloneIndexBuild",
      requestType = com.aerospike.vector.index.StandaloneIndexBuildAbortRequest.class,
      responseType = com.aerospike.vector.index.StandaloneIndexBuildAbortResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildAbortRequest,
      com.aerospike.vector.index.StandaloneIndexBuildAbortResponse> getAbortStandaloneIndexBuildMethod() {
    io.grpc.MethodDescriptor<com.aerospike.vector.index.StandaloneIndexBuildAbortRequest, com.aerospike.vector.index.StandaloneIndexBuildAbortResponse> getAbortStandaloneIndexBuildMethod;
    if ((getAbortStandaloneIndexBuildMethod = IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod) == null) {
      synchronized (IndexServiceInternalGrpc.class) {
        if ((getAbortStandaloneIndexBuildMethod = IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod) == null) {
          // Its schema supplier is keyed by "AbortStandaloneIndexBuild", which must match the
          // proto RPC name for the supplier's lookup to succeed.
          IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod = getAbortStandaloneIndexBuildMethod =
              io.grpc.MethodDescriptor.<com.aerospike.vector.index.StandaloneIndexBuildAbortRequest, com.aerospike.vector.index.StandaloneIndexBuildAbortResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AbortStandaloneIndexBuild"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexBuildAbortRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.aerospike.vector.index.StandaloneIndexBuildAbortResponse.getDefaultInstance()))
              .setSchemaDescriptor(new IndexServiceInternalMethodDescriptorSupplier("AbortStandaloneIndexBuild"))
              .build();
        }
      }
    }
    // After the first call every getter returns its cached object, so calling them repeatedly from
    // stubs costs only a field read.
    return getAbortStandaloneIndexBuildMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static IndexServiceInternalStub newStub(io.grpc.Channel channel) {
    // Anonymous factory that AbstractStub.newStub calls to create the stub; it is needed because
    // the stub constructor is private and only reachable from inside this class.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalStub>() {
        @java.lang.Override
        public IndexServiceInternalStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each stub keeps the channel and call options it is given; nothing here opens a
          // connection.
          return new IndexServiceInternalStub(channel, callOptions);
        }
      };
    // Creates the stub with default CallOptions; with-methods such as withDeadlineAfter later make
    // adjusted copies through the stub's build method.
    return IndexServiceInternalStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static IndexServiceInternalBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory pattern for the BlockingV2 stub.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalBlockingV2Stub>() {
        @java.lang.Override
        public IndexServiceInternalBlockingV2Stub newStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexServiceInternalBlockingV2Stub(channel, callOptions);
        }
      };
    // For this service its methods block and return values exactly like the plain blocking stub,
    // since every call is unary.
    return IndexServiceInternalBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static IndexServiceInternalBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the classic blocking stub, again needed because of the private constructor.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalBlockingStub>() {
        @java.lang.Override
        public IndexServiceInternalBlockingStub newStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexServiceInternalBlockingStub(channel, callOptions);
        }
      };
    // Result carries default CallOptions until the caller derives a copy with a deadline or other
    // options.
    return IndexServiceInternalBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static IndexServiceInternalFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub.
    io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IndexServiceInternalFutureStub>() {
        @java.lang.Override
        public IndexServiceInternalFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new IndexServiceInternalFutureStub(channel, callOptions);
        }
      };
    // The future stub can cover all sixteen calls because each is unary; it has no streaming
    // methods.
    return IndexServiceInternalFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * internal server operations.
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Start a internal server driven build.
     * </pre>
     */
    default void startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default body: answers the caller with an UNIMPLEMENTED status instead of throwing, so a
      // server that overrides only some methods still responds to the rest; the status message
      // names the method from the descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartBatchIndexMergeMethod(), responseObserver);
    }

    /**
     * <pre>
     * Notify the source cluster that all indexes from this node are built.
     * </pre>
     */
    default void handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Until overridden, HandleBatchIndexMergeComplete is refused with UNIMPLEMENTED; an override
      // signals success with an Empty followed by onCompleted.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getHandleBatchIndexMergeCompleteMethod(), responseObserver);
    }

    /**
     * <pre>
     * Determine whether the this node can participate in a new batch index job
     * </pre>
     */
    default void getBatchIndexStatus(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.BatchIndexStatusResponse> responseObserver) {
      // An override must send one BatchIndexStatusResponse with onNext and then onCompleted, or
      // call onError; leaving the observer untouched leaves the call open until the client gives
      // up.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBatchIndexStatusMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieve the cluster ID
     * </pre>
     */
    default void getIndexCatalogClusterId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.proto.ClusterId> responseObserver) {
      // An override replies with one ClusterId; the Empty request has nothing to read.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIndexCatalogClusterIdMethod(), responseObserver);
    }

    /**
     * Default for IndexProxy; an override can reply with Empty.getDefaultInstance() followed by
     * onCompleted.
     */
    default void indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Responds UNIMPLEMENTED through the given observer, so no reply object is needed.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIndexProxyMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get index metrics.
     * </pre>
     */
    default void getIndexMetrics(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse> responseObserver) {
      // GetIndexMetrics is refused with UNIMPLEMENTED until an implementation overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIndexMetricsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get metrics for a specified standalone index.
     * </pre>
     */
    default void getStandaloneIndexMetrics(com.aerospike.vector.index.StandaloneIndexMetricsRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse> responseObserver) {
      // Same default for the standalone variant; it shares its reply type with GetIndexMetrics but
      // is overridden separately.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStandaloneIndexMetricsMethod(), responseObserver);
    }

    /**
     * Default for MarkCachedVerticesInvalid; the request type carries whatever the caller sent,
     * and the reply is an Empty.
     */
    default void markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Without an override, callers see UNIMPLEMENTED rather than a silent Empty.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMarkCachedVerticesInvalidMethod(), responseObserver);
    }

    /**
     * Default for EvictCachedVertices, answered with an Empty when implemented.
     */
    default void evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Refused with UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEvictCachedVerticesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Start an index healing cycle.
     * </pre>
     */
    default void startIndexHealCycle(com.aerospike.vector.index.HealCycleStartRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.proto.Boolean> responseObserver) {
      // An override answers with the protobuf Boolean message rather than a Java boolean.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartIndexHealCycleMethod(), responseObserver);
    }

    /**
     * <pre>
     * Finalize an index healing cycle.
     * </pre>
     */
    default void finalizeIndexHealCycle(com.aerospike.vector.index.HealCycleFinalizationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for FinalizeIndexHealCycle: refused with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFinalizeIndexHealCycleMethod(), responseObserver);
    }

    /**
     * <pre>
     * Complete an index healing cycle.
     * </pre>
     */
    default void completeIndexHealCycle(com.aerospike.vector.index.HealCycleCompleteRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for CompleteIndexHealCycle: refused with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCompleteIndexHealCycleMethod(), responseObserver);
    }

    /**
     * <pre>
     * Enqueue a single record for index update.
     * </pre>
     */
    default void enqueueIndexRecord(com.aerospike.vector.index.IndexRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for EnqueueIndexRecord: each unoverridden call fails with UNIMPLEMENTED, one
      // record at a time.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEnqueueIndexRecordMethod(), responseObserver);
    }

    /**
     * Default for StartStandaloneIndexBuild; an override replies with a
     * StandaloneIndexBuildStartResponse.
     */
    default void startStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildStartRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildStartResponse> responseObserver) {
      // The UNIMPLEMENTED status names this RPC through its descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartStandaloneIndexBuildMethod(), responseObserver);
    }

    /**
     * Default for CompletedStandaloneIndexBuild; an override replies with a
     * StandaloneIndexBuildCompletedResponse.
     */
    default void completedStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse> responseObserver) {
      // Refused with UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCompletedStandaloneIndexBuildMethod(), responseObserver);
    }

    /**
     * Default for AbortStandaloneIndexBuild; an override replies with a
     * StandaloneIndexBuildAbortResponse.
     */
    default void abortStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildAbortRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildAbortResponse> responseObserver) {
      // Refused with UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAbortStandaloneIndexBuildMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service IndexServiceInternal.
   * <pre>
   * internal server operations.
   * </pre>
   */
  public static abstract class IndexServiceInternalImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so subclasses cannot register a different definition; it hands this object to the
     * static bindService, which routes every call to the AsyncService methods the subclass
     * overrides or to their defaults.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The returned definition is what a gRPC server builder registers for this service.
      return IndexServiceInternalGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service IndexServiceInternal.
   * <pre>
   * internal server operations.
   * </pre>
   */
  public static final class IndexServiceInternalStub
      extends io.grpc.stub.AbstractAsyncStub<IndexServiceInternalStub> {
    /**
     * Private; instances come from newStub or from build when a with-method copies the stub.
     */
    private IndexServiceInternalStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub to make a copy carrying new channel or call options; the original
     * stub keeps its own options.
     */
    @java.lang.Override
    protected IndexServiceInternalStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalStub(channel, callOptions);
    }

    /**
     * <pre>
     * Start a internal server driven build.
     * </pre>
     */
    public void startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Starts the call and returns at once; the Empty reply or the failure arrives later on
      // responseObserver through onNext and onCompleted or onError, on a thread chosen by the
      // channel.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartBatchIndexMergeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Notify the source cluster that all indexes from this node are built.
     * </pre>
     */
    public void handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Each invocation opens a fresh call with this stub's current CallOptions, such as any
      // deadline.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHandleBatchIndexMergeCompleteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Determine whether the this node can participate in a new batch index job
     * </pre>
     */
    public void getBatchIndexStatus(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.BatchIndexStatusResponse> responseObserver) {
      // The BatchIndexStatusResponse is delivered through onNext followed by onCompleted; a failed
      // call reaches onError with its status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBatchIndexStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieve the cluster ID
     * </pre>
     */
    public void getIndexCatalogClusterId(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.proto.ClusterId> responseObserver) {
      // Asynchronous ClusterId lookup; pass any Empty as the request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetIndexCatalogClusterIdMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous IndexProxy call; success is signalled by an Empty and onCompleted.
     */
    public void indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // newCall creates a new ClientCall per request, so one stub can have many of these calls in
      // flight at once.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIndexProxyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get index metrics.
     * </pre>
     */
    public void getIndexMetrics(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse> responseObserver) {
      // The IndexMetricsResponse arrives on responseObserver; this method itself returns nothing.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetIndexMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get metrics for a specified standalone index.
     * </pre>
     */
    public void getStandaloneIndexMetrics(com.aerospike.vector.index.StandaloneIndexMetricsRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse> responseObserver) {
      // Same observer flow as getIndexMetrics, with a StandaloneIndexMetricsRequest selecting what
      // is asked for.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStandaloneIndexMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous MarkCachedVerticesInvalid call with an Empty reply.
     */
    public void markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Returns before the server has acted; completion is only known from responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMarkCachedVerticesInvalidMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous EvictCachedVertices call with an Empty reply.
     */
    public void evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // A failure, such as an UNIMPLEMENTED server, arrives through onError rather than as an
      // exception from this method.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEvictCachedVerticesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Start an index healing cycle.
     * </pre>
     */
    public void startIndexHealCycle(com.aerospike.vector.index.HealCycleStartRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.client.proto.Boolean> responseObserver) {
      // The reply is the protobuf Boolean message, handed to onNext.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartIndexHealCycleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Finalize an index healing cycle.
     * </pre>
     */
    public void finalizeIndexHealCycle(com.aerospike.vector.index.HealCycleFinalizationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Asynchronous FinalizeIndexHealCycle; onCompleted after an Empty means the server accepted
      // it.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFinalizeIndexHealCycleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Complete an index healing cycle.
     * </pre>
     */
    public void completeIndexHealCycle(com.aerospike.vector.index.HealCycleCompleteRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Asynchronous CompleteIndexHealCycle with an Empty reply.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCompleteIndexHealCycleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Enqueue a single record for index update.
     * </pre>
     */
    public void enqueueIndexRecord(com.aerospike.vector.index.IndexRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // One asynchronous call per IndexRequest; sending many records means many independent calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEnqueueIndexRecordMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous StartStandaloneIndexBuild; the StandaloneIndexBuildStartResponse arrives on the
     * observer.
     */
    public void startStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildStartRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildStartResponse> responseObserver) {
      // Uses the descriptor cached by getStartStandaloneIndexBuildMethod, building it on first
      // use.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartStandaloneIndexBuildMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous CompletedStandaloneIndexBuild with its own response type.
     */
    public void completedStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse> responseObserver) {
      // Result and errors arrive only through responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCompletedStandaloneIndexBuildMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous AbortStandaloneIndexBuild with its own response type.
     */
    public void abortStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildAbortRequest request,
        io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildAbortResponse> responseObserver) {
      // Opens a new call each time; no state from earlier calls is reused.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAbortStandaloneIndexBuildMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service IndexServiceInternal.
   * <pre>
   * internal server operations.
   * </pre>
   */
  public static final class IndexServiceInternalBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<IndexServiceInternalBlockingV2Stub> {
    /**
     * Private; created by newBlockingV2Stub or copied through build.
     */
    private IndexServiceInternalBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by with-methods to derive a copy with new options, such as a deadline that bounds every
     * blocking wait.
     */
    @java.lang.Override
    protected IndexServiceInternalBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Start a internal server driven build.
     * </pre>
     */
    public com.google.protobuf.Empty startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request) {
      // Blocks the calling thread until the server replies; a failure status is thrown as
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartBatchIndexMergeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Notify the source cluster that all indexes from this node are built.
     * </pre>
     */
    public com.google.protobuf.Empty handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request) {
      // Returns an Empty on success; any failure surfaces as a thrown StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandleBatchIndexMergeCompleteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Determine whether the this node can participate in a new batch index job
     * </pre>
     */
    public com.aerospike.vector.index.BatchIndexStatusResponse getBatchIndexStatus(com.google.protobuf.Empty request) {
      // Returns the BatchIndexStatusResponse directly; a deadline set through withDeadlineAfter
      // bounds how long this waits.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBatchIndexStatusMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieve the cluster ID
     * </pre>
     */
    public com.aerospike.vector.client.proto.ClusterId getIndexCatalogClusterId(com.google.protobuf.Empty request) {
      // Blocks for the ClusterId; an Empty request carries no input.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexCatalogClusterIdMethod(), getCallOptions(), request);
    }

    /**
     * Blocking IndexProxy call returning an Empty.
     */
    public com.google.protobuf.Empty indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request) {
      // Passes channel, descriptor, options and request; ClientCalls creates and runs the call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIndexProxyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get index metrics.
     * </pre>
     */
    public com.aerospike.vector.index.IndexMetricsResponse getIndexMetrics(com.google.protobuf.Empty request) {
      // Blocks until the IndexMetricsResponse arrives.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexMetricsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get metrics for a specified standalone index.
     * </pre>
     */
    public com.aerospike.vector.index.IndexMetricsResponse getStandaloneIndexMetrics(com.aerospike.vector.index.StandaloneIndexMetricsRequest request) {
      // Blocks until the metrics for the requested standalone index arrive.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStandaloneIndexMetricsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking MarkCachedVerticesInvalid call; returning normally means the server replied without
     * error.
     */
    public com.google.protobuf.Empty markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request) {
      // Without a deadline in the call options this waits as long as the call stays open.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMarkCachedVerticesInvalidMethod(), getCallOptions(), request);
    }

    /**
     * Blocking EvictCachedVertices call returning an Empty.
     */
    public com.google.protobuf.Empty evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request) {
      // Errors come back as StatusRuntimeException carrying the call's status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEvictCachedVerticesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Start an index healing cycle.
     * </pre>
     */
    public com.aerospike.vector.client.proto.Boolean startIndexHealCycle(com.aerospike.vector.index.HealCycleStartRequest request) {
      // Returns the protobuf Boolean message from the server.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartIndexHealCycleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Finalize an index healing cycle.
     * </pre>
     */
    public com.google.protobuf.Empty finalizeIndexHealCycle(com.aerospike.vector.index.HealCycleFinalizationRequest request) {
      // Blocks until FinalizeIndexHealCycle is answered.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFinalizeIndexHealCycleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Complete an index healing cycle.
     * </pre>
     */
    public com.google.protobuf.Empty completeIndexHealCycle(com.aerospike.vector.index.HealCycleCompleteRequest request) {
      // Blocks until CompleteIndexHealCycle is answered.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCompleteIndexHealCycleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Enqueue a single record for index update.
     * </pre>
     */
    public com.google.protobuf.Empty enqueueIndexRecord(com.aerospike.vector.index.IndexRequest request) {
      // Blocks for one record; enqueuing N records this way takes N sequential round trips.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEnqueueIndexRecordMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartStandaloneIndexBuild returning its start response.
     */
    public com.aerospike.vector.index.StandaloneIndexBuildStartResponse startStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildStartRequest request) {
      // The response type here is StandaloneIndexBuildStartResponse, taken from the descriptor's
      // generic types.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartStandaloneIndexBuildMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CompletedStandaloneIndexBuild returning its completion response.
     */
    public com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse completedStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest request) {
      // Waits on the calling thread like the other blocking methods.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCompletedStandaloneIndexBuildMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AbortStandaloneIndexBuild returning its abort response.
     */
    public com.aerospike.vector.index.StandaloneIndexBuildAbortResponse abortStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildAbortRequest request) {
      // A failure status is thrown, so callers do not need to check the returned message for
      // errors.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAbortStandaloneIndexBuildMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service IndexServiceInternal.
   * <pre>
   * internal server operations.
   * </pre>
   */
  public static final class IndexServiceInternalBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<IndexServiceInternalBlockingStub> {
    /**
     * Private; created by newBlockingStub or copied through build.
     */
    private IndexServiceInternalBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies carry new options while sharing the same channel.
     */
    @java.lang.Override
    protected IndexServiceInternalBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Start a internal server driven build.
     * </pre>
     */
    public com.google.protobuf.Empty startBatchIndexMerge(com.aerospike.vector.index.BatchIndexMergeRequest request) {
      // Method for method this stub issues the same blocking unary calls as the BlockingV2 stub;
      // it is a separate type callers can choose.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartBatchIndexMergeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Notify the source cluster that all indexes from this node are built.
     * </pre>
     */
    public com.google.protobuf.Empty handleBatchIndexMergeComplete(com.aerospike.vector.index.NodeBatchIndexMergeComplete request) {
      // Waits for the Empty acknowledgement or throws on a failure status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandleBatchIndexMergeCompleteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Determine whether the this node can participate in a new batch index job
     * </pre>
     */
    public com.aerospike.vector.index.BatchIndexStatusResponse getBatchIndexStatus(com.google.protobuf.Empty request) {
      // Waits for the BatchIndexStatusResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBatchIndexStatusMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieve the cluster ID
     * </pre>
     */
    public com.aerospike.vector.client.proto.ClusterId getIndexCatalogClusterId(com.google.protobuf.Empty request) {
      // Waits for the ClusterId.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexCatalogClusterIdMethod(), getCallOptions(), request);
    }

    /**
     * Blocking IndexProxy call.
     */
    public com.google.protobuf.Empty indexProxy(com.aerospike.vector.index.BatchIndexMergeProxyRequest request) {
      // Errors propagate as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIndexProxyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get index metrics.
     * </pre>
     */
    public com.aerospike.vector.index.IndexMetricsResponse getIndexMetrics(com.google.protobuf.Empty request) {
      // Waits for the IndexMetricsResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexMetricsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get metrics for a specified standalone index.
     * </pre>
     */
    public com.aerospike.vector.index.IndexMetricsResponse getStandaloneIndexMetrics(com.aerospike.vector.index.StandaloneIndexMetricsRequest request) {
      // Waits for the standalone index metrics.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStandaloneIndexMetricsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking MarkCachedVerticesInvalid call.
     */
    public com.google.protobuf.Empty markCachedVerticesInvalid(com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request) {
      // Returns Empty on success.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMarkCachedVerticesInvalidMethod(), getCallOptions(), request);
    }

    /**
     * Blocking EvictCachedVertices call.
     */
    public com.google.protobuf.Empty evictCachedVertices(com.aerospike.vector.index.EvictCachedVerticesRequest request) {
      // Returns Empty on success.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEvictCachedVerticesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Start an index healing cycle.
     * </pre>
     */
    public com.aerospike.vector.client.proto.Boolean startIndexHealCycle(com.aerospike.vector.index.HealCycleStartRequest request) {
      // Waits for the protobuf Boolean reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartIndexHealCycleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Finalize an index healing cycle.
     * </pre>
     */
    public com.google.protobuf.Empty finalizeIndexHealCycle(com.aerospike.vector.index.HealCycleFinalizationRequest request) {
      // Waits for FinalizeIndexHealCycle to be answered.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFinalizeIndexHealCycleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Complete an index healing cycle.
     * </pre>
     */
    public com.google.protobuf.Empty completeIndexHealCycle(com.aerospike.vector.index.HealCycleCompleteRequest request) {
      // Waits for CompleteIndexHealCycle to be answered.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCompleteIndexHealCycleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Enqueue a single record for index update.
     * </pre>
     */
    public com.google.protobuf.Empty enqueueIndexRecord(com.aerospike.vector.index.IndexRequest request) {
      // Waits for one record to be accepted.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEnqueueIndexRecordMethod(), getCallOptions(), request);
    }

    /**
     * Blocking StartStandaloneIndexBuild.
     */
    public com.aerospike.vector.index.StandaloneIndexBuildStartResponse startStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildStartRequest request) {
      // Returns the StandaloneIndexBuildStartResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartStandaloneIndexBuildMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CompletedStandaloneIndexBuild.
     */
    public com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse completedStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest request) {
      // Returns the StandaloneIndexBuildCompletedResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCompletedStandaloneIndexBuildMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AbortStandaloneIndexBuild.
     */
    public com.aerospike.vector.index.StandaloneIndexBuildAbortResponse abortStandaloneIndexBuild(com.aerospike.vector.index.StandaloneIndexBuildAbortRequest request) {
      // Returns the StandaloneIndexBuildAbortResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAbortStandaloneIndexBuildMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service IndexServiceInternal.
   * <pre>
   * internal server operations.
   * </pre>
   */
  public static final class IndexServiceInternalFutureStub
      extends io.grpc.stub.AbstractFutureStub<IndexServiceInternalFutureStub> {
    /**
     * Private; created by newFutureStub or copied through build.
     */
    private IndexServiceInternalFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies keep the channel and take the new call options.
     */
    @java.lang.Override
    protected IndexServiceInternalFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IndexServiceInternalFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Start a internal server driven build.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> startBatchIndexMerge(
        com.aerospike.vector.index.BatchIndexMergeRequest request) {
      // Returns at once with a ListenableFuture; the Empty result or the failure completes it
      // later, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartBatchIndexMergeMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Notify the source cluster that all indexes from this node are built.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> handleBatchIndexMergeComplete(
        com.aerospike.vector.index.NodeBatchIndexMergeComplete request) {
      // The future completes with an Empty on success or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHandleBatchIndexMergeCompleteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Determine whether the this node can participate in a new batch index job
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.BatchIndexStatusResponse> getBatchIndexStatus(
        com.google.protobuf.Empty request) {
      // The future yields the BatchIndexStatusResponse once the server answers.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBatchIndexStatusMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieve the cluster ID
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.proto.ClusterId> getIndexCatalogClusterId(
        com.google.protobuf.Empty request) {
      // The future yields the ClusterId.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetIndexCatalogClusterIdMethod(), getCallOptions()), request);
    }

    /**
     * Future-style IndexProxy call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> indexProxy(
        com.aerospike.vector.index.BatchIndexMergeProxyRequest request) {
      // The call starts before this returns; listeners added to the future run when it completes.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIndexProxyMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get index metrics.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.IndexMetricsResponse> getIndexMetrics(
        com.google.protobuf.Empty request) {
      // The future yields the IndexMetricsResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetIndexMetricsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get metrics for a specified standalone index.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.IndexMetricsResponse> getStandaloneIndexMetrics(
        com.aerospike.vector.index.StandaloneIndexMetricsRequest request) {
      // The future yields the standalone metrics reply.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStandaloneIndexMetricsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style MarkCachedVerticesInvalid call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> markCachedVerticesInvalid(
        com.aerospike.vector.index.MarkCachedVerticesInvalidRequest request) {
      // The future completes with an Empty or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMarkCachedVerticesInvalidMethod(), getCallOptions()), request);
    }

    /**
     * Future-style EvictCachedVertices call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> evictCachedVertices(
        com.aerospike.vector.index.EvictCachedVerticesRequest request) {
      // Cancelling the returned future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEvictCachedVerticesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Start an index healing cycle.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.client.proto.Boolean> startIndexHealCycle(
        com.aerospike.vector.index.HealCycleStartRequest request) {
      // The future yields the protobuf Boolean message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartIndexHealCycleMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Finalize an index healing cycle.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> finalizeIndexHealCycle(
        com.aerospike.vector.index.HealCycleFinalizationRequest request) {
      // The future completes once FinalizeIndexHealCycle is answered.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFinalizeIndexHealCycleMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Complete an index healing cycle.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> completeIndexHealCycle(
        com.aerospike.vector.index.HealCycleCompleteRequest request) {
      // The future completes once CompleteIndexHealCycle is answered.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCompleteIndexHealCycleMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Enqueue a single record for index update.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> enqueueIndexRecord(
        com.aerospike.vector.index.IndexRequest request) {
      // One future per enqueued record, so many records can be in flight at once.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEnqueueIndexRecordMethod(), getCallOptions()), request);
    }

    /**
     * Future-style StartStandaloneIndexBuild.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.StandaloneIndexBuildStartResponse> startStandaloneIndexBuild(
        com.aerospike.vector.index.StandaloneIndexBuildStartRequest request) {
      // The future yields the StandaloneIndexBuildStartResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartStandaloneIndexBuildMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CompletedStandaloneIndexBuild.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse> completedStandaloneIndexBuild(
        com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest request) {
      // The future yields the StandaloneIndexBuildCompletedResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCompletedStandaloneIndexBuildMethod(), getCallOptions()), request);
    }

    /**
     * Future-style AbortStandaloneIndexBuild.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.aerospike.vector.index.StandaloneIndexBuildAbortResponse> abortStandaloneIndexBuild(
        com.aerospike.vector.index.StandaloneIndexBuildAbortRequest request) {
      // The future yields the StandaloneIndexBuildAbortResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAbortStandaloneIndexBuildMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys for MethodHandlers.invoke, from 0 to 15, one per RPC. Each must be unique and
   * must pair, in bindService, with the descriptor whose types its switch case casts to; the
   * numbering follows the order in getServiceDescriptor.
   */
  private static final int METHODID_START_BATCH_INDEX_MERGE = 0;
  private static final int METHODID_HANDLE_BATCH_INDEX_MERGE_COMPLETE = 1;
  private static final int METHODID_GET_BATCH_INDEX_STATUS = 2;
  private static final int METHODID_GET_INDEX_CATALOG_CLUSTER_ID = 3;
  private static final int METHODID_INDEX_PROXY = 4;
  private static final int METHODID_GET_INDEX_METRICS = 5;
  private static final int METHODID_GET_STANDALONE_INDEX_METRICS = 6;
  private static final int METHODID_MARK_CACHED_VERTICES_INVALID = 7;
  private static final int METHODID_EVICT_CACHED_VERTICES = 8;
  private static final int METHODID_START_INDEX_HEAL_CYCLE = 9;
  private static final int METHODID_FINALIZE_INDEX_HEAL_CYCLE = 10;
  private static final int METHODID_COMPLETE_INDEX_HEAL_CYCLE = 11;
  private static final int METHODID_ENQUEUE_INDEX_RECORD = 12;
  private static final int METHODID_START_STANDALONE_INDEX_BUILD = 13;
  private static final int METHODID_COMPLETED_STANDALONE_INDEX_BUILD = 14;
  /**
   * Highest id; sixteen ids in all, matching the sixteen descriptors.
   */
  private static final int METHODID_ABORT_STANDALONE_INDEX_BUILD = 15;

  /**
   * One adapter class serves every RPC: each instance holds the service and a method id, and the
   * id picks the target method. It implements all four server call shapes, but bindService wraps
   * every instance with asyncUnaryCall, so only the unary invoke receives calls.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that calls are routed to, fixed when the service is bound.
     */
    private final AsyncService serviceImpl;
    /**
     * Chooses the switch case in invoke; set from a METHODID constant in bindService.
     */
    private final int methodId;

    /**
     * Package-private constructor; only bindService creates these, one per RPC.
     */
    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: gRPC calls it once per incoming request with the parsed message and an
     * observer for the single reply.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Maps the id to its AsyncService method; adding an RPC needs a new constant, a case here,
      // and a bindService entry together.
      switch (methodId) {
        case METHODID_START_BATCH_INDEX_MERGE:
          // The casts are unchecked but hold, because bindService builds this handler with the
          // same types as the StartBatchIndexMerge descriptor; pairing an id with the wrong
          // descriptor would fail here with a ClassCastException.
          serviceImpl.startBatchIndexMerge((com.aerospike.vector.index.BatchIndexMergeRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          // Each case ends with break so exactly one service method runs per request.
          break;
        case METHODID_HANDLE_BATCH_INDEX_MERGE_COMPLETE:
          // The request was parsed by the NodeBatchIndexMergeComplete marshaller, so this cast
          // matches.
          serviceImpl.handleBatchIndexMergeComplete((com.aerospike.vector.index.NodeBatchIndexMergeComplete) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_BATCH_INDEX_STATUS:
          // The Empty request is passed through even though it carries no data.
          serviceImpl.getBatchIndexStatus((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.BatchIndexStatusResponse>) responseObserver);
          break;
        case METHODID_GET_INDEX_CATALOG_CLUSTER_ID:
          // Routes to getIndexCatalogClusterId, whose observer expects a ClusterId.
          serviceImpl.getIndexCatalogClusterId((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.proto.ClusterId>) responseObserver);
          break;
        case METHODID_INDEX_PROXY:
          // Routes IndexProxy requests to the service's indexProxy method.
          serviceImpl.indexProxy((com.aerospike.vector.index.BatchIndexMergeProxyRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_INDEX_METRICS:
          // Routes to getIndexMetrics with an IndexMetricsResponse observer.
          serviceImpl.getIndexMetrics((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse>) responseObserver);
          break;
        case METHODID_GET_STANDALONE_INDEX_METRICS:
          // Routes to getStandaloneIndexMetrics; same response type as the previous case,
          // different request type.
          serviceImpl.getStandaloneIndexMetrics((com.aerospike.vector.index.StandaloneIndexMetricsRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.IndexMetricsResponse>) responseObserver);
          break;
        case METHODID_MARK_CACHED_VERTICES_INVALID:
          // Routes to markCachedVerticesInvalid.
          serviceImpl.markCachedVerticesInvalid((com.aerospike.vector.index.MarkCachedVerticesInvalidRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_EVICT_CACHED_VERTICES:
          // Routes to evictCachedVertices.
          serviceImpl.evictCachedVertices((com.aerospike.vector.index.EvictCachedVerticesRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_START_INDEX_HEAL_CYCLE:
          // The observer is cast to the protobuf Boolean message type, not java.lang.Boolean.
          serviceImpl.startIndexHealCycle((com.aerospike.vector.index.HealCycleStartRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.client.proto.Boolean>) responseObserver);
          break;
        case METHODID_FINALIZE_INDEX_HEAL_CYCLE:
          // Routes to finalizeIndexHealCycle.
          serviceImpl.finalizeIndexHealCycle((com.aerospike.vector.index.HealCycleFinalizationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_COMPLETE_INDEX_HEAL_CYCLE:
          // Routes to completeIndexHealCycle.
          serviceImpl.completeIndexHealCycle((com.aerospike.vector.index.HealCycleCompleteRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_ENQUEUE_INDEX_RECORD:
          // Routes each IndexRequest to enqueueIndexRecord.
          serviceImpl.enqueueIndexRecord((com.aerospike.vector.index.IndexRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_START_STANDALONE_INDEX_BUILD:
          // Routes to startStandaloneIndexBuild with its dedicated response observer.
          serviceImpl.startStandaloneIndexBuild((com.aerospike.vector.index.StandaloneIndexBuildStartRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildStartResponse>) responseObserver);
          break;
        case METHODID_COMPLETED_STANDALONE_INDEX_BUILD:
          // Routes to completedStandaloneIndexBuild.
          serviceImpl.completedStandaloneIndexBuild((com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse>) responseObserver);
          break;
        case METHODID_ABORT_STANDALONE_INDEX_BUILD:
          // Routes to abortStandaloneIndexBuild, id 15.
          serviceImpl.abortStandaloneIndexBuild((com.aerospike.vector.index.StandaloneIndexBuildAbortRequest) request,
              (io.grpc.stub.StreamObserver<com.aerospike.vector.index.StandaloneIndexBuildAbortResponse>) responseObserver);
          break;
        // An id without a case is a programming error and is thrown as AssertionError; bindService
        // uses only ids that have cases.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point demanded by the client- and bidi-streaming interfaces this class
     * implements.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // It has no cases, so any call would throw AssertionError; with every method registered as
      // unary, this path is never taken.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition by pairing each descriptor with a unary handler of the matching
   * id. The builder is seeded with getServiceDescriptor, and build throws IllegalStateException
   * unless the added methods are exactly that descriptor's methods as the same objects, so a new
   * RPC must be added both here and in getServiceDescriptor.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Calling getServiceDescriptor here also forces every method descriptor to be built and cached
    // before the handlers are attached.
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
          getGetIndexCatalogClusterIdMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.aerospike.vector.client.proto.ClusterId>(
                service, METHODID_GET_INDEX_CATALOG_CLUSTER_ID)))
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
          getGetStandaloneIndexMetricsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.StandaloneIndexMetricsRequest,
              com.aerospike.vector.index.IndexMetricsResponse>(
                service, METHODID_GET_STANDALONE_INDEX_METRICS)))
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
        .addMethod(
          getStartIndexHealCycleMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.HealCycleStartRequest,
              com.aerospike.vector.client.proto.Boolean>(
                service, METHODID_START_INDEX_HEAL_CYCLE)))
        .addMethod(
          getFinalizeIndexHealCycleMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.HealCycleFinalizationRequest,
              com.google.protobuf.Empty>(
                service, METHODID_FINALIZE_INDEX_HEAL_CYCLE)))
        .addMethod(
          getCompleteIndexHealCycleMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.HealCycleCompleteRequest,
              com.google.protobuf.Empty>(
                service, METHODID_COMPLETE_INDEX_HEAL_CYCLE)))
        .addMethod(
          getEnqueueIndexRecordMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.IndexRequest,
              com.google.protobuf.Empty>(
                service, METHODID_ENQUEUE_INDEX_RECORD)))
        .addMethod(
          getStartStandaloneIndexBuildMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.StandaloneIndexBuildStartRequest,
              com.aerospike.vector.index.StandaloneIndexBuildStartResponse>(
                service, METHODID_START_STANDALONE_INDEX_BUILD)))
        .addMethod(
          getCompletedStandaloneIndexBuildMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest,
              com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse>(
                service, METHODID_COMPLETED_STANDALONE_INDEX_BUILD)))
        .addMethod(
          getAbortStandaloneIndexBuildMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.aerospike.vector.index.StandaloneIndexBuildAbortRequest,
              com.aerospike.vector.index.StandaloneIndexBuildAbortResponse>(
                service, METHODID_ABORT_STANDALONE_INDEX_BUILD)))
        .build();
  }

  /**
   * Base for the schema suppliers that let tools such as gRPC server reflection reach the protobuf
   * descriptors behind this service; both lookups go by name and happen only when asked.
   */
  private static abstract class IndexServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * No state; subclasses add the method name where one is needed.
     */
    IndexServiceInternalBaseDescriptorSupplier() {}

    /**
     * Supplies the protobuf file descriptor for the file that declares this service.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor comes from IndexServer.getDescriptor(), which must describe the proto
      // file holding IndexServiceInternal.
      return com.aerospike.vector.index.IndexServer.getDescriptor();
    }

    /**
     * Looks the service up by its simple name inside that file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Protobuf returns null if the file declares no service by this name.
      return getFileDescriptor().findServiceByName("IndexServiceInternal");
    }
  }

  /**
   * Supplier attached to the whole-service descriptor; it needs nothing beyond the base lookups.
   */
  private static final class IndexServiceInternalFileDescriptorSupplier
      extends IndexServiceInternalBaseDescriptorSupplier {
    IndexServiceInternalFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to each method descriptor; adds a method lookup by name.
   */
  private static final class IndexServiceInternalMethodDescriptorSupplier
      extends IndexServiceInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * RPC name as written in the proto, such as "StartBatchIndexMerge"; set once by the getter
     * that builds the descriptor.
     */
    private final String methodName;

    /**
     * One instance per method descriptor, created inside that descriptor's getter.
     */
    IndexServiceInternalMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolved on every call rather than stored, by way of the service lookup.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Yields null if methodName matches no method of the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor, filled once by getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lazily builds and caches the service descriptor listing all sixteen methods, using the same
   * double-checked scheme as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class monitor as the method getters.
      synchronized (IndexServiceInternalGrpc.class) {
        // Re-read under the lock in case another thread finished the build first.
        result = serviceDescriptor;
        if (result == null) {
          // Calls every method getter while holding the class monitor; those getters lock the same
          // monitor, which Java lets the owning thread re-enter, so no deadlock arises. The
          // descriptor keeps these cached instances, which the identity check in bindService
          // relies on.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new IndexServiceInternalFileDescriptorSupplier())
              .addMethod(getStartBatchIndexMergeMethod())
              .addMethod(getHandleBatchIndexMergeCompleteMethod())
              .addMethod(getGetBatchIndexStatusMethod())
              .addMethod(getGetIndexCatalogClusterIdMethod())
              .addMethod(getIndexProxyMethod())
              .addMethod(getGetIndexMetricsMethod())
              .addMethod(getGetStandaloneIndexMetricsMethod())
              .addMethod(getMarkCachedVerticesInvalidMethod())
              .addMethod(getEvictCachedVerticesMethod())
              .addMethod(getStartIndexHealCycleMethod())
              .addMethod(getFinalizeIndexHealCycleMethod())
              .addMethod(getCompleteIndexHealCycleMethod())
              .addMethod(getEnqueueIndexRecordMethod())
              .addMethod(getStartStandaloneIndexBuildMethod())
              .addMethod(getCompletedStandaloneIndexBuildMethod())
              .addMethod(getAbortStandaloneIndexBuildMethod())
              .build();
        }
      }
    }
    // Never null: either found on the fast path or built under the lock.
    return result;
  }
}
