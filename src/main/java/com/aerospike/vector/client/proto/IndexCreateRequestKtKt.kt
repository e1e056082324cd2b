/*
 * Builds IndexCreateRequest messages, new or copied, from a Dsl block, and exposes definition as a
 * nullable value.
 */
package com.aerospike.vector.client.proto

/**
 * The leading hyphen makes the JVM name illegal in Java, so only Kotlin callers can use this
 * function.
 */
@kotlin.jvm.JvmName("-initializeindexCreateRequest")
public inline fun indexCreateRequest(block: com.aerospike.vector.client.proto.IndexCreateRequestKt.Dsl.() -> kotlin.Unit):
  com.aerospike.vector.client.proto.IndexCreateRequest =
  com.aerospike.vector.client.proto.IndexCreateRequestKt.Dsl._create(com.aerospike.vector.client.proto.IndexCreateRequest.newBuilder()).apply { block() }._build()
public inline fun com.aerospike.vector.client.proto.IndexCreateRequest.copy(block: com.aerospike.vector.client.proto.IndexCreateRequestKt.Dsl.() -> kotlin.Unit):
  com.aerospike.vector.client.proto.IndexCreateRequest =
  com.aerospike.vector.client.proto.IndexCreateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null rather than a default IndexDefinition when no definition was set.
 */
val com.aerospike.vector.client.proto.IndexCreateRequestOrBuilder.definitionOrNull: com.aerospike.vector.client.proto.IndexDefinition?
  get() = if (hasDefinition()) getDefinition() else null
