/*
 * Shared base for the CPU distance metrics. It reads the FMA_SUPPORTED system property once per
 * instance and sends every vector or scalar multiply-add through either a fused operation or a
 * separate multiply and add.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.dimensions
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistance.Companion.log
import jdk.incubator.vector.FloatVector

abstract class BaseVectorDistance : VectorDistance {
    override val useFMA: Boolean = System.getProperty("FMA_SUPPORTED") == "true"

    init {
        log.debug { "UseFMA $useFMA" }
    }

    fun fma(
        first: FloatVector,
        second: FloatVector,
        accumulator: FloatVector,
    ): FloatVector =
        if (useFMA) {
            first.fma(second, accumulator)
        } else {
            // The unfused path rounds twice, after the multiply and again after the add, so its
            // results can differ from the fused path in the last bits.
            first.mul(second).add(accumulator)
        }

    fun fma(
        first: Float,
        second: Float,
        accumulator: Float,
    ): Float =
        if (useFMA) {
            Math.fma(first, second, accumulator)
        } else {
            first * second + accumulator
        }

    fun dimensions(v: Vector): Int = v.dimensions()
}
