package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.asFloatArray
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES
import com.aerospike.vector.distance.VectorDistance.Companion.shouldVectorize
import jakarta.inject.Singleton
import jdk.incubator.vector.FloatVector
import jdk.incubator.vector.VectorOperators
import kotlin.math.sqrt

@Singleton
class CosineVectorDistanceCpu : BaseVectorDistance() {
    override fun of(
        v1: Vector,
        v2: Vector,
    ): Float {
        var i = 0
        var dotProduct = 0.0f
        var magnitude1 = 0.0f
        var magnitude2 = 0.0f

        val a = v1.asFloatArray()
        val b = v2.asFloatArray()
        // Only v1's dimension count is used; v2 is assumed to be at least as long, or indexing b
        // goes out of bounds.
        val dimensions = dimensions(v1)

        if (shouldVectorize(v1)) {
            // loopBound rounds dimensions down to a multiple of the lane count, e.g. 35 dimensions
            // with 8 lanes gives 32, leaving 3 for the scalar loop.
            i += FLOAT_SPECIES.loopBound(dimensions)
            val (dotResult, mag1Result, mag2Result) = distance(a, b, i)
            dotProduct += dotResult
            magnitude1 += mag1Result
            magnitude2 += mag2Result
        }

        while (i < dimensions) {
            dotProduct = fma(a[i], b[i], dotProduct)
            magnitude1 = fma(a[i], a[i], magnitude1)
            magnitude2 = fma(b[i], b[i], magnitude2)
            i++
        }

        // The product is widened to double before the square root, so squared magnitudes of large
        // vectors do not overflow float.
        val magnitudeProduct = magnitude1.toDouble() * magnitude2

        // A zero-magnitude vector is treated as maximally distant
        return if (magnitudeProduct == 0.0) {
            Float.MAX_VALUE
        } else {
            // Result lies in [0, 2]: 0 for identical direction, 1 for orthogonal, 2 for opposite.
            1.0f - (dotProduct / sqrt(magnitudeProduct)).toFloat()
        }
    }

    /**
     * Returns the dot product and both squared magnitudes over indices [0, limit); limit must be a
     * multiple of the lane count.
     */
    private fun distance(
        first: FloatArray,
        second: FloatArray,
        limit: Int,
    ): Triple<Float, Float, Float> {
        // Create accumulators
        var firstAcc = FloatVector.zero(FLOAT_SPECIES) // For dot product
        var secondAcc = FloatVector.zero(FLOAT_SPECIES) // For second additional dot product
        var firstMagAcc = FloatVector.zero(FLOAT_SPECIES) // For magnitude of first vector
        var secondMagAcc = FloatVector.zero(FLOAT_SPECIES) // For additional magnitude of first vector
        var thirdMagAcc = FloatVector.zero(FLOAT_SPECIES) // For magnitude of second vector
        var fourthMagAcc = FloatVector.zero(FLOAT_SPECIES) // For additional magnitude of second vector

        // Adjust the limit
        val unrolledLimit = limit - FLOAT_SPECIES.length()

        var i = 0
        // Separate accumulators keep the two fused multiply-adds per pass independent of each
        // other.
        while (i < unrolledLimit) {
            // First pair of vectors
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)

            firstAcc = fma(va, vb, firstAcc) // Dot product
            firstMagAcc = fma(va, va, firstMagAcc) // Magnitude of vector a
            thirdMagAcc = fma(vb, vb, thirdMagAcc) // Magnitude of vector b

            // Second pair of vectors
            val vc = FloatVector.fromArray(FLOAT_SPECIES, first, i + FLOAT_SPECIES.length())
            val vd = FloatVector.fromArray(FLOAT_SPECIES, second, i + FLOAT_SPECIES.length())

            secondAcc = fma(vc, vd, secondAcc) // Additional dot product
            secondMagAcc = fma(vc, vc, secondMagAcc) // Additional magnitude of vector a
            fourthMagAcc = fma(vd, vd, fourthMagAcc) // Additional magnitude of vector b

            i += 2 * FLOAT_SPECIES.length()
        }

        // Process remaining elements
        while (i < limit) {
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)

            firstAcc = fma(va, vb, firstAcc) // Dot product
            firstMagAcc = fma(va, va, firstMagAcc) // Magnitude of vector a
            thirdMagAcc = fma(vb, vb, thirdMagAcc) // Magnitude of vector b

            i += FLOAT_SPECIES.length()
        }

        // Sum the two accumulators for each operation
        val dotProduct = firstAcc.add(secondAcc).reduceLanes(VectorOperators.ADD)
        val magnitude1 = firstMagAcc.add(secondMagAcc).reduceLanes(VectorOperators.ADD)
        val magnitude2 = thirdMagAcc.add(fourthMagAcc).reduceLanes(VectorOperators.ADD)

        return Triple(dotProduct, magnitude1, magnitude2)
    }
}
