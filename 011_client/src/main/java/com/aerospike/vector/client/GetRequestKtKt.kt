/*
 * Builds GetRequest values from a DSL block on an empty builder, and exposes key and
 * projectionSpec as nullable reads.
 */
@file:kotlin.jvm.JvmName("GetRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializegetRequest")
public inline fun getRequest(block: com.aerospike.vector.client.GetRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.GetRequest =
  com.aerospike.vector.client.GetRequestKt.Dsl._create(com.aerospike.vector.client.GetRequest.newBuilder()).apply { block() }._build()

public val com.aerospike.vector.client.GetRequestOrBuilder.keyOrNull: com.aerospike.vector.client.Key?
  get() = if (hasKey()) getKey() else null

/**
 * For example, a request built without setting projectionSpec yields null here, while
 * getProjectionSpec would yield the default instance.
 */
public val com.aerospike.vector.client.GetRequestOrBuilder.projectionSpecOrNull: com.aerospike.vector.client.ProjectionSpec?
  get() = if (hasProjectionSpec()) getProjectionSpec() else null
