/*
 * Wraps a User.Builder in a Kotlin receiver type so a User can be put together with property
 * assignments and list operators inside a lambda. The user and copy functions create a Dsl around
 * a builder with _create, run the caller's block on it, then call _build. Every property and roles
 * operation writes straight through to that one builder, and the Dsl keeps no state of its own.
 * The roles list is exposed read-only and changes only through the extension functions tied to
 * RolesProxy.
 */
package com.aerospike.vector.client.proto

public object UserKt {
  /**
   * The constructor is private, so instances come only from _create, and ProtoDslMarker stops a
   * nested block from silently reaching an outer Dsl's members.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.User.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.User.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.User = _builder.build()

    public var username: kotlin.String
      @JvmName("getUsername")
      get() = _builder.getUsername()
      @JvmName("setUsername")
      set(value) {
        _builder.setUsername(value)
      }
    public fun clearUsername() {
      _builder.clearUsername()
      }

    /**
     * RolesProxy serves only as the second type argument of DslList, so the add, set and clear
     * extensions below apply to this roles list and to no other list of strings.
     */
    public class RolesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list, while changes go through the extensions, which
      * call the builder directly.
      */
     public val roles: com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRolesList()
      )
    /**
     * @param value The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addRoles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.add(value: kotlin.String) {
      _builder.addRoles(value)
    }/**
     * @param value The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignRoles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }/**
     * @param values The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllRoles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllRoles(values)
    }/**
     * @param values The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllRoles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }/**
     * @param index The index to set the value at.
     * @param value The roles to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setRoles")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must lie within the current number of roles, because positions outside that
      // range are rejected by the builder's list.
      _builder.setRoles(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearRoles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.clear() {
      _builder.clearRoles()
    }


  }
}
