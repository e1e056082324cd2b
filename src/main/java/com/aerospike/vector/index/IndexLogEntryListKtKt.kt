/*
 * Entry points for the IndexLogEntryList DSL: indexLogEntryList runs the block on an empty
 * builder, and copy runs it on the message's toBuilder, so existing entries stay unless cleared.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexLogEntryList")
inline fun indexLogEntryList(block: IndexLogEntryListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexLogEntryList =
  IndexLogEntryListKt.Dsl._create(com.aerospike.vector.index.IndexLogEntryList.newBuilder()).apply { block() }._build()
inline fun com.aerospike.vector.index.IndexLogEntryList.copy(block: IndexLogEntryListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexLogEntryList =
  IndexLogEntryListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
