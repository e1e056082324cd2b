/*
 * Wraps markCachedVerticesInvalid on the service base as a bound suspend function from
 * MarkCachedVerticesInvalidRequest to Empty.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 matches the two JVM parameters: the request and the Continuation.
 */
internal class `MarkCachedVerticesInvalidRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "markCachedVerticesInvalid",
    "markCachedVerticesInvalid(Lcom/aerospike/vector/index/MarkCachedVerticesInvalidRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (MarkCachedVerticesInvalidRequest) -> Empty {
 /**
  * Casts the stored receiver on each call, then awaits the delegate and returns its Empty.
  */
 public override suspend operator fun invoke(p0: MarkCachedVerticesInvalidRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).markCachedVerticesInvalid(p0)
}
