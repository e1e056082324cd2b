/*
 * Exposes the service base's completedStandaloneIndexBuild as a suspend function value bound to
 * one receiver, mapping a StandaloneIndexBuildCompletedRequest to its response.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 counts the request and the trailing Continuation parameter shown in the JVM signature
 * string.
 */
internal class `CompletedStandaloneIndexBuildRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "completedStandaloneIndexBuild",
    "completedStandaloneIndexBuild(Lcom/aerospike/vector/index/StandaloneIndexBuildCompletedRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (StandaloneIndexBuildCompletedRequest) -> StandaloneIndexBuildCompletedResponse {
 /**
  * Any exception thrown by the delegate propagates unchanged to the caller, since nothing here
  * catches it.
  */
 public override suspend operator fun invoke(p0: StandaloneIndexBuildCompletedRequest) : StandaloneIndexBuildCompletedResponse
  =   (receiver as IndexServiceInternalCoroutineImplBase).completedStandaloneIndexBuild(p0)
}
