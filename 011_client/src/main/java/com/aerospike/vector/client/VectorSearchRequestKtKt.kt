/*
 * Builds or edits VectorSearchRequest messages through VectorSearchRequestKt.Dsl, and reads its
 * message fields as null when they are absent.
 */
@file:kotlin.jvm.JvmName("VectorSearchRequestKtKt")
package com.aerospike.vector.client

/**
 * Starts from an empty builder, so index, queryVector and projection stay unset and limit stays 0
 * unless the block assigns them.
 */
@kotlin.jvm.JvmName("-initializevectorSearchRequest")
public inline fun vectorSearchRequest(block: com.aerospike.vector.client.VectorSearchRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.VectorSearchRequest =
  com.aerospike.vector.client.VectorSearchRequestKt.Dsl._create(com.aerospike.vector.client.VectorSearchRequest.newBuilder()).apply { block() }._build()

/**
 * For a request with limit 10, req.copy { limit = 20 } returns a new request with limit 20 and the
 * same index, query vector and projection, while req keeps limit 10.
 */
public inline fun com.aerospike.vector.client.VectorSearchRequest.copy(block: com.aerospike.vector.client.VectorSearchRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.VectorSearchRequest =
  com.aerospike.vector.client.VectorSearchRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val com.aerospike.vector.client.VectorSearchRequestOrBuilder.indexOrNull: com.aerospike.vector.client.IndexId?
  get() = if (hasIndex()) getIndex() else null

public val com.aerospike.vector.client.VectorSearchRequestOrBuilder.queryVectorOrNull: com.aerospike.vector.client.Vector?
  get() = if (hasQueryVector()) getQueryVector() else null

public val com.aerospike.vector.client.VectorSearchRequestOrBuilder.projectionOrNull: com.aerospike.vector.client.ProjectionSpec?
  get() = if (hasProjection()) getProjection() else null

public val com.aerospike.vector.client.VectorSearchRequestOrBuilder.hnswSearchParamsOrNull: com.aerospike.vector.client.HnswSearchParams?
  get() = if (hasHnswSearchParams()) getHnswSearchParams() else null
