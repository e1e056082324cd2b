/*
 * Computes the negated dot product of two vectors on the CPU. When shouldVectorize allows it, of
 * passes the prefix whose length is a whole multiple of the lane count to the SIMD helper. It then
 * adds the leftover elements one at a time with the scalar multiply-add from BaseVectorDistance.
 * The helper keeps four separate vector accumulators and combines them into one float only at the
 * end.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.asFloatArray
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES
import com.aerospike.vector.distance.VectorDistance.Companion.shouldVectorize
import jakarta.inject.Singleton
import jdk.incubator.vector.FloatVector
import jdk.incubator.vector.VectorOperators

@Singleton
class DotProductVectorDistanceCpu : BaseVectorDistance() {
    override fun of(
        v1: Vector,
        v2: Vector,
    ): Float {
        var i = 0
        var distance = 0.0f

        val first = v1.asFloatArray()
        val second = v2.asFloatArray()
        // The length comes from v1 alone, so second must hold at least this many floats or the
        // reads past its end throw.
        val dimensions = dimensions(v1)

        if (shouldVectorize(v1)) {
            // loopBound rounds down to a multiple of the lane count: with 8 lanes and 37
            // dimensions it gives 32, so the helper covers elements 0..31 and the scalar loop adds
            // 32..36.
            i += FLOAT_SPECIES.loopBound(dimensions)
            distance += distance(first, second, i)
        }

        while (i < dimensions) {
            distance = fma(first[i], second[i], distance)
            i++
        }

        // Negated so that a larger dot product means a smaller distance
        return -distance
    }

    private fun distance(
        first: FloatArray,
        second: FloatArray,
        limit: Int,
    ): Float {
        // Create four float vector accumulators
        var firstAcc = FloatVector.zero(FLOAT_SPECIES)
        var secondAcc = FloatVector.zero(FLOAT_SPECIES)
        var thirdAcc = FloatVector.zero(FLOAT_SPECIES)
        var fourthAcc = FloatVector.zero(FLOAT_SPECIES)

        // Each unrolled block must fit entirely below the limit
        val unrolledLimit = limit - 3 * FLOAT_SPECIES.length()

        // With limit 40 and 8 lanes, unrolledLimit is 16: one unrolled pass covers 0..31, then the
        // remainder loop adds 32..39 into firstAcc alone.
        var i = 0

        // Unrolled loop for dot product
        while (i < unrolledLimit) {
            // Process the first set
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)
            firstAcc = fma(va, vb, firstAcc)

            // Process the second set
            val vc = FloatVector.fromArray(FLOAT_SPECIES, first, i + FLOAT_SPECIES.length())
            val vd = FloatVector.fromArray(FLOAT_SPECIES, second, i + FLOAT_SPECIES.length())
            secondAcc = fma(vc, vd, secondAcc)

            // Process the third set
            val ve = FloatVector.fromArray(FLOAT_SPECIES, first, i + 2 * FLOAT_SPECIES.length())
            val vf = FloatVector.fromArray(FLOAT_SPECIES, second, i + 2 * FLOAT_SPECIES.length())
            thirdAcc = fma(ve, vf, thirdAcc)

            // Process the fourth set
            val vg = FloatVector.fromArray(FLOAT_SPECIES, first, i + 3 * FLOAT_SPECIES.length())
            val vh = FloatVector.fromArray(FLOAT_SPECIES, second, i + 3 * FLOAT_SPECIES.length())
            fourthAcc = fma(vg, vh, fourthAcc)

            i += 4 * FLOAT_SPECIES.length()
        }

        // Process remaining elements in the main loop
        while (i < limit) {
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)
            firstAcc = fma(va, vb, firstAcc)
            i += FLOAT_SPECIES.length()
        }

        // Sum all the accumulators
        val distance1 = firstAcc.add(secondAcc)
        val distance2 = thirdAcc.add(fourthAcc)
        // The sum is formed in a different order from a plain scalar loop, so the result can
        // differ from one in the last bits.
        return distance1.add(distance2).reduceLanes(VectorOperators.ADD)
    }
}
