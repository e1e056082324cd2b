/*
 * Builds and copies ClusterNodeEndpoints messages, whose single field maps uint64 keys to
 * ServerEndpointList values. An empty builder, or toBuilder() for copy, is wrapped in a Dsl, the
 * caller's block edits it, and _build returns the message. Inside the block, endpointsMap wraps
 * the builder's map for reading, while the EndpointsProxy-typed extensions on it send each edit to
 * the builder.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeclusterNodeEndpoints")
inline fun clusterNodeEndpoints(block: com.aerospike.vector.client.ClusterNodeEndpointsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterNodeEndpoints =
  com.aerospike.vector.client.ClusterNodeEndpointsKt.Dsl._create(com.aerospike.vector.client.ClusterNodeEndpoints.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `ClusterNodeEndpoints`
 */
object ClusterNodeEndpointsKt {
  // Needed for the DslMap and DslProxy uses below, which the protobuf Kotlin library restricts
  // behind this opt-in marker.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ClusterNodeEndpoints.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ClusterNodeEndpoints.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ClusterNodeEndpoints = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    class EndpointsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `map<uint64, ServerEndpointList> endpoints = 1;`
     */
     val endpointsMap: com.google.protobuf.kotlin.DslMap<
        kotlin.Long,
        com.aerospike.vector.client.ServerEndpointList,
        EndpointsProxy
      >
      /**
       * A new wrapper is made on each read, so lookups see entries the block put earlier; uint64
       * keys come back as signed Long, so a key of 2^64-1 reads as -1.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getEndpointsMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getEndpointsMap()
      )
    /**
     * `map<uint64, ServerEndpointList> endpoints = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putEndpoints")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.ServerEndpointList, EndpointsProxy>
      .put(key: kotlin.Long, value: com.aerospike.vector.client.ServerEndpointList) {
         // Writing the same key twice keeps one entry, holding the second value.
         _builder.putEndpoints(key, value)
       }
    /**
     * `map<uint64, ServerEndpointList> endpoints = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setEndpoints")
    inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.ServerEndpointList, EndpointsProxy>
      .set(key: kotlin.Long, value: com.aerospike.vector.client.ServerEndpointList) {
         // Enables endpointsMap[id] = list syntax by calling put, so it replaces entries the same
         // way.
         put(key, value)
       }
    /**
     * `map<uint64, ServerEndpointList> endpoints = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("removeEndpoints")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.ServerEndpointList, EndpointsProxy>
      .remove(key: kotlin.Long) {
         // Removing a key that is not present leaves the map as it was.
         _builder.removeEndpoints(key)
       }
    /**
     * `map<uint64, ServerEndpointList> endpoints = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllEndpoints")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.ServerEndpointList, EndpointsProxy>
      .putAll(map: kotlin.collections.Map<kotlin.Long, com.aerospike.vector.client.ServerEndpointList>) {
         // Each entry in map replaces any same-key entry already in the builder; keys not in map
         // are kept.
         _builder.putAllEndpoints(map)
       }
    /**
     * `map<uint64, ServerEndpointList> endpoints = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearEndpoints")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.ServerEndpointList, EndpointsProxy>
      .clear() {
         _builder.clearEndpoints()
       }

  }
}
/**
 * Begins from toBuilder(), so entries the block leaves alone stay in the copy.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.ClusterNodeEndpoints.copy(block: com.aerospike.vector.client.ClusterNodeEndpointsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterNodeEndpoints =
  com.aerospike.vector.client.ClusterNodeEndpointsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
