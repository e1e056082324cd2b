/*
 * Binds a receiver so that calling this value with an EvictCachedVerticesRequest runs the service
 * base's evictCachedVertices and yields Empty.
 */
package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string lists the request type, then Continuation, and returns Object, which is how
 * a suspend method appears on the JVM.
 */
internal class `EvictCachedVerticesRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "evictCachedVertices",
    "evictCachedVertices(Lcom/aerospike/vector/index/EvictCachedVerticesRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (EvictCachedVerticesRequest) -> Empty {
 /**
  * This is a single delegating call that adds no logic of its own.
  */
 public override suspend operator fun invoke(p0: EvictCachedVerticesRequest) : Empty
  =   (receiver as IndexServiceInternalCoroutineImplBase).evictCachedVertices(p0)
}
