/*
 * Gives Kotlin builder syntax for Heartbeat.HeartbeatMessage on top of its protobuf Builder. Dsl
 * wraps one Builder: _create wraps it, code in the receiver lambda changes it through properties
 * and list extension functions, and _build turns it into the immutable message, so _create comes
 * first and _build last. Every field forwards each read and write straight to that Builder, the
 * only state Dsl holds.
 */
package com.aerospike.vector.heartbeat

public object HeartbeatMessageKt {
  /**
   * Receiver type for the builder lambdas; with a private constructor, instances come only from
   * _create, so each Dsl is bound to the Builder passed there.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Heartbeat.HeartbeatMessage.Builder
  ) {
    public companion object {
      /**
       * Published so the inline top-level builders can call it from inlined code; the Builder is
       * stored as given, so the Dsl edits that same object.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Heartbeat.HeartbeatMessage.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new message from the Builder's current state; messages already returned
     * do not change with later edits.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Heartbeat.HeartbeatMessage = _builder.build()

    /**
     * Getter and setter forward to the Builder; unlike clusterPayload there is no has-check, so a
     * read cannot tell an unset field from one set to its default.
     */
    public var nodeId: kotlin.Long
      @JvmName("getNodeId")
      get() = _builder.getNodeId()
      @JvmName("setNodeId")
      set(value) {
        _builder.setNodeId(value)
      }
    /**
     * Resets the field in the Builder, so later reads give the default value.
     */
    public fun clearNodeId() {
      _builder.clearNodeId()
    }

    public var physicalTs: kotlin.Long
      @JvmName("getPhysicalTs")
      get() = _builder.getPhysicalTs()
      @JvmName("setPhysicalTs")
      set(value) {
        _builder.setPhysicalTs(value)
      }
    public fun clearPhysicalTs() {
      _builder.clearPhysicalTs()
    }

    public var hlcTs: kotlin.Long
      @JvmName("getHlcTs")
      get() = _builder.getHlcTs()
      @JvmName("setHlcTs")
      set(value) {
        _builder.setHlcTs(value)
      }
    public fun clearHlcTs() {
      _builder.clearHlcTs()
    }

    /**
     * Tag type only, never instantiated: as the DslList type parameter it binds the extension
     * functions below to the endpoints list and not to other repeated fields.
     */
    public class EndpointsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    public val endpoints: com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>
      /**
       * Each read wraps the Builder's current list; the extension functions ignore this receiver
       * and write to the Builder directly.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEndpointsList()
      )
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addEndpoints")
    public fun com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>.add(value: Heartbeat.SocketEndpoint) {
      _builder.addEndpoints(value)
    }
    /**
     * @param value The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignEndpoints")
    public inline operator fun com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>.plusAssign(value: Heartbeat.SocketEndpoint) {
      add(value)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllEndpoints")
    public fun com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>.addAll(values: kotlin.collections.Iterable<Heartbeat.SocketEndpoint>) {
      _builder.addAllEndpoints(values)
    }
    /**
     * @param values The endpoints to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllEndpoints")
    public inline operator fun com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>.plusAssign(values: kotlin.collections.Iterable<Heartbeat.SocketEndpoint>) {
      // Picked over the single-element overload when the right side is an Iterable, so endpoints
      // += listOf(a, b) appends a then b.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The endpoints to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setEndpoints")
    public operator fun com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>.set(index: kotlin.Int, value: Heartbeat.SocketEndpoint) {
      // Replaces the element at an existing index and never grows the list, so index must lie in 0
      // until size.
      _builder.setEndpoints(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearEndpoints")
    public fun com.google.protobuf.kotlin.DslList<Heartbeat.SocketEndpoint, EndpointsProxy>.clear() {
      _builder.clearEndpoints()
    }

    public class AdjacencyProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    public val adjacency: com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getAdjacencyList()
      )
    /**
     * @param value The adjacency to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAdjacency")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>.add(value: kotlin.Long) {
      _builder.addAdjacency(value)
    }
    /**
     * @param value The adjacency to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAdjacency")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>.plusAssign(value: kotlin.Long) {
      add(value)
    }
    /**
     * @param values The adjacency to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllAdjacency")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Long>) {
      _builder.addAllAdjacency(values)
    }
    /**
     * @param values The adjacency to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllAdjacency")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Long>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The adjacency to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setAdjacency")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>.set(index: kotlin.Int, value: kotlin.Long) {
      _builder.setAdjacency(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearAdjacency")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, AdjacencyProxy>.clear() {
      _builder.clearAdjacency()
    }

    /**
     * When unset, the getter returns the default instance rather than null; use hasClusterPayload
     * or clusterPayloadOrNull to tell the cases apart.
     */
    public var clusterPayload: Heartbeat.ClusterPayload
      @JvmName("getClusterPayload")
      get() = _builder.getClusterPayload()
      @JvmName("setClusterPayload")
      set(value) {
        _builder.setClusterPayload(value)
      }
    public fun clearClusterPayload() {
      _builder.clearClusterPayload()
    }
    /**
     * @return Whether the clusterPayload field is set.
     */
    public fun hasClusterPayload(): kotlin.Boolean {
      return _builder.hasClusterPayload()
    }
  }
}
