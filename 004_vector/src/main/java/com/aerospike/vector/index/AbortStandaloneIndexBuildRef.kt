/*
 * Turns a bound receiver into a suspend function that forwards a StandaloneIndexBuildAbortRequest
 * to the service base's abortStandaloneIndexBuild and returns its response.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity is 2 because the JVM signature takes the request plus a Continuation.
 */
internal class `AbortStandaloneIndexBuildRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "abortStandaloneIndexBuild",
    "abortStandaloneIndexBuild(Lcom/aerospike/vector/index/StandaloneIndexBuildAbortRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (StandaloneIndexBuildAbortRequest) -> StandaloneIndexBuildAbortResponse {
 /**
  * The receiver must be an IndexServiceInternalCoroutineImplBase, or the cast throws before any
  * call is made.
  */
 public override suspend operator fun invoke(p0: StandaloneIndexBuildAbortRequest) : StandaloneIndexBuildAbortResponse
  =   (receiver as IndexServiceInternalCoroutineImplBase).abortStandaloneIndexBuild(p0)
}
