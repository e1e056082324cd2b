/*
 * Builds and copies ClusterPartitions messages, a map from uint64 keys to OwnedPartitions values.
 * Both entry points hand a builder, fresh or taken from an existing message, to Dsl._create, let
 * the block read and edit it, and finish with _build. Reads go through partitionsMap, a DslMap
 * over the builder's map; writes use extension functions whose PartitionsProxy type parameter ties
 * them to this field, each forwarding to the matching builder method.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeclusterPartitions")
inline fun clusterPartitions(block: com.aerospike.vector.client.ClusterPartitionsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterPartitions =
  com.aerospike.vector.client.ClusterPartitionsKt.Dsl._create(com.aerospike.vector.client.ClusterPartitions.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `ClusterPartitions`
 */
object ClusterPartitionsKt {
  // Opting in allows the DslMap and DslProxy uses in this class, which the protobuf Kotlin library
  // gates behind this marker.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ClusterPartitions.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ClusterPartitions.Builder): Dsl = Dsl(builder)
    }

    /**
     * Produces the message from the builder as the block left it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ClusterPartitions = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    class PartitionsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `map<uint64, aerospike.transact.v1.OwnedPartitions> partitions = 1;`
     */
     val partitionsMap: com.google.protobuf.kotlin.DslMap<
        kotlin.Long,
        com.aerospike.vector.client.OwnedPartitions,
        PartitionsProxy
      >
      /**
       * Each access wraps the builder's map anew, so it reflects puts and removes made earlier in
       * the block; a uint64 key above Long.MAX_VALUE shows up negative, so 2^63 reads as
       * Long.MIN_VALUE.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getPartitionsMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getPartitionsMap()
      )
    /**
     * `map<uint64, aerospike.transact.v1.OwnedPartitions> partitions = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putPartitions")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.OwnedPartitions, PartitionsProxy>
      .put(key: kotlin.Long, value: com.aerospike.vector.client.OwnedPartitions) {
         // A key already present has its OwnedPartitions value replaced, not duplicated.
         _builder.putPartitions(key, value)
       }
    /**
     * `map<uint64, aerospike.transact.v1.OwnedPartitions> partitions = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setPartitions")
    inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.OwnedPartitions, PartitionsProxy>
      .set(key: kotlin.Long, value: com.aerospike.vector.client.OwnedPartitions) {
         // Operator form, so partitionsMap[k] = v behaves exactly like put(k, v).
         put(key, value)
       }
    /**
     * `map<uint64, aerospike.transact.v1.OwnedPartitions> partitions = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("removePartitions")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.OwnedPartitions, PartitionsProxy>
      .remove(key: kotlin.Long) {
         // Absent keys are ignored.
         _builder.removePartitions(key)
       }
    /**
     * `map<uint64, aerospike.transact.v1.OwnedPartitions> partitions = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllPartitions")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.OwnedPartitions, PartitionsProxy>
      .putAll(map: kotlin.collections.Map<kotlin.Long, com.aerospike.vector.client.OwnedPartitions>) {
         // Merges map in: on a shared key, its value wins over the builder's.
         _builder.putAllPartitions(map)
       }
    /**
     * `map<uint64, aerospike.transact.v1.OwnedPartitions> partitions = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearPartitions")
    fun com.google.protobuf.kotlin.DslMap<kotlin.Long, com.aerospike.vector.client.OwnedPartitions, PartitionsProxy>
      .clear() {
         _builder.clearPartitions()
       }

  }
}
/**
 * Since it starts from toBuilder(), untouched entries carry over, and the source message is not
 * altered.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.ClusterPartitions.copy(block: com.aerospike.vector.client.ClusterPartitionsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ClusterPartitions =
  com.aerospike.vector.client.ClusterPartitionsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
