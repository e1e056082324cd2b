/*
 * Gives ListRolesResponse messages a Kotlin builder DSL. listRolesResponse creates a fresh
 * builder, and copy derives one from an existing response. Either way, the builder is wrapped in
 * Dsl, the block edits its roles, and _build produces the final message. Reads of roles go through
 * a read-only DslList. Writes go through the member extension functions typed with RolesProxy, so
 * they apply only to this field and only while a Dsl is the receiver.
 */
package com.aerospike.vector.client.proto

import com.google.protobuf.kotlin.DslProxy

@kotlin.jvm.JvmName("-initializelistRolesResponse")
inline fun listRolesResponse(block: com.aerospike.vector.client.proto.ListRolesResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ListRolesResponse =
  com.aerospike.vector.client.proto.ListRolesResponseKt.Dsl._create(com.aerospike.vector.client.proto.ListRolesResponse.newBuilder()).apply { block() }._build()
object ListRolesResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.ListRolesResponse.Builder
  ) {
    /**
     * The constructor is private, so this factory is the only way a Dsl is made, and always around
     * a builder the caller supplies.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.ListRolesResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, after the block has run, so every add, set or clear made in the block is
     * present in the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.ListRolesResponse = _builder.build()

    /**
     * Type marker for the DslList view of the roles field.
     */
    class RolesProxy private constructor() : DslProxy()

     /**
      * RolesProxy has a private constructor and is never instantiated; it only sets this list's
      * type so the extensions below match roles and nothing else.
      */
     val roles: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getRoles")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRolesList()
      )
    /**
     * @param value The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addRoles")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>.add(value: com.aerospike.vector.client.proto.Role) {
      _builder.addRoles(value)
    }/**
     * @param value The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignRoles")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>.plusAssign(value: com.aerospike.vector.client.proto.Role) {
      // Lets roles += r inside the block do the same as roles.add(r).
      add(value)
    }
    /**
     * @param values The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllRoles")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Role>) {
      // Appends each element in iteration order after any roles already present. An empty iterable
      // leaves the field unchanged.
      _builder.addAllRoles(values)
    }/**
     * @param values The roles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllRoles")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.Role>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The roles to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setRoles")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.Role) {
      // Overwrites in place and never grows the list, so index must be below the current roles
      // count.
      _builder.setRoles(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearRoles")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.Role, RolesProxy>.clear() {
      // Removes every role, including ones copied from the source message when used inside copy.
      _builder.clearRoles()
    }
  }
}
/**
 * The receiver is left as it was. A response with one role, copied with roles += r, returns two
 * roles while the original keeps one.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.ListRolesResponse.copy(block: com.aerospike.vector.client.proto.ListRolesResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ListRolesResponse =
  com.aerospike.vector.client.proto.ListRolesResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
