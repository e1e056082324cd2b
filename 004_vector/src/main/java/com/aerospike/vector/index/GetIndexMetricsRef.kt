/*
 * Binds a receiver so that invoking this value with Empty returns the IndexMetricsResponse from
 * the service base's getIndexMetrics.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 reflects the request plus the Continuation that the suspend method takes on the JVM.
 */
internal class `GetIndexMetricsRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "getIndexMetrics",
    "getIndexMetrics(Lcom/google/protobuf/Empty;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (Empty) -> IndexMetricsResponse {
 /**
  * This delegates directly; failures surface from getIndexMetrics itself.
  */
 public override suspend operator fun invoke(p0: Empty) : IndexMetricsResponse
  =   (receiver as IndexServiceInternalCoroutineImplBase).getIndexMetrics(p0)
}
