/*
 * Holds the entry points for the Vector DSL. vector starts from a fresh builder and copy from
 * toBuilder of an existing Vector, which leaves the source intact. The OrNull properties return
 * the set member or null.
 */
@file:kotlin.jvm.JvmName("VectorKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializevector")
public inline fun vector(block: com.aerospike.vector.client.proto.VectorKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Vector =
  com.aerospike.vector.client.proto.VectorKt.Dsl._create(com.aerospike.vector.client.proto.Vector.newBuilder()).apply { block() }._build()
public inline fun com.aerospike.vector.client.proto.Vector.copy(block: com.aerospike.vector.client.proto.VectorKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Vector =
  com.aerospike.vector.client.proto.VectorKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * On a Vector carrying floatData this returns null, since hasBoolData is false.
 */
public val com.aerospike.vector.client.proto.VectorOrBuilder.boolDataOrNull: com.aerospike.vector.client.proto.BoolData?
  get() = if (hasBoolData()) getBoolData() else null
public val com.aerospike.vector.client.proto.VectorOrBuilder.floatDataOrNull: com.aerospike.vector.client.proto.FloatData?
  get() = if (hasFloatData()) getFloatData() else null
