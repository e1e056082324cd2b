/*
 * Lets callers use a receiver as a suspend function from HealCycleCompleteRequest to Empty,
 * delegating to completeIndexHealCycle on the service base.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings identify the referenced method; they must name the same method
 * that invoke calls.
 */
internal class `CompleteIndexHealCycleRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "completeIndexHealCycle",
    "completeIndexHealCycle(Lcom/aerospike/vector/index/HealCycleCompleteRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (HealCycleCompleteRequest) -> Empty {
 /**
  * Suspends until the delegate returns, then passes its Empty result straight through.
  */
 public override suspend operator fun invoke(p0: HealCycleCompleteRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).completeIndexHealCycle(p0)
}
