/*
 * Builds and copies ClusterNodeEndpointsRequest messages, whose one field is the optional
 * listener_name string. A builder, fresh or from toBuilder(), is wrapped in a Dsl, the block edits
 * it, and _build returns the result. Since the field is optional, the builder records whether it
 * is set apart from its value.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeclusterNodeEndpointsRequest")
inline fun clusterNodeEndpointsRequest(block: com.aerospike.vector.client.ClusterNodeEndpointsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterNodeEndpointsRequest =
  com.aerospike.vector.client.ClusterNodeEndpointsRequestKt.Dsl._create(com.aerospike.vector.client.ClusterNodeEndpointsRequest.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `ClusterNodeEndpointsRequest`
 */
object ClusterNodeEndpointsRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ClusterNodeEndpointsRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ClusterNodeEndpointsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ClusterNodeEndpointsRequest = _builder.build()

    /**
     * `optional string listener_name = 1;`
     */
    var listenerName: kotlin.String
      /**
       * Unset reads give the field's default, not null; only hasListenerName tells unset apart
       * from an explicit default.
       */
      @JvmName("getListenerName")
      get() = _builder.getListenerName()
      @JvmName("setListenerName")
      set(value) {
        // Any value, even the default, marks the field as set.
        _builder.setListenerName(value)
      }
    /**
     * `optional string listener_name = 1;`
     */
    fun clearListenerName() {
      // Drops the value and its set flag, so hasListenerName then returns false.
      _builder.clearListenerName()
    }
    /**
     * `optional string listener_name = 1;`
     * @return Whether the listenerName field is set.
     */
    fun hasListenerName(): kotlin.Boolean {
      return _builder.hasListenerName()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.ClusterNodeEndpointsRequest.copy(block: com.aerospike.vector.client.ClusterNodeEndpointsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterNodeEndpointsRequest =
  com.aerospike.vector.client.ClusterNodeEndpointsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
