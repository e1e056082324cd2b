/*
 * Lets a bound receiver act as a suspend function that hands a BatchIndexMergeProxyRequest to the
 * service base's indexProxy and returns Empty.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The strings name indexProxy and its JVM signature, which take the proxy request and a
 * Continuation.
 */
internal class `IndexProxyRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "indexProxy",
    "indexProxy(Lcom/aerospike/vector/index/BatchIndexMergeProxyRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (BatchIndexMergeProxyRequest) -> Empty {
 /**
  * Nothing is caught here, so any error from indexProxy reaches the caller unchanged.
  */
 public override suspend operator fun invoke(p0: BatchIndexMergeProxyRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).indexProxy(p0)
}
