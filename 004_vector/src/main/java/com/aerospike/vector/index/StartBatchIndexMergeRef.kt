/*
 * Binds a receiver so that calling this value with a BatchIndexMergeRequest starts
 * startBatchIndexMerge on the service base and yields Empty.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner, name and signature passed here all describe the method that invoke calls below.
 */
internal class `StartBatchIndexMergeRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "startBatchIndexMerge",
    "startBatchIndexMerge(Lcom/aerospike/vector/index/BatchIndexMergeRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (BatchIndexMergeRequest) -> Empty {
 /**
  * A receiver that is not the service base fails here at the cast.
  */
 public override suspend operator fun invoke(p0: BatchIndexMergeRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).startBatchIndexMerge(p0)
}
