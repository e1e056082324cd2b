/*
 * indexDefinitionList runs the block on a fresh builder, while copy seeds the builder from an
 * existing list, so indices += x inside copy appends after the entries already there rather than
 * replacing them.
 */
@file:JvmName("IndexDefinitionListKtKt")
package com.aerospike.vector.client

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeindexDefinitionList")
inline fun indexDefinitionList(block: com.aerospike.vector.client.IndexDefinitionListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexDefinitionList =
  com.aerospike.vector.client.IndexDefinitionListKt.Dsl._create(com.aerospike.vector.client.IndexDefinitionList.newBuilder()).apply { block() }._build()
inline fun IndexDefinitionList.copy(block: com.aerospike.vector.client.IndexDefinitionListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.IndexDefinitionList =
  com.aerospike.vector.client.IndexDefinitionListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
