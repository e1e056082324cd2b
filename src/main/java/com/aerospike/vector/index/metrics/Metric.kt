/*
 * Marks fields with an annotation kept at run time, so reflection can find which fields carry it.
 */
package com.aerospike.vector.index.metrics

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Metric
