/*
 * Builds and copies ProposalId values through a Kotlin builder block. proposalId wraps a new
 * builder and copy wraps this message's toBuilder(). The block then assigns proposerId and
 * proposalNumber on the wrapped builder before the message is built.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializeproposalId")
public inline fun proposalId(block: com.aerospike.vector.cluster.ProposalIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ProposalId =
  com.aerospike.vector.cluster.ProposalIdKt.Dsl._create(com.aerospike.vector.cluster.Cluster.ProposalId.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `com.aerospike.vector.cluster.ProposalId`
 */
public object ProposalIdKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.ProposalId.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.ProposalId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.ProposalId = _builder.build()

    /**
     * Both ids are proto scalars that read 0 when unset or cleared, e.g. proposalId { proposerId =
     * 3 } gives proposerId 3 and proposalNumber 0.
     */
    public var proposerId: kotlin.Long
      @JvmName("getProposerId")
      get() = _builder.getProposerId()
      @JvmName("setProposerId")
      set(value) {
        _builder.setProposerId(value)
      }
    public fun clearProposerId() {
      _builder.clearProposerId()
    }

    public var proposalNumber: kotlin.Long
      @JvmName("getProposalNumber")
      get() = _builder.getProposalNumber()
      @JvmName("setProposalNumber")
      set(value) {
        _builder.setProposalNumber(value)
      }
    public fun clearProposalNumber() {
      _builder.clearProposalNumber()
    }
  }
}
/**
 * Only the fields assigned in the block change: copy { proposalNumber = 8 } on proposerId 3,
 * proposalNumber 7 yields proposerId 3, proposalNumber 8.
 */
public inline fun Cluster.ProposalId.copy(block: com.aerospike.vector.cluster.ProposalIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ProposalId =
  com.aerospike.vector.cluster.ProposalIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
