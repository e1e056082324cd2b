/*
 * Turns the service base's getIndexCatalogClusterId into a bound suspend function from Empty to
 * ClusterId.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.ClusterId
import com.aerospike.vector.index.IndexServiceInternalGrpcKt.IndexServiceInternalCoroutineImplBase
import com.google.protobuf.Empty
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Both the name and the JVM signature strings here must stay consistent with the method that
 * invoke calls.
 */
internal class `GetIndexCatalogClusterIdRef`(receiver: Any?) :
	FunctionReferenceImpl(
    2,
    receiver,
    IndexServiceInternalCoroutineImplBase::class.java,
    "getIndexCatalogClusterId",
    "getIndexCatalogClusterId(Lcom/google/protobuf/Empty;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
 suspend (Empty) -> ClusterId {
 /**
  * The ClusterId type comes from the client proto package, not the index package.
  */
 public override suspend operator fun invoke(p0: Empty) : ClusterId
  =   (receiver as IndexServiceInternalCoroutineImplBase).getIndexCatalogClusterId(p0)
}
