/*
 * Computes the sum of absolute element differences between two vectors on the CPU. When
 * shouldVectorize allows it, of hands the prefix whose length is a multiple of the lane count to
 * the SIMD helper. It then adds the remaining elements with scalar absolute differences. Unlike
 * the dot-product helper, this helper reduces each group of four blocks to a scalar on every pass
 * and adds it to a running float.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.asFloatArray
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES_LENGTH
import com.aerospike.vector.distance.VectorDistance.Companion.shouldVectorize
import jakarta.inject.Singleton
import jdk.incubator.vector.FloatVector
import jdk.incubator.vector.VectorOperators
import kotlin.math.abs

@Singleton
class ManhattanVectorDistanceCpu : BaseVectorDistance() {
    override fun of(
        v1: Vector,
        v2: Vector,
    ): Float {
        var i = 0
        var distance = 0.0f

        val first = v1.asFloatArray()
        val second = v2.asFloatArray()
        // Only v1 sets the length, so second must have at least as many elements.
        val dimensions = dimensions(v1)

        if (shouldVectorize(v1)) {
            i += FLOAT_SPECIES.loopBound(dimensions)
            distance += distance(first, second, i)
        }

        while (i < dimensions) {
            // For example, first = [1, -2] and second = [4, 1] give |1-4| + |-2-1| = 6.
            distance += abs(first[i] - second[i])
            i++
        }

        return distance
    }

    private fun distance(
        first: FloatArray,
        second: FloatArray,
        limit: Int,
    ): Float {
        var distance = 0.0f

        // Each unrolled block must fit entirely below the limit
        val unrolledLimit = limit - 3 * FLOAT_SPECIES_LENGTH

        // With limit 48 and 8 lanes, unrolledLimit is 24: one pass covers 0..31, and after it i is
        // 32, so the remainder loop adds 32..39 and then 40..47.
        var i = 0

        // Unrolled loop for Manhattan distance
        while (i < unrolledLimit) {
            // Process the first set
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)
            val diff1 = va.sub(vb).abs()

            // Process the second set
            val vc = FloatVector.fromArray(FLOAT_SPECIES, first, i + FLOAT_SPECIES_LENGTH)
            val vd = FloatVector.fromArray(FLOAT_SPECIES, second, i + FLOAT_SPECIES_LENGTH)
            val diff2 = vc.sub(vd).abs()

            // Process the third set
            val ve = FloatVector.fromArray(FLOAT_SPECIES, first, i + 2 * FLOAT_SPECIES_LENGTH)
            val vf = FloatVector.fromArray(FLOAT_SPECIES, second, i + 2 * FLOAT_SPECIES_LENGTH)
            val diff3 = ve.sub(vf).abs()

            // Process the fourth set
            val vg = FloatVector.fromArray(FLOAT_SPECIES, first, i + 3 * FLOAT_SPECIES_LENGTH)
            val vh = FloatVector.fromArray(FLOAT_SPECIES, second, i + 3 * FLOAT_SPECIES_LENGTH)
            val diff4 = vg.sub(vh).abs()

            // Combine the differences
            val firstAcc = diff1.add(diff2)
            val secondAcc = diff3.add(diff4)
            // The differences are reduced to one scalar for every four blocks, in a different
            // order from the scalar loop, so totals can differ from that loop's result in the last
            // bits.
            distance += firstAcc.add(secondAcc).reduceLanes(VectorOperators.ADD)

            i += 4 * FLOAT_SPECIES_LENGTH
        }

        // Process remaining elements in the main loop
        while (i < limit) {
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)
            distance += va.sub(vb).abs().reduceLanes(VectorOperators.ADD)

            i += FLOAT_SPECIES_LENGTH
        }

        return distance
    }
}
