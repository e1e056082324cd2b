package com.aerospike.vector.client.proto

/**
 * Kotlin DSL for RevokeRolesRequest; each Dsl instance mutates the single builder it wraps.
 */
object RevokeRolesRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.RevokeRolesRequest.Builder
  ) {
    /**
     * Public only so the inline builder helpers can reach it; callers use revokeRolesRequest or
     * copy instead.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.RevokeRolesRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the builder as it is now, including all roles added in the block.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.RevokeRolesRequest = _builder.build()

    /**
     * <pre>
     * Required: Username to revoke roles from
     * </pre>
     *
     * <code>string username = 1;</code>
     */
    var username: kotlin.String
      /**
       * An unset username reads as the empty string, not null; the "Required" note is not enforced
       * by this DSL.
       */
      @JvmName("getUsername")
      get() = _builder.getUsername()
      @JvmName("setUsername")
      set(value) {
        // Replaces any earlier username; strings may not be null, because the parameter type is
        // non-null.
        _builder.setUsername(value)
      }
    /**
     * <pre>
     * Required: Username to revoke roles from
     * </pre>
     *
     * <code>string username = 1;</code>
     */
    fun clearUsername() {
      _builder.clearUsername()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class RolesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     */
     val roles: com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>
      /**
       * Returns a fresh view over the builder's current role list on each read; modify it through
       * add, set or clear.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRolesList()
      )
    /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     * @param value The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addRoles")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.add(value: kotlin.String) {
      /**
       * Appends one role ID; duplicates are kept as separate entries.
       */
      _builder.addRoles(value)
    }
    /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     * @param value The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignRoles")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     * @param values The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllRoles")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends all IDs in iteration order; an empty iterable adds nothing, so an empty roles list
      // can still be built.
      _builder.addAllRoles(values)
    }
    /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     * @param values The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllRoles")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     * @param index The index to set the value at.
     * @param value The roles to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setRoles")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Overwrites the role at an existing index; it does not add new positions.
      _builder.setRoles(index, value)
    }  
    /**
     * <pre>
     * Required: Role IDs to revoke
     * </pre>
     *
     * <code>repeated string roles = 2;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearRoles")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, RolesProxy>.clear() {
      // Removes every role added so far.
      _builder.clearRoles()
    }

  }
}
