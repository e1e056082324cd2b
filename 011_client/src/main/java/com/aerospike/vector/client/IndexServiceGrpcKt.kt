package com.aerospike.vector.client

import com.aerospike.vector.client.IndexServiceGrpc.getServiceDescriptor
import com.google.protobuf.Empty

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * This object gives Kotlin access to the descriptors held by the Java IndexServiceGrpc class, so
 * both client and server use one set of method definitions.
 */
object IndexServiceGrpcKt {
  /**
   * This must match the package and service name in the service definition, because the server
   * routes calls by the full method name built from it.
   */
  const val SERVICE_NAME: String = "aerospike.vector.IndexService"

  /**
   * Each getter asks IndexServiceGrpc on every read rather than keeping its own copy, so these
   * getters never disagree with the Java class.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = IndexServiceGrpc.getServiceDescriptor()

  /**
   * Create returns Empty, so success shows only as the call completing without a StatusException.
   */
  @JvmStatic
  val createMethod: MethodDescriptor<IndexDefinition, Empty>
    get() = IndexServiceGrpc.getCreateMethod()

  @JvmStatic
  val dropMethod: MethodDescriptor<IndexId, Empty>
    get() = IndexServiceGrpc.getDropMethod()

  @JvmStatic
  val listMethod: MethodDescriptor<Empty, IndexDefinitionList>
    get() = IndexServiceGrpc.getListMethod()

  @JvmStatic
  val getMethod: MethodDescriptor<IndexId, IndexDefinition>
    get() = IndexServiceGrpc.getGetMethod()

  @JvmStatic
  val getStatusMethod: MethodDescriptor<IndexId, IndexStatusResponse>
    get() = IndexServiceGrpc.getGetStatusMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.IndexService service as suspending coroutines.
   */
  @StubFor(IndexServiceGrpc::class)
  class IndexServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<IndexServiceCoroutineStub>(channel, callOptions) {
    // The base stub calls this to produce the copies it returns when call options change, such as
    // a deadline. Each copy shares the channel, so a configured stub does not alter the original.
    override fun build(channel: Channel, callOptions: CallOptions): IndexServiceCoroutineStub =
        IndexServiceCoroutineStub(channel, callOptions)

    /**
     * Create an index using an `IndexDefinition` object.
     *
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, the call
     * throws a corresponding
     * [`StatusException`][StatusException]. If this coroutine is
     * cancelled, the RPC is also cancelled with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun create(request: IndexDefinition, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceGrpc.getCreateMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Drop an index by its `IndexId`.
     */
    suspend fun drop(request: IndexId, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceGrpc.getDropMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * List all indices with their corresponding index definitions in the Vector Database.
     */
    suspend fun list(request: Empty, headers: Metadata = Metadata()): IndexDefinitionList =
      unaryRpc(
      channel,
      IndexServiceGrpc.getListMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Get an `IndexDefinition` using `IndexID`.
     */
    suspend fun `get`(request: IndexId, headers: Metadata = Metadata()): IndexDefinition =
        unaryRpc(
      channel,
      IndexServiceGrpc.getGetMethod(),
      request,
      callOptions,
      headers
    )
    // This is a unary call like the rest. It suspends until the server replies, throws
    // StatusException on any non-OK status, and cancels the RPC if the coroutine is cancelled.
    suspend fun getStatus(request: IndexId, headers: Metadata = Metadata()): IndexStatusResponse =
        unaryRpc(
      channel,
      IndexServiceGrpc.getGetStatusMethod(),
      request,
      callOptions,
      headers
    )}

  /**
   * Skeletal implementation of the aerospike.vector.IndexService service based on Kotlin coroutines.
   */
  abstract class IndexServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
	/**
	 * Create an index using an `IndexDefinition` object.
	 */
    open suspend fun create(request: IndexDefinition): Empty = throw
        /**
         * A handler that is not overridden fails the call with UNIMPLEMENTED and does not throw on
         * the server. The client stub then sees this as a StatusException carrying the same
         * status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Create is unimplemented"))
    /**
     * Drop an index by its `IndexId`.
     */
    open suspend fun drop(request: IndexId): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Drop is unimplemented"))
    /**
     * List all indices with their corresponding index definitions in the Vector Database.
     */
    open suspend fun list(request: Empty): IndexDefinitionList = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.List is unimplemented"))
    /**
     * Get an `IndexDefinition` using `IndexID`.
     */
    open suspend fun `get`(request: IndexId): IndexDefinition = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Get is unimplemented"))
    /**
     * There is no doc comment because the service definition has none for this RPC. Like the
     * others, it replies UNIMPLEMENTED until it is overridden.
     */
    open suspend fun getStatus(request: IndexId): IndexStatusResponse = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.GetStatus is unimplemented"))
    /**
     * Every RPC in the service descriptor is registered here, so adding an RPC means adding a
     * matching addMethod call. The builder checks each registered method against the descriptor.
     * Because this is final, subclasses change behaviour only by overriding the suspend handlers,
     * and each handler runs in the context passed to the constructor.
     */
    final override fun bindService(): ServerServiceDefinition = builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getCreateMethod(),
      implementation = ::create
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getDropMethod(),
      implementation = ::drop
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getListMethod(),
      implementation = ::list
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getGetMethod(),
      implementation = ::`get`
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getGetStatusMethod(),
      implementation = ::getStatus
    )).build()
  }
}
