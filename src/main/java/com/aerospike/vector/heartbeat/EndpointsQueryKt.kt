/*
 * Wraps an EndpointsQuery builder so a Kotlin block can fill its repeated list of Long node ids.
 * Extension functions on the NodeIdProxy-tagged DslList forward each add, set and clear to the
 * builder. _build then produces the message from whatever the block left in the list.
 */
package com.aerospike.vector.heartbeat

public object EndpointsQueryKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.heartbeat.Heartbeat.EndpointsQuery.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.heartbeat.Heartbeat.EndpointsQuery.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.heartbeat.Heartbeat.EndpointsQuery = _builder.build()

    /**
     * Marker type for the nodeId list proxy.
     */
    public class NodeIdProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * NodeIdProxy is only a type tag: the extensions below are declared on DslList<Long,
      * NodeIdProxy>, so they apply to this list and not to other DslList types.
      */
     public val nodeId: com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNodeIdList()
      )
    /**
     * @param value The nodeId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addNodeId")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>.add(value: kotlin.Long) {
      _builder.addNodeId(value)
    }
    /**
     * @param value The nodeId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @Suppress("NOTHING_TO_INLINE")
    @kotlin.jvm.JvmName("plusAssignNodeId")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>.plusAssign(value: kotlin.Long) {
      // nodeId += 5L resolves to this overload, while nodeId += listOf(1L, 2L) resolves to the
      // Iterable one, which calls addAll.
      add(value)
    }
    /**
     * @param values The nodeId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllNodeId")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Long>) {
      _builder.addAllNodeId(values)
    }
    /**
     * @param values The nodeId to add.
     */
    @kotlin.jvm.JvmSynthetic
    @Suppress("NOTHING_TO_INLINE")
    @kotlin.jvm.JvmName("plusAssignAllNodeId")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Long>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The nodeId to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setNodeId")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>.set(index: kotlin.Int, value: kotlin.Long) {
      // Replaces an existing element and never appends, so index must lie in 0 until size; index 2
      // on a two-element list fails.
      _builder.setNodeId(index, value)
    }
    /**
     * Distinct JVM names keep these extensions apart from same-named ones on other DslList types,
     * which erase to the same signature.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearNodeId")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, NodeIdProxy>.clear() {
      _builder.clearNodeId()
    }

  }
}
