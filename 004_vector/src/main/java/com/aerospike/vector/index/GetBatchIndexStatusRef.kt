/*
 * Provides a suspend function taking Empty and returning BatchIndexStatusResponse by calling
 * getBatchIndexStatus on a bound service base.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The Empty parameter only fills the function type's single input slot.
 */
internal class `GetBatchIndexStatusRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "getBatchIndexStatus",
    "getBatchIndexStatus(Lcom/google/protobuf/Empty;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (Empty) -> BatchIndexStatusResponse {
 /**
  * The receiver is cast on every call, so a wrong receiver type fails each time it is invoked.
  */
 public override suspend operator fun invoke(p0: Empty) : BatchIndexStatusResponse
  =   (receiver as IndexServiceInternalCoroutineImplBase).getBatchIndexStatus(p0)
}
