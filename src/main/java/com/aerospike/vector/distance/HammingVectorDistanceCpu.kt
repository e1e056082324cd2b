/*
 * Counts the positions at which two vectors differ and returns the count as a float. When
 * shouldVectorize allows it, of takes both vectors through asFloatArray(true) and lets the SIMD
 * helper compare the prefix whose length is a multiple of the lane count. It then checks the
 * leftover elements one by one with isEqual. Each vector block adds the number of lanes whose eq
 * comparison is false.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.asFloatArray
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES
import com.aerospike.vector.distance.VectorDistance.Companion.FLOAT_SPECIES_LENGTH
import com.aerospike.vector.distance.VectorDistance.Companion.isEqual
import com.aerospike.vector.distance.VectorDistance.Companion.shouldVectorize
import jakarta.inject.Singleton
import jdk.incubator.vector.FloatVector

@Singleton
class HammingVectorDistanceCpu : BaseVectorDistance() {
    override fun of(
        v1: Vector,
        v2: Vector,
    ): Float {
        var i = 0
        var distance = 0.0f

        val first = v1.asFloatArray(true)
        val second = v2.asFloatArray(true)
        // Only v1's length is used, so second must be at least as long.
        val dimensions = dimensions(v1)

        if (shouldVectorize(v1)) {
            i += FLOAT_SPECIES.loopBound(dimensions)
            distance += distance(first, second, i)
        }

        while (i < dimensions) {
            // Each mismatch adds exactly 1: two 10-element vectors that differ at 3 positions give
            // 3.0.
            distance += if (isEqual(first[i], second[i])) 0 else 1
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

        // With limit 32 and 8 lanes, unrolledLimit is 8, so one unrolled pass covers 0..31. A
        // block of 8 lanes with 6 equal pairs adds 8 - 6 = 2.
        var i = 0

        // Unrolled loop for Hamming distance
        while (i < unrolledLimit) {
            // Process the first set
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)
            // eq compares lane by lane with floating-point equality, so a lane where either side
            // is NaN compares false and counts as a mismatch here.
            val mask1 = va.eq(vb)

            // Process the second set
            val vc = FloatVector.fromArray(FLOAT_SPECIES, first, i + FLOAT_SPECIES_LENGTH)
            val vd = FloatVector.fromArray(FLOAT_SPECIES, second, i + FLOAT_SPECIES_LENGTH)
            val mask2 = vc.eq(vd)

            // Process the third set
            val ve = FloatVector.fromArray(FLOAT_SPECIES, first, i + 2 * FLOAT_SPECIES_LENGTH)
            val vf = FloatVector.fromArray(FLOAT_SPECIES, second, i + 2 * FLOAT_SPECIES_LENGTH)
            val mask3 = ve.eq(vf)

            // Process the fourth set
            val vg = FloatVector.fromArray(FLOAT_SPECIES, first, i + 3 * FLOAT_SPECIES_LENGTH)
            val vh = FloatVector.fromArray(FLOAT_SPECIES, second, i + 3 * FLOAT_SPECIES_LENGTH)
            val mask4 = vg.eq(vh)

            // Combine results to calculate distance
            distance += (FLOAT_SPECIES_LENGTH - mask1.trueCount()).toFloat()
            distance += (FLOAT_SPECIES_LENGTH - mask2.trueCount()).toFloat()
            distance += (FLOAT_SPECIES_LENGTH - mask3.trueCount()).toFloat()
            distance += (FLOAT_SPECIES_LENGTH - mask4.trueCount()).toFloat()

            i += 4 * FLOAT_SPECIES_LENGTH
        }

        // Process remaining elements in the main loop
        while (i < limit) {
            val va = FloatVector.fromArray(FLOAT_SPECIES, first, i)
            val vb = FloatVector.fromArray(FLOAT_SPECIES, second, i)
            val mask = va.eq(vb)

            // Count mismatches
            distance += (FLOAT_SPECIES_LENGTH - mask.trueCount()).toFloat()
            i += FLOAT_SPECIES_LENGTH
        }

        // The counts are whole numbers summed as floats, which stay exact while the total is below
        // 2^24.
        return distance
    }
}
