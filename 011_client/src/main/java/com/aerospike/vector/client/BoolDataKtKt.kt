/*
 * Builds BoolData messages through the Dsl, whose value list appends to the underlying builder in
 * order.
 */
package com.aerospike.vector.client

@Suppress("NAME_SHADOWING")
@kotlin.jvm.JvmName("-initializeboolData")
inline fun boolData(block: com.aerospike.vector.`client`.BoolDataKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.`client`.BoolData =
  com.aerospike.vector.`client`.BoolDataKt.Dsl._create(com.aerospike.vector.`client`.BoolData.newBuilder()).apply { block() }._build()
/**
 * Copies keep the existing list entries, so values added in the block go after them.
 */
inline fun com.aerospike.vector.`client`.BoolData.copy(block: com.aerospike.vector.`client`.BoolDataKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.`client`.BoolData =
  com.aerospike.vector.`client`.BoolDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
