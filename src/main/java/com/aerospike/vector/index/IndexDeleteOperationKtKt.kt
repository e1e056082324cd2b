/*
 * Places the indexDeleteOperation builder function in the shared IndexDeleteOperationKtKt facade;
 * the dash in its JVM name keeps Java source from calling it.
 */
@file:JvmMultifileClass
@file:JvmName("IndexDeleteOperationKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexDeleteOperation")
public inline fun indexDeleteOperation(block: com.aerospike.vector.index.IndexDeleteOperationKt.Dsl.() -> kotlin.Unit):
    com.aerospike.vector.index.IndexDeleteOperation =
  com.aerospike.vector.index.IndexDeleteOperationKt.Dsl._create(com.aerospike.vector.index.IndexDeleteOperation.newBuilder()).apply { block() }._build()
