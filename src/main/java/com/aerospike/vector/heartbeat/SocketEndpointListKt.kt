/*
 * Lets a block fill the repeated endpoints field of a SocketEndpointList builder with list-like
 * syntax. The endpoints property exposes the builder's current list as a DslList. Member
 * extensions on that DslList, visible only inside the Dsl, send add, addAll, set and clear
 * straight to the builder. Writing endpoints += e therefore appends to the builder, and _build
 * snapshots whatever the block left there.
 */
package com.aerospike.vector.heartbeat

public object SocketEndpointListKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class EndpointsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's list anew. The EndpointsProxy type argument ties the
      * extensions below to this field alone, so another list with the same element type would not
      * pick them up.
      */
     public val endpoints: com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEndpointsList()
      )
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEndpoints")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>.add(value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint) {
      // Appends at the end, and earlier elements keep their positions.
      _builder.addEndpoints(value)
    }
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEndpoints")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>.plusAssign(value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint) {
      add(value)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEndpoints")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>.addAll(values: Iterable<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint>) {
      // Appends values in iteration order after the existing elements, so two endpoints already
      // present plus a list of three gives five.
      _builder.addAllEndpoints(values)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEndpoints")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>.plusAssign(values: Iterable<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The endpoints to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEndpoints")
    public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>.set(index: kotlin.Int, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint) {
      // Replaces the element at index in place. The index must lie in 0 until the current size, so
      // set cannot grow the list.
      _builder.setEndpoints(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEndpoints")
    public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint, EndpointsProxy>.clear() {
      // Empties the whole repeated field, not just the elements added in this block; after copy,
      // this also drops the endpoints taken from the source message.
      _builder.clearEndpoints()
    }


  }
}
