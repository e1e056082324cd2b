package com.aerospike.vector.cluster

/**
 * Builds a JoinReject by running the block on a fresh builder; fields the block leaves unset keep
 * their proto defaults.
 */
@kotlin.jvm.JvmName("-initializejoinReject")
inline fun joinReject(block: JoinRejectKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.JoinReject =
  JoinRejectKt.Dsl._create(com.aerospike.vector.cluster.Cluster.JoinReject.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's builder, so only fields the block changes differ; the receiver is
 * never modified.
 */
inline fun com.aerospike.vector.cluster.Cluster.JoinReject.copy(block: JoinRejectKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.JoinReject =
  JoinRejectKt.Dsl._create(this.toBuilder()).apply { block() }._build()
