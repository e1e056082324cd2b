/*
 * Provides top-level functions that create a RequestPerformanceMetrics, or a copy with some fields
 * changed, by running a block against the Dsl scope.
 */
@file:JvmName("RequestPerformanceMetricsKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName(name = "-initializerequestPerformanceMetrics")
public inline fun requestPerformanceMetrics(block: com.aerospike.vector.index.RequestPerformanceMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.RequestPerformanceMetrics =
  com.aerospike.vector.index.RequestPerformanceMetricsKt.Dsl._create(com.aerospike.vector.index.RequestPerformanceMetrics.newBuilder()).apply { block() }._build()
/**
 * For example, copy { latency = 2.5 } keeps the receiver's inProgress and replaces only latency.
 */
public inline fun com.aerospike.vector.index.RequestPerformanceMetrics.copy(block: com.aerospike.vector.index.RequestPerformanceMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.RequestPerformanceMetrics =
  com.aerospike.vector.index.RequestPerformanceMetricsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
