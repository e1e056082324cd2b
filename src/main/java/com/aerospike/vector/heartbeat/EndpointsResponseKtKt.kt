/*
 * Builds EndpointsResponse messages through the Dsl block.
 */
@file:JvmName("EndpointsResponseKtKt")

package com.aerospike.vector.heartbeat

/**
 * The hyphen in this JVM name cannot appear in a Java identifier, so Java source cannot call this
 * function.
 */
@JvmName("-initializeendpointsResponse")
inline fun endpointsResponse(block: EndpointsResponseKt.Dsl.() -> Unit): Heartbeat.EndpointsResponse =
  EndpointsResponseKt.Dsl._create(Heartbeat.EndpointsResponse.newBuilder()).apply { block() }._build()
@JvmSynthetic
inline fun Heartbeat.EndpointsResponse.copy(block: EndpointsResponseKt.Dsl.() -> Unit): Heartbeat.EndpointsResponse =
  EndpointsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
