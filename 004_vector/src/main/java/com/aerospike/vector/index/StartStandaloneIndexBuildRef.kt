/*
 * Turns the service base's startStandaloneIndexBuild into a bound suspend function value that maps
 * a StandaloneIndexBuildStartRequest to its start response.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 covers the request and the Continuation listed in the JVM signature string.
 */
internal class `StartStandaloneIndexBuildRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "startStandaloneIndexBuild",
    "startStandaloneIndexBuild(Lcom/aerospike/vector/index/StandaloneIndexBuildStartRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (StandaloneIndexBuildStartRequest) -> StandaloneIndexBuildStartResponse {
 /**
  * The receiver must be an IndexServiceInternalCoroutineImplBase; the call suspends until the
  * build-start handler returns.
  */
 public override suspend operator fun invoke(p0: StandaloneIndexBuildStartRequest) : StandaloneIndexBuildStartResponse
  =   (receiver as IndexServiceInternalCoroutineImplBase).startStandaloneIndexBuild(p0)
}
