/*
 * Builds and copies PrepareMessage protobuf messages, whose only field is a ProposalId, by running
 * a Kotlin block on a Dsl that wraps the message builder and then calling build(). prepareMessage
 * starts from an empty builder and copy from toBuilder() of an existing message, so the receiver
 * of copy is left unchanged.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializeprepareMessage")
inline fun prepareMessage(block: PrepareMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.PrepareMessage =
  PrepareMessageKt.Dsl._create(com.aerospike.vector.cluster.Cluster.PrepareMessage.newBuilder()).apply { block() }._build()
object PrepareMessageKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.cluster.Cluster.PrepareMessage.Builder
  ) {
    /**
     * The inline builder and copy functions in this file reach these internal members through
     * PublishedApi, because inline bodies are copied into their callers.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.cluster.Cluster.PrepareMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.cluster.Cluster.PrepareMessage = _builder.build()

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
    fun hasProposalId(): kotlin.Boolean {
      return _builder.hasProposalId()
    }
  }
}
inline fun com.aerospike.vector.cluster.Cluster.PrepareMessage.copy(block: PrepareMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.PrepareMessage =
  PrepareMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.aerospike.vector.cluster.Cluster.PrepareMessageOrBuilder.proposalIdOrNull: com.aerospike.vector.cluster.Cluster.ProposalId?
  get() = if (hasProposalId()) getProposalId() else null
