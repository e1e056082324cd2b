/*
 * Wraps a ServerEndpointList.Builder in a Kotlin builder scope so callers can fill the repeated
 * endpoints field with list syntax. Dsl instances are made only through the companion's _create,
 * which receives a builder, and are finished by _build, which calls that builder's build. The
 * top-level serverEndpointList and copy functions run these steps in that order. Every list
 * operation is an extension on a DslList tagged with EndpointsProxy, so these add, set and clear
 * overloads apply only to the endpoints list, and they write straight to the builder rather than
 * to the list object returned by the getter.
 */
package com.aerospike.vector.client.proto

public object ServerEndpointListKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.ServerEndpointList.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.ServerEndpointList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.ServerEndpointList = _builder.build()

     /**
      * Each read wraps the builder's current endpoints in a new DslList, which only supports
      * reading; changes go through the extension functions below, which act on the builder.
      */
     public val endpoints: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEndpointsList()
      )
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEndpoints")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>.add(value: com.aerospike.vector.client.proto.ServerEndpoint) {
      _builder.addEndpoints(value)
    }
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEndpoints")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>.plusAssign(value: com.aerospike.vector.client.proto.ServerEndpoint) {
      // Lets callers write endpoints += endpoint; it calls add, so both forms append one element
      // at the end.
      add(value)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEndpoints")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>.addAll(values: Iterable<com.aerospike.vector.client.proto.ServerEndpoint>) {
      // Appends each element of values in iteration order; an empty iterable leaves the list
      // unchanged.
      _builder.addAllEndpoints(values)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEndpoints")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>.plusAssign(values: Iterable<com.aerospike.vector.client.proto.ServerEndpoint>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The endpoints to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEndpoints")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.ServerEndpoint) {
      // Replaces an existing element and never grows the list, so index must already be in range
      // (for example, with two endpoints only 0 and 1 are valid).
      _builder.setEndpoints(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEndpoints")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.ServerEndpoint, EndpointsProxy>.clear() {
      // Empties the whole endpoints list, not just one element.
      _builder.clearEndpoints()
    }
    /**
     * Serves only as a type tag: its private constructor means no instance is created, and tagging
     * DslList with it limits the extensions above to the endpoints field.
     */
    public class EndpointsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
