/*
 * Forwards an IndexRequest to the service base's enqueueIndexRecord through a bound suspend
 * function reference that returns Empty.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is stored untyped and is only checked when invoke runs.
 */
internal class `EnqueueIndexRecordRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "enqueueIndexRecord",
    "enqueueIndexRecord(Lcom/aerospike/vector/index/IndexRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (IndexRequest) -> Empty {
 /**
  * A receiver of any other type fails at this cast rather than at construction.
  */
 public override suspend operator fun invoke(p0: IndexRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).enqueueIndexRecord(p0)
}
