/*
 * Places the indexLogEntry builder function in the shared IndexLogEntryKtKt facade; the dash in
 * its JVM name keeps Java source from calling it.
 */
@file:JvmMultifileClass
@file:JvmName("IndexLogEntryKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexLogEntry")
public inline fun indexLogEntry(block: com.aerospike.vector.index.IndexLogEntryKt.Dsl.() -> kotlin.Unit):
    com.aerospike.vector.index.IndexLogEntry =
  com.aerospike.vector.index.IndexLogEntryKt.Dsl._create(com.aerospike.vector.index.IndexLogEntry.newBuilder()).apply { block() }._build()
