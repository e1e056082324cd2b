/*
 * Wraps the service base's finalizeIndexHealCycle as a suspend function value: a
 * HealCycleFinalizationRequest goes in and Empty comes back.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner class is IndexServiceInternalCoroutineImplBase, so the receiver passed here must be an
 * instance of it.
 */
internal class `FinalizeIndexHealCycleRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "finalizeIndexHealCycle",
    "finalizeIndexHealCycle(Lcom/aerospike/vector/index/HealCycleFinalizationRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (HealCycleFinalizationRequest) -> Empty {
 /**
  * The result of the delegate is returned as is, without checking or copying it.
  */
 public override suspend operator fun invoke(p0: HealCycleFinalizationRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).finalizeIndexHealCycle(p0)
}
