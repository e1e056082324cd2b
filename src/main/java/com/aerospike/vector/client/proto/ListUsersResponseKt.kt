/*
 * Provides a Kotlin DSL for constructing and modifying ListUsersResponse messages.
 * listUsersResponse wraps an empty builder and copy wraps the builder from an existing message.
 * Each then applies the block and builds the result from that single builder. The users property
 * exposes the repeated field read-only. Its extension functions (add, addAll, plusAssign, set,
 * clear) push each change straight into the builder in the order the block calls them.
 */
package com.aerospike.vector.client.proto

import com.google.protobuf.kotlin.DslProxy

/**
 * An empty block produces a response with zero users.
 */
@kotlin.jvm.JvmName("-initializelistUsersResponse")
inline fun listUsersResponse(block: com.aerospike.vector.client.proto.ListUsersResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ListUsersResponse =
  com.aerospike.vector.client.proto.ListUsersResponseKt.Dsl._create(com.aerospike.vector.client.proto.ListUsersResponse.newBuilder()).apply { block() }._build()
object ListUsersResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.ListUsersResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.ListUsersResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the shared builder after the block returns, so the result reflects all edits
     * made in it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.ListUsersResponse = _builder.build()

    /**
     * Type marker for the DslList view of the users field.
     */
    class UsersProxy private constructor() : DslProxy()

     /**
      * Wraps the builder's current users on each read. The UsersProxy type marker keeps these
      * extensions from applying to other DslList fields.
      */
     val users: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getUsers")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getUsersList()
      )
    /**
     * @param value The users to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addUsers")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>.add(value: com.aerospike.vector.client.proto.User) {
      // Appends to the builder rather than to the receiver list. After add(a) and add(b), the
      // field holds a then b.
      _builder.addUsers(value)
    }/**
     * @param value The users to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignUsers")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>.plusAssign(value: com.aerospike.vector.client.proto.User) {
      add(value)
    }
    /**
     * @param values The users to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllUsers")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.User>) {
      _builder.addAllUsers(values)
    }/**
     * @param values The users to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllUsers")
    inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.User>) {
      // users += listOf(a, b) resolves here and appends both, while users += a picks the
      // single-value overload.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The users to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setUsers")
    operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.User) {
      // Replaces the element at index without changing the size, so the index must already exist.
      // With two users, set(0, u) swaps the first.
      _builder.setUsers(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearUsers")
    fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.User, UsersProxy>.clear() {
      // Empties the field. Users added after this call in the same block are kept, so clear then
      // add(u) leaves exactly one.
      _builder.clearUsers()
    }
  }
}
/**
 * Works on a builder taken from this message, so the receiver is not changed and only the returned
 * message carries the edits.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.ListUsersResponse.copy(block: com.aerospike.vector.client.proto.ListUsersResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ListUsersResponse =
  com.aerospike.vector.client.proto.ListUsersResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
