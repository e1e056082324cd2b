/*
 * Exposes startIndexHealCycle on the service base as a suspend function from HealCycleStartRequest
 * to the client proto Boolean message.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The return type is fully qualified so that it is not confused with kotlin.Boolean.
 */
internal class `StartIndexHealCycleRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "startIndexHealCycle",
    "startIndexHealCycle(Lcom/aerospike/vector/index/HealCycleStartRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (HealCycleStartRequest) -> com.aerospike.vector.client.proto.Boolean {
 /**
  * The response is a proto message rather than a Kotlin boolean, so callers must read its fields
  * to get the value.
  */
 public override suspend operator fun invoke(p0: HealCycleStartRequest) : com.aerospike.vector.client.proto.Boolean
  =   (receiver as IndexServiceInternalCoroutineImplBase).startIndexHealCycle(p0)
}
