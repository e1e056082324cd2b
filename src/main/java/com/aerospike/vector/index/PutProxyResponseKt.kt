/*
 * Builds and copies PutProxyResponse messages, whose Dsl exposes no fields, so a block has nothing
 * to set and putProxyResponse yields an empty message.
 */
package com.aerospike.vector.index

/**
 * A hyphen is not legal in a Java identifier, so this JVM name keeps the function callable only
 * from Kotlin.
 */
@kotlin.jvm.JvmName("-initializeputProxyResponse")
inline fun putProxyResponse(block: com.aerospike.vector.index.PutProxyResponseKt.Dsl.() -> kotlin.Unit): PutProxyResponse =
  com.aerospike.vector.index.PutProxyResponseKt.Dsl._create(PutProxyResponse.newBuilder()).apply { block() }._build()
object PutProxyResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: PutProxyResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: PutProxyResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): PutProxyResponse = _builder.build()
  }
}
/**
 * This rebuilds the receiver through toBuilder. Since Dsl offers no fields, the result has the
 * same content as the receiver.
 */
@kotlin.jvm.JvmSynthetic
inline fun PutProxyResponse.copy(block: com.aerospike.vector.index.PutProxyResponseKt.Dsl.() -> kotlin.Unit): PutProxyResponse =
  com.aerospike.vector.index.PutProxyResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
