/*
 * Top-level entry points for building or copying IndexRequest messages through IndexRequestKt.Dsl,
 * plus null-returning readers for its message fields.
 */
package com.aerospike.vector.index

/**
 * @see com.aerospike.vector.index.IndexRequest
 */
@kotlin.jvm.JvmName("-initializeindexRequest")
inline fun indexRequest(block: com.aerospike.vector.index.IndexRequestKt.Dsl.() -> Unit): com.aerospike.vector.index.IndexRequest =
  com.aerospike.vector.index.IndexRequestKt.Dsl._create(com.aerospike.vector.index.IndexRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so unchanged fields keep this message's values and the receiver itself
 * stays unmodified.
 */
inline fun com.aerospike.vector.index.IndexRequest.copy(block: com.aerospike.vector.index.IndexRequestKt.Dsl.() -> Unit): com.aerospike.vector.index.IndexRequest =
  com.aerospike.vector.index.IndexRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when unset instead of the default instance.
 */
public val com.aerospike.vector.index.IndexRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) {
    getInternalIndexId()
  } else {
    null
  }


public val com.aerospike.vector.index.IndexRequestOrBuilder.vectorOrNull: com.aerospike.vector.client.proto.Vector?
  get() = if (hasVector()) {
    getVector()
  } else {
    null
  }
