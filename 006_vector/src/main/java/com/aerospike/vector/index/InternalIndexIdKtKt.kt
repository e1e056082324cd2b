/*
 * Entry points for InternalIndexId: internalIndexId starts from an empty builder, while copy
 * starts from a builder filled with this message's fields. Both run the block and then build.
 */
package com.aerospike.vector.index

/**
 * The hyphen in this JVM name makes it uncallable from Java, so only Kotlin code uses it.
 */
@kotlin.jvm.JvmName("-initializeinternalIndexId")
inline fun internalIndexId(block: com.aerospike.vector.index.InternalIndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InternalIndexId =
  com.aerospike.vector.index.InternalIndexIdKt.Dsl._create(com.aerospike.vector.index.InternalIndexId.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.InternalIndexId.copy(block: com.aerospike.vector.index.InternalIndexIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InternalIndexId =
  com.aerospike.vector.index.InternalIndexIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null instead of a default IndexId when the field was never set.
 */
val com.aerospike.vector.index.InternalIndexIdOrBuilder.indexIdOrNull: com.aerospike.vector.client.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
