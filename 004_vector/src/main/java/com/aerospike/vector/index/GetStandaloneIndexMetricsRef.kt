/*
 * Forwards a StandaloneIndexMetricsRequest to getStandaloneIndexMetrics on a bound service base,
 * returning the same IndexMetricsResponse type that getIndexMetrics uses.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The referenced method is identified by name and signature, and its owner is the coroutine
 * service base class.
 */
internal class `GetStandaloneIndexMetricsRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "getStandaloneIndexMetrics",
    "getStandaloneIndexMetrics(Lcom/aerospike/vector/index/StandaloneIndexMetricsRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (StandaloneIndexMetricsRequest) -> IndexMetricsResponse {
 /**
  * The call suspends as long as the delegate does, and a receiver of the wrong type throws at the
  * cast.
  */
 public override suspend operator fun invoke(p0: StandaloneIndexMetricsRequest) : IndexMetricsResponse
  =   (receiver as IndexServiceInternalCoroutineImplBase).getStandaloneIndexMetrics(p0)
}
