/*
 * Lets Kotlin code build or copy a ClusterId inside a block. clusterId starts from an empty
 * builder and copy from toBuilder(); both wrap it in a Dsl through _create, run the block, then
 * call _build.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeclusterId")
inline fun clusterId(block: com.aerospike.vector.client.ClusterIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterId =
  com.aerospike.vector.client.ClusterIdKt.Dsl._create(com.aerospike.vector.client.ClusterId.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `ClusterId`
 */
object ClusterIdKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(private val _builder: com.aerospike.vector.client.ClusterId.Builder) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ClusterId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ClusterId = _builder.build()

    /**
     * `uint64 id = 1;`
     */
    var id: kotlin.Long
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * `uint64 id = 1;`
     */
    fun clearId() {
      // After clearing, id reads back as the uint64 default, 0.
      _builder.clearId()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.ClusterId.copy(block: com.aerospike.vector.client.ClusterIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterId =
  com.aerospike.vector.client.ClusterIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
