/*
 * Places the indexCreateOperation builder function in the shared IndexCreateOperationKtKt facade;
 * the dash in its JVM name keeps Java source from calling it.
 */
@file:JvmMultifileClass
@file:JvmName("IndexCreateOperationKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexCreateOperation")
public inline fun indexCreateOperation(block: com.aerospike.vector.index.IndexCreateOperationKt.Dsl.() -> kotlin.Unit):
    com.aerospike.vector.index.IndexCreateOperation =
  com.aerospike.vector.index.IndexCreateOperationKt.Dsl._create(com.aerospike.vector.index.IndexCreateOperation.newBuilder()).apply { block() }._build()
