@file:JvmName("IndexCreateOperationKtKt")

package com.aerospike.vector.index

/**
 * Builds a new [IndexCreateOperation] by applying [block] to a fresh DSL builder.
 */
@JvmName("-initializeindexCreateOperation")
public inline fun indexCreateOperation(block: IndexCreateOperationKt.Dsl.() -> Unit): IndexCreateOperation =
  IndexCreateOperationKt.Dsl._create(IndexCreateOperation.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [IndexCreateOperation] with [block] applied to its builder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun IndexCreateOperation.copy(block: IndexCreateOperationKt.Dsl.() -> Unit): IndexCreateOperation =
  IndexCreateOperationKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when no definition is set, so an empty default is never taken for a real definition.
 */
public val IndexCreateOperationOrBuilder.definitionOrNull: com.aerospike.vector.client.IndexDefinition?
  get() = if (hasDefinition()) getDefinition() else null
