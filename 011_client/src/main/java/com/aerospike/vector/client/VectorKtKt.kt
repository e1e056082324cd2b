/*
 * Builds or edits Vector messages through VectorKt.Dsl, and reads each payload as null when it is
 * not the one set.
 */
@file:kotlin.jvm.JvmName("VectorKtKt")
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializevector")
public inline fun vector(block: com.aerospike.vector.client.VectorKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Vector =
  com.aerospike.vector.client.VectorKt.Dsl._create(com.aerospike.vector.client.Vector.newBuilder()).apply { block() }._build()

/**
 * For v with floatData set, v.copy { boolData = b } returns a new Vector holding only boolData,
 * while v still holds floatData.
 */
public inline fun com.aerospike.vector.client.Vector.copy(block: com.aerospike.vector.client.VectorKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Vector =
  com.aerospike.vector.client.VectorKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val com.aerospike.vector.client.VectorOrBuilder.boolDataOrNull: com.aerospike.vector.client.BoolData?
  get() = if (hasBoolData()) getBoolData() else null

public val com.aerospike.vector.client.VectorOrBuilder.floatDataOrNull: com.aerospike.vector.client.FloatData?
  get() = if (hasFloatData()) getFloatData() else null
