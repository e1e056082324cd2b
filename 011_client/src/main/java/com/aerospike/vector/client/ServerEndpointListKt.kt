/*
 * Wraps a ServerEndpointList.Builder in a Kotlin DSL whose only field is the repeated endpoints
 * list. The endpoints property hands out a typed DslList. The add, plusAssign, set and clear
 * extensions on that type write to the shared builder, and _build then produces the finished list
 * message.
 */
package com.aerospike.vector.client

object ServerEndpointListKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ServerEndpointList.Builder
  ) {
    companion object {
      /**
       * This is internal but PublishedApi, so the inline serverEndpointList and copy functions may
       * call it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ServerEndpointList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ServerEndpointList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class EndpointsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read creates a new wrapper over the builder's list, and that wrapper serves as the
      * receiver that selects the extensions below.
      */
     val endpoints: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEndpointsList()
      )
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEndpoints")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>.add(value: com.aerospike.vector.client.ServerEndpoint) {
      // Appends to the builder directly and leaves the receiver list untouched.
      _builder.addEndpoints(value)
    }
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEndpoints")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>.plusAssign(value: com.aerospike.vector.client.ServerEndpoint) {
      // Operator form of add, so endpoints += e appends one endpoint.
      add(value)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEndpoints")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.ServerEndpoint>) {
      // Appends in iteration order after any endpoints already present, and an empty iterable
      // leaves the list as is.
      _builder.addAllEndpoints(values)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEndpoints")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.ServerEndpoint>) {
      // Chosen over the single-value plusAssign when the right-hand side is an Iterable.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The endpoints to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEndpoints")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.ServerEndpoint) {
      // Replaces the endpoint at an existing index without appending, so index must be below the
      // current size.
      _builder.setEndpoints(index, value)
    }
    /**
     * JvmName gives each extension its own JVM name, since the DslList receiver erases to the same
     * type.
     */
    @kotlin.jvm.JvmName("clearEndpoints")
     fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.ServerEndpoint, EndpointsProxy>.clear() {
      _builder.clearEndpoints()
    }

  }
}
