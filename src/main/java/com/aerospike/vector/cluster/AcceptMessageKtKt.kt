/*
 * Gives AcceptMessage its Kotlin entry points: acceptMessage fills an empty builder, copy starts
 * from an existing message, and proposalIdOrNull turns an unset proposalId into null.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializeacceptMessage")
public inline fun acceptMessage(block: AcceptMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.AcceptMessage =
  AcceptMessageKt.Dsl._create(com.aerospike.vector.cluster.Cluster.AcceptMessage.newBuilder())
    .apply { block() }
    ._build()

/**
 * The receiver stays unchanged, and only the fields the block touches differ in the result.
 */
public inline fun com.aerospike.vector.cluster.Cluster.AcceptMessage.copy(block: AcceptMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.AcceptMessage =
  AcceptMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val com.aerospike.vector.cluster.Cluster.AcceptMessageOrBuilder.proposalIdOrNull: com.aerospike.vector.cluster.Cluster.ProposalId?
  get() = if (hasProposalId()) getProposalId() else null
