/*
 * Defines the contract for distance metrics, which return a Float for two vectors. The companion
 * picks the SIMD float species from the platform's preferred vector shape and holds the unroll
 * factor and the size threshold for vectorizing.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.VectorExtensions.dimensions
import com.aerospike.vector.client.proto.Vector
import jdk.incubator.vector.VectorShape
import jdk.incubator.vector.VectorSpecies
import mu.KLogger
import mu.KotlinLogging
import kotlin.math.abs

interface VectorDistance {

    val useFMA: Boolean

    fun of(v1: Vector, v2: Vector): Float

    companion object {
        const val PARALLELISM = 4
        const val FMA_SUPPORTED_PROPERTY = "FMA_SUPPORTED"

        private val vectorBitSize = VectorShape.preferredShape().vectorBitSize()
        private val INT_SPECIES: VectorSpecies<Int> = VectorSpecies.of(Int::class.java, VectorShape.forBitSize(vectorBitSize))
        val FLOAT_SPECIES: VectorSpecies<Float> = INT_SPECIES.withLanes(Float::class.java)
        val FLOAT_SPECIES_LENGTH: Int = FLOAT_SPECIES.length()
        val log: KLogger = KotlinLogging.logger {}

        init {
            log.debug {"FLOAT_SPECIES_LENGTH $FLOAT_SPECIES_LENGTH"}
        }

        fun isEqual(f1 : Float, f2 : Float) : Boolean {
            // Absolute tolerance of 0.1, whatever the magnitude of the inputs.
            return abs(f1 - f2) <= 0.1f
        }

        /**
         * Vectorizing needs more than two lane widths of elements, e.g. above 16 dimensions with 8
         * lanes.
         */
        fun shouldVectorize(vector: Vector): Boolean = vector.dimensions() > (2 * FLOAT_SPECIES.length())
    }
}
