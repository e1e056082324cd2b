/*
 * Declares suspending distance operations for a single candidate or for batches of vectors or
 * graph vertices, which are paired with their distances, and the selection of a nearest vertex;
 * each takes the metric to apply.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorDistanceMetric
import com.aerospike.vector.index.hnsw.GraphVertex

interface VectorDistanceService {
    suspend fun distance(queryVector: Vector, candidateVector: Vector, vectorDistanceMetric: VectorDistanceMetric): Float
    suspend fun distance(queryVector: Vector, candidateVectors: Collection<Vector>, vectorDistanceMetric: VectorDistanceMetric): List<Pair<Vector, Float>>

    /**
     * Both Collection overloads erase to the same JVM signature, so this one gets a distinct JVM
     * name.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName(FLOATARRAY_QUERY_AND_GRAPHVERTEX_CANDIDATES)
    suspend fun distance(queryVector: Vector, candidateVertices: Collection<GraphVertex>, vectorDistanceMetric: VectorDistanceMetric): List<Pair<GraphVertex, Float>>

    suspend fun getNearest(queryVector: Vector, candidateVertices: Collection<GraphVertex>, vectorDistanceMetric: VectorDistanceMetric): GraphVertex

    companion object {
        const val FLOATARRAY_QUERY_AND_GRAPHVERTEX_CANDIDATES = "DistanceWithFloatArrayQueryAndGraphVertexCandidates"
    }
}
