/*
 * Exposes the service base's handleBatchIndexMergeComplete as a suspend function value that takes
 * a NodeBatchIndexMergeComplete and returns Empty.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is accepted as Any? and is only typed at invoke time.
 */
internal class `HandleBatchIndexMergeCompleteRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "handleBatchIndexMergeComplete",
    "handleBatchIndexMergeComplete(Lcom/aerospike/vector/index/NodeBatchIndexMergeComplete;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (NodeBatchIndexMergeComplete) -> Empty {
 /**
  * Only the request is passed through; the Continuation in the JVM signature is supplied by the
  * suspend call itself.
  */
 public override suspend operator fun invoke(p0: NodeBatchIndexMergeComplete) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).handleBatchIndexMergeComplete(p0)
}
