/*
 * Wraps an AcceptMessage builder in a Kotlin DSL object whose one field, proposalId, can be read,
 * set, cleared and tested inside a builder block. Every member writes straight through to the
 * private builder that _create receives and _build finishes.
 */
package com.aerospike.vector.cluster

public object AcceptMessageKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.AcceptMessage.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.AcceptMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.AcceptMessage = _builder.build()

    /**
     * An unset field reads as the default ProposalId rather than null, so hasProposalId is the
     * only way to tell the two apart.
     */
    public var proposalId: com.aerospike.vector.cluster.Cluster.ProposalId
      @JvmName("getProposalId")
      get() = _builder.getProposalId()
      @JvmName("setProposalId")
      set(value) {
        _builder.setProposalId(value)
      }
    public fun clearProposalId() {
      _builder.clearProposalId()
    }
    /**
     * @return Whether the proposalId field is set.
     */
    public fun hasProposalId(): kotlin.Boolean {
      return _builder.hasProposalId()
    }
  }
}
