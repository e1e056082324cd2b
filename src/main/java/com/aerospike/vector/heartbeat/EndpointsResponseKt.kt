/*
 * Wraps an EndpointsResponse builder so a Kotlin block can fill its map from Long keys to
 * SocketEndpointList messages. Extensions on the ResponseProxy-tagged DslMap forward put, indexed
 * set, remove, putAll and clear to the builder. _build then produces the message.
 */
package com.aerospike.vector.heartbeat

public object EndpointsResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.heartbeat.Heartbeat.EndpointsResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.heartbeat.Heartbeat.EndpointsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.heartbeat.Heartbeat.EndpointsResponse = _builder.build()

    /**
     * Marker type for the response map proxy.
     */
    public class ResponseProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Each read wraps the builder's current map, so lookups later in the block see entries put
      * earlier.
      */
     public val response: com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, ResponseProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getResponseMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getResponseMap()
      )
    /**
     * Putting a key that is already present replaces its SocketEndpointList, so each key maps to
     * one list.
     */
    @kotlin.jvm.JvmName("putResponse")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, ResponseProxy>
      .put(key: kotlin.Long, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList) {
         _builder.putResponse(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @Suppress("NOTHING_TO_INLINE")
    @kotlin.jvm.JvmName("setResponse")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, ResponseProxy>
      .set(key: kotlin.Long, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList) {
         // Makes response[7L] = list behave exactly like put(7L, list).
         put(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("removeResponse")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, ResponseProxy>
      .remove(key: kotlin.Long) {
         // Removing a key that is not present leaves the map unchanged.
         _builder.removeResponse(key)
       }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllResponse")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, ResponseProxy>
      .putAll(map: kotlin.collections.Map<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList>) {
      // Entries from map overwrite those with the same keys, and other existing keys are kept.
      _builder.putAllResponse(map)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearResponse")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, ResponseProxy>
      .clear() {
         // Empties the map; inside copy, this drops every entry taken from the original message.
         _builder.clearResponse()
       }
  }
}
