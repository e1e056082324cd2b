/*
 * Creates StandaloneIndexMetrics messages: standaloneIndexMetrics fills a new builder, while copy
 * starts from toBuilder of an existing message, so fields the block leaves alone keep their
 * values, and both return a new message.
 */
@file:kotlin.jvm.JvmName("StandaloneIndexMetricsKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializestandaloneIndexMetrics")
public inline fun standaloneIndexMetrics(block: com.aerospike.vector.client.proto.StandaloneIndexMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.StandaloneIndexMetrics =
  com.aerospike.vector.client.proto.StandaloneIndexMetricsKt.Dsl._create(com.aerospike.vector.client.proto.StandaloneIndexMetrics.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.StandaloneIndexMetrics.copy(block: com.aerospike.vector.client.proto.StandaloneIndexMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.StandaloneIndexMetrics =
  com.aerospike.vector.client.proto.StandaloneIndexMetricsKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of a default IndexId when the field is unset, so callers can use Kotlin
 * null checks; it works on both messages and builders through the OrBuilder interface.
 */
public val com.aerospike.vector.client.proto.StandaloneIndexMetricsOrBuilder.indexIdOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndexId()) getIndexId() else null
