/*
 * Builds and copies LearnMessage protobuf messages, which pair a ProposalId with a ClusterState,
 * by running a Kotlin block on a Dsl over the message builder. learnMessage starts from a fresh
 * builder and copy from toBuilder() of an existing message, and both end in build(). The OrNull
 * extensions read either a message or a builder. They use the has-check to tell an unset field
 * apart from its default instance.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializelearnMessage")
inline fun learnMessage(block: LearnMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.LearnMessage =
  LearnMessageKt.Dsl._create(com.aerospike.vector.cluster.Cluster.LearnMessage.newBuilder()).apply { block() }._build()
object LearnMessageKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.LearnMessage.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.LearnMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.LearnMessage = _builder.build()

    var proposalId: com.aerospike.vector.cluster.Cluster.ProposalId
      @JvmName("getProposalId")
      get() = _builder.getProposalId()
      @JvmName("setProposalId")
      set(value) {
        _builder.setProposalId(value)
      }
    fun clearProposalId() {
      _builder.clearProposalId()
    }
    /**
     * The property getter returns a default ProposalId when the field is unset, so this check is
     * the only way to learn whether it was actually set.
     */
    fun hasProposalId(): kotlin.Boolean {
      return _builder.hasProposalId()
    }

    var clusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getClusterState")
      get() = _builder.getClusterState()
      @JvmName("setClusterState")
      set(value) {
        _builder.setClusterState(value)
      }
    fun clearClusterState() {
      _builder.clearClusterState()
    }
    fun hasClusterState(): kotlin.Boolean {
      return _builder.hasClusterState()
    }
  }
}
inline fun com.aerospike.vector.cluster.Cluster.LearnMessage.copy(block: LearnMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.LearnMessage =
  LearnMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * For example, on a message built with only clusterState set, this yields null, while proposalId
 * would return a default instance.
 */
val com.aerospike.vector.cluster.Cluster.LearnMessageOrBuilder.proposalIdOrNull: com.aerospike.vector.cluster.Cluster.ProposalId?
  get() = if (hasProposalId()) getProposalId() else null

val com.aerospike.vector.cluster.Cluster.LearnMessageOrBuilder.clusterStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasClusterState()) getClusterState() else null
