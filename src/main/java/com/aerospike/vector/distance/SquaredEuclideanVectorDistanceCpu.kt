/*
 * Computes the squared Euclidean distance between two vectors on the CPU, as the sum of squared
 * element differences with no square root. of converts both vectors to float arrays and sends the
 * largest lane-aligned prefix to the SIMD helper distance when the vector is long enough. It then
 * finishes the leftover elements with a scalar loop.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.asFloatArray
import com.aerospike.vector.VectorExtensions.dimensions
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES_LENGTH
import com.aerospike.vector.distance.VectorDistance.Companion.PARALLELISM
import com.aerospike.vector.distance.VectorDistance.Companion.shouldVectorize
import jakarta.inject.Singleton
import jdk.incubator.vector.FloatVector
import jdk.incubator.vector.VectorOperators

@Singleton
class SquaredEuclideanVectorDistanceCpu : BaseVectorDistance() {

    override fun of(v1: Vector, v2: Vector) : Float {

        var sum = 0.0f
        // Index where the scalar tail starts; it stays 0 when vectorizing is skipped, so short
        // vectors are summed entirely by the scalar loop.
        var remaining = 0

        val vArr1 = v1.asFloatArray()
        val vArr2 = v2.asFloatArray()

        // Only v1's length is used, so v2 must hold at least as many elements or indexing it
        // fails.
        val dimensions = v1.dimensions()

        if (shouldVectorize(v1)) {
            // loopBound rounds down to a multiple of the lane count, e.g. 8 lanes and 70
            // dimensions give 64, leaving indices 64..69 for the scalar tail.
            remaining = FLOAT_SPECIES.loopBound(dimensions)
            sum += distance(vArr1, vArr2, remaining)
        }

        for (i in remaining..<dimensions) {
            val difference = vArr1[i] - vArr2[i]
            sum = fma(difference, difference, sum)
        }

        return sum
    }

    private fun distance(a: FloatArray, b: FloatArray, loopBound: Int): Float {
        var sum0 = FloatVector.zero(FLOAT_SPECIES)
        var sum1 = FloatVector.zero(FLOAT_SPECIES)
        var sum2 = FloatVector.zero(FLOAT_SPECIES)
        var sum3 = FloatVector.zero(FLOAT_SPECIES)

        var i = 0

        // 4x unrolled loop
        val limit = loopBound + (FLOAT_SPECIES_LENGTH * (PARALLELISM * -1 + 1))
        var difference: FloatVector
        // limit is loopBound minus three lane widths, so each pass reads four whole chunks in
        // bounds; with 8 lanes and loopBound 48, limit is 24, one pass covers 0..31 and the loop
        // below handles 32 and 40.
        while (i < limit) {
            var a0 = FloatVector.fromArray(FLOAT_SPECIES, a, i)
            var b0 = FloatVector.fromArray(FLOAT_SPECIES, b, i)
            difference = a0.sub(b0)
            sum0 = difference.fma(difference, sum0)

            var a1 = FloatVector.fromArray(FLOAT_SPECIES, a, i + FLOAT_SPECIES_LENGTH)
            var b1 = FloatVector.fromArray(FLOAT_SPECIES, b, i + FLOAT_SPECIES_LENGTH)
            difference = a1.sub(b1)
            sum1 = difference.fma(difference, sum1)

            var a2 = FloatVector.fromArray(FLOAT_SPECIES, a, i + 2 * FLOAT_SPECIES_LENGTH)
            var b2 = FloatVector.fromArray(FLOAT_SPECIES, b, i + 2 * FLOAT_SPECIES_LENGTH)
            difference = a2.sub(b2)
            sum2 = difference.fma(difference, sum2)

            var a3 = FloatVector.fromArray(FLOAT_SPECIES, a, i + 3 * FLOAT_SPECIES_LENGTH)
            var b3 = FloatVector.fromArray(FLOAT_SPECIES, b, i + 3 * FLOAT_SPECIES_LENGTH)
            difference = a3.sub(b3)
            sum3 = difference.fma(difference, sum3)

            i += FLOAT_SPECIES_LENGTH * PARALLELISM
        }

        // Remaining iterations
        while (i < loopBound) {
            var a0 = FloatVector.fromArray(FLOAT_SPECIES, a, i)
            var b0 = FloatVector.fromArray(FLOAT_SPECIES, b, i)
            difference = a0.sub(b0)
            sum0 = difference.fma(difference, sum0)
            i += FLOAT_SPECIES_LENGTH
        }

        // Four separate accumulators keep the fma chains independent; they are added lane-wise and
        // then reduced, so rounding can differ slightly from a sequential sum.
        val sum01 = sum0.add(sum1)
        val sum23 = sum2.add(sum3)
        return sum01.add(sum23).reduceLanes(VectorOperators.ADD);
    }

}
