@file:JvmName("IndexDeleteOperationKtKt")

package com.aerospike.vector.index

/**
 * Builds a new [IndexDeleteOperation] by applying [block] to a fresh DSL builder.
 */
@JvmName("-initializeindexDeleteOperation")
public inline fun indexDeleteOperation(block: IndexDeleteOperationKt.Dsl.() -> Unit): IndexDeleteOperation =
  IndexDeleteOperationKt.Dsl._create(IndexDeleteOperation.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [IndexDeleteOperation] with [block] applied to its builder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun IndexDeleteOperation.copy(block: IndexDeleteOperationKt.Dsl.() -> Unit): IndexDeleteOperation =
  IndexDeleteOperationKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null means no definition is set, which is distinct from a definition that is present but empty.
 */
public val IndexDeleteOperationOrBuilder.definitionOrNull: com.aerospike.vector.client.IndexDefinition?
  get() = if (hasDefinition()) getDefinition() else null
