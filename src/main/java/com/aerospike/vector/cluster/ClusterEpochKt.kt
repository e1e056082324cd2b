/*
 * Exposes a ClusterEpoch builder as a Kotlin DSL with two scalar longs, clusterId and
 * hlcTimestamp, and a repeated list of long members. The scalar properties read and write the
 * wrapped builder directly. The members list is only read through a DslList, and every change to
 * it goes through the extension functions here, which call the builder. The MembersProxy type
 * parameter binds those extensions to this one list, and a Dsl comes only from _create and yields
 * its message through _build.
 */
package com.aerospike.vector.cluster

public object ClusterEpochKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.ClusterEpoch.Builder
  ) {
    public companion object {
      /**
       * These are internal yet published, so the public inline clusterEpoch and copy functions can
       * still call them once inlined into a caller's code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.ClusterEpoch.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.ClusterEpoch = _builder.build()

    /**
     * clusterId and hlcTimestamp have no presence check, so a cleared value and an unset one read
     * the same.
     */
    public var clusterId: kotlin.Long
      @JvmName("getClusterId")
      get() = _builder.getClusterId()
      @JvmName("setClusterId")
      set(value) {
        _builder.setClusterId(value)
      }
    public fun clearClusterId() {
      _builder.clearClusterId()
    }

     /**
      * Each read wraps the builder's current list, and the field changes only through the
      * extension functions below.
      */
     public val members: com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getMembersList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class MembersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @param value The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addMembers")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>.add(value: kotlin.Long) {
      _builder.addMembers(value)
    }
    /**
     * @param value The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignMembers")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>.plusAssign(value: kotlin.Long) {
      // Makes members += 7L the same as members.add(7L).
      add(value)
    }
    /**
     * @param values The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllMembers")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Long>) {
      // Appends in iteration order, so adding listOf(3L, 4L) to [1L] gives [1L, 3L, 4L].
      _builder.addAllMembers(values)
    }
    /**
     * @param values The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllMembers")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Long>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The members to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setMembers")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>.set(index: kotlin.Int, value: kotlin.Long) {
      // Replaces an existing entry, so index must lie in 0 until members.size and this never grows
      // the list.
      _builder.setMembers(index, value)
    }  
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearMembers")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Long, MembersProxy>.clear() {
      _builder.clearMembers()
    }

    public var hlcTimestamp: kotlin.Long
      @JvmName("getHlcTimestamp")
      get() = _builder.getHlcTimestamp()
      @JvmName("setHlcTimestamp")
      set(value) {
        _builder.setHlcTimestamp(value)
      }
    public fun clearHlcTimestamp() {
      _builder.clearHlcTimestamp()
    }
  }
}
