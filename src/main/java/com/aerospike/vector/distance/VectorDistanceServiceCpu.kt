/*
 * Computes vector distances on the CPU by sending each request to one of five injected metric
 * calculators, chosen by the VectorDistanceMetric value. Every method runs a when over the metric,
 * calls that calculator's of(query, candidate) and returns the result. Any exception is logged and
 * rethrown unchanged. The single-pair method returns one Float, the two collection methods pair
 * each candidate with its distance, and getNearest scans graph vertices for the smallest distance.
 * The class keeps no state of its own beyond the injected calculators, so its methods can be
 * called in any order.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorDistanceMetric
import com.aerospike.vector.index.hnsw.GraphVertex
import jakarta.inject.Inject
import jakarta.inject.Singleton
import mu.KotlinLogging
import org.apache.commons.lang3.tuple.MutablePair

@Singleton
class VectorDistanceServiceCpu
@Inject
constructor(
  private val squaredEuclideanVectorDistanceCpu: SquaredEuclideanVectorDistanceCpu,
  private val cosineVectorDistanceCpu: CosineVectorDistanceCpu,
  private val dotProductVectorDistanceCpu: DotProductVectorDistanceCpu,
  private val manhattanVectorDistanceCpu: ManhattanVectorDistanceCpu,
  private val hammingVectorDistanceCpu: HammingVectorDistanceCpu
) : VectorDistanceService {

  companion object {
    const val VECTOR_DISTANCE_SERVICE_CPU =
      "com.aerospike.vector.index.hnsw.vector.distance.VectorDistanceServiceCpu"
    private val log = KotlinLogging.logger {}
  }

  override suspend fun distance(
    queryVector: Vector,
    candidateVector: Vector,
    vectorDistanceMetric: VectorDistanceMetric
  ): Float {
    try {
      // The when is an expression, so the chosen calculator's Float is returned directly. Any
      // metric not matched by the five branches reaches the else branch and throws.
      return when (vectorDistanceMetric) {
        VectorDistanceMetric.SQUARED_EUCLIDEAN -> {
          squaredEuclideanVectorDistanceCpu.of(queryVector, candidateVector)
        }
        VectorDistanceMetric.COSINE -> {
          cosineVectorDistanceCpu.of(queryVector, candidateVector)
        }
        VectorDistanceMetric.DOT_PRODUCT -> {
          dotProductVectorDistanceCpu.of(queryVector, candidateVector)
        }
        VectorDistanceMetric.MANHATTAN -> {
          manhattanVectorDistanceCpu.of(queryVector, candidateVector)
        }
        VectorDistanceMetric.HAMMING -> {
          hammingVectorDistanceCpu.of(queryVector, candidateVector)
        }
        else -> {
          throw Exception("unsupported VectorDistanceMetric ${vectorDistanceMetric::class.java}")
        }
      }
    } catch (e: Exception) {
      log.error(e) { "error computing distance" }
      throw e
    }
  }

  override suspend fun distance(
    queryVector: Vector,
    candidateVectors: Collection<Vector>,
    vectorDistanceMetric: VectorDistanceMetric
  ): List<Pair<Vector, Float>> {
    try {
      // The map keeps the collection's iteration order, so the i-th pair belongs to the i-th
      // candidate. An empty collection gives an empty list, and no calculator is called.
      val distances =
        when (vectorDistanceMetric) {
          VectorDistanceMetric.SQUARED_EUCLIDEAN -> {
            candidateVectors.map { it -> Pair(it, squaredEuclideanVectorDistanceCpu.of(queryVector, it)) }
          }
          VectorDistanceMetric.COSINE -> {
            candidateVectors.map { it -> Pair(it, cosineVectorDistanceCpu.of(queryVector, it)) }
          }
          VectorDistanceMetric.DOT_PRODUCT -> {
            candidateVectors.map { it -> Pair(it, dotProductVectorDistanceCpu.of(queryVector, it)) }
          }
          VectorDistanceMetric.MANHATTAN -> {
            candidateVectors.map { it -> Pair(it, manhattanVectorDistanceCpu.of(queryVector, it)) }
          }
          VectorDistanceMetric.HAMMING -> {
            candidateVectors.map { it -> Pair(it, hammingVectorDistanceCpu.of(queryVector, it)) }
          }
          else -> {
            throw Exception("unsupported VectorDistanceMetric ${vectorDistanceMetric::class.java}")
          }
        }
      // Checks that each candidate received exactly one distance. The IllegalStateException falls
      // into the same log-and-rethrow catch below.
      if (candidateVectors.size != distances.size) {
        throw IllegalStateException(
          "number of candidates ${candidateVectors.size} is not equal to ${distances.size} calculated distances"
        )
      }
      return distances
    } catch (e: Exception) {
      log.error(e) { "error computing distance" }
      throw e
    }
  }

  // Separate JVM name: after erasure this would clash with the Vector-candidates overload.
  @Suppress("INAPPLICABLE_JVM_NAME")
  @JvmName("DistanceWithFloatArrayQueryAndGraphVertexCandidates")
  override suspend fun distance(
    queryVector: Vector,
    candidateVertices: Collection<GraphVertex>,
    vectorDistanceMetric: VectorDistanceMetric
  ): List<Pair<GraphVertex, Float>> {
    try {
      val distances =
        when (vectorDistanceMetric) {
          VectorDistanceMetric.SQUARED_EUCLIDEAN -> {
            // The !! throws a NullPointerException if a null element reaches this method, for
            // example from Java code. The catch logs that exception and rethrows it like any other
            // error.
            candidateVertices.map { it ->
              Pair(it, squaredEuclideanVectorDistanceCpu.of(queryVector, it!!.vector))
            }
          }
          VectorDistanceMetric.COSINE -> {
            candidateVertices.map { it ->
              Pair(it, cosineVectorDistanceCpu.of(queryVector, it!!.vector))
            }
          }
          VectorDistanceMetric.DOT_PRODUCT -> {
            candidateVertices.map { it ->
              Pair(it, dotProductVectorDistanceCpu.of(queryVector, it!!.vector))
            }
          }
          VectorDistanceMetric.MANHATTAN -> {
            candidateVertices.map { it ->
              Pair(it, manhattanVectorDistanceCpu.of(queryVector, it!!.vector))
            }
          }
          VectorDistanceMetric.HAMMING -> {
            candidateVertices.map { it ->
              Pair(it, hammingVectorDistanceCpu.of(queryVector, it!!.vector))
            }
          }
          else -> {
            throw Exception("unsupported VectorDistanceMetric ${vectorDistanceMetric.javaClass}")
          }
        }
      // The size check follows the same rule as the Vector overload. Each vertex must have one
      // computed distance, or the method throws.
      if (candidateVertices.size != distances.size) {
        throw IllegalStateException(
          "number of candidates ${candidateVertices.size} is not equal to ${distances.size} " +
            "calculated distances"
        )
      }
      return distances
    } catch (e: Exception) {
      log.error(e) { "error computing distance" }
      throw e
    }
  }

  override suspend fun getNearest(
    queryVector: Vector,
    candidateVertices: Collection<GraphVertex>,
    vectorDistanceMetric: VectorDistanceMetric
  ): GraphVertex {
    // With a single candidate, the method returns it without computing any distance. In that case
    // an unsupported metric is not rejected, and nothing is logged.
    if (candidateVertices.size == 1) {
      return candidateVertices.first()
    }

    // The collection must not be empty. On an empty collection, first() throws
    // NoSuchElementException here, outside the try, so that error is not logged. The seed is the
    // first vertex with distance Float.MAX_VALUE, so the first computed distance below that value
    // replaces it. If no distance is smaller, for example when every distance is NaN, the first
    // vertex is returned.
    val nearest = MutablePair<GraphVertex, Float>(candidateVertices.first(), Float.MAX_VALUE)

    try {
      when (vectorDistanceMetric) {
        VectorDistanceMetric.SQUARED_EUCLIDEAN -> {
          for (curr in candidateVertices) {
            val currDis = squaredEuclideanVectorDistanceCpu.of(queryVector, curr.vector)
            // The strict < means a tie keeps the earlier vertex. For distances 3.0, 1.0, 1.0, the
            // second vertex wins and the third does not replace it.
            if (currDis < nearest.right) {
              nearest.left = curr!!
              nearest.right = currDis
            }
          }
        }
        VectorDistanceMetric.COSINE -> {
          for (curr in candidateVertices) {
            val currDis = cosineVectorDistanceCpu.of(queryVector, curr.vector)
            if (currDis < nearest.right) {
              nearest.left = curr!!
              nearest.right = currDis
            }
          }
        }
        // As with every metric here, a smaller value from the calculator counts as nearer.
        VectorDistanceMetric.DOT_PRODUCT -> {
          for (curr in candidateVertices) {
            val currDis = dotProductVectorDistanceCpu.of(queryVector, curr.vector)
            if (currDis < nearest.right) {
              nearest.left = curr!!
              nearest.right = currDis
            }
          }
        }
        VectorDistanceMetric.MANHATTAN -> {
          for (curr in candidateVertices) {
            val currDis = manhattanVectorDistanceCpu.of(queryVector, curr.vector)
            if (currDis < nearest.right) {
              nearest.left = curr!!
              nearest.right = currDis
            }
          }
        }
        VectorDistanceMetric.HAMMING -> {
          for (curr in candidateVertices) {
            val currDis = hammingVectorDistanceCpu.of(queryVector, curr.vector)
            if (currDis < nearest.right) {
              nearest.left = curr!!
              nearest.right = currDis
            }
          }
        }
        else -> {
          throw Exception("unsupported VectorDistanceMetric ${vectorDistanceMetric::class.java}")
        }
      }

      // After the loop, left holds the vertex with the smallest distance seen, or the seed if none
      // was smaller.
      return nearest.left
    } catch (e: Exception) {
      log.error(e) { "error computing distance" }
      throw e
    }
  }
}
