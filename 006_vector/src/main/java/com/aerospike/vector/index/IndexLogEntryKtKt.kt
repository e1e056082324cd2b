/*
 * Entry points for the IndexLogEntry DSL. indexLogEntry starts from an empty builder, while copy
 * starts from an existing message's builder and returns a new message. The OrNull properties
 * return null for unset message fields instead of default instances.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexLogEntry")
inline fun indexLogEntry(block: IndexLogEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexLogEntry =
  IndexLogEntryKt.Dsl._create(com.aerospike.vector.index.IndexLogEntry.newBuilder()).apply { block() }._build()
inline fun com.aerospike.vector.index.IndexLogEntry.copy(block: IndexLogEntryKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexLogEntry =
  IndexLogEntryKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.aerospike.vector.index.IndexLogEntryOrBuilder.createOperationOrNull: com.aerospike.vector.index.IndexCreateOperation?
  get() = if (hasCreateOperation()) getCreateOperation() else null

val com.aerospike.vector.index.IndexLogEntryOrBuilder.deleteOperationOrNull: com.aerospike.vector.index.IndexDeleteOperation?
  get() = if (hasDeleteOperation()) getDeleteOperation() else null
