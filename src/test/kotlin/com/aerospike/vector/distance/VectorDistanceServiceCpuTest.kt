/*
 * Builds the CPU distance service from one implementation per metric and calls its suspend
 * distance method through runBlocking. The first test checks three-element vectors against values
 * worked by hand. The second checks 131-element vectors against a plain double-precision loop,
 * allowing a small tolerance.
 */
package com.aerospike.vector.distance

import com.aerospike.vector.client.proto.BoolData
import com.aerospike.vector.client.proto.FloatData
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorDistanceMetric
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test

/**
 * Each metric of the distance service gives the known value on two small vectors (scalar path) and
 * on two long vectors (vectorized path).
 */
class VectorDistanceServiceCpuTest {

    private val service = VectorDistanceServiceCpu(
        SquaredEuclideanVectorDistanceCpu(),
        CosineVectorDistanceCpu(),
        DotProductVectorDistanceCpu(),
        ManhattanVectorDistanceCpu(),
        HammingVectorDistanceCpu(),
    )

    private fun floats(vararg values: Float): Vector =
        Vector.newBuilder().setFloatData(FloatData.newBuilder().addAllValue(values.toList())).build()

    private fun bools(vararg values: Boolean): Vector =
        Vector.newBuilder().setBoolData(BoolData.newBuilder().addAllValue(values.toList())).build()

    private fun distance(a: Vector, b: Vector, metric: VectorDistanceMetric): Float =
        runBlocking { service.distance(a, b, metric) }

    @Test
    fun `each metric gives the known value on two small vectors`() {
        val a = floats(1f, 2f, 3f)
        val b = floats(4f, 6f, 8f)
        // Here a - b = (-3, -4, -5), so the squared Euclidean distance is 9 + 16 + 25 = 50 and the
        // Manhattan distance is 12; the dot product 4 + 12 + 24 = 40 comes back negated.
        assertEquals(50f, distance(a, b, VectorDistanceMetric.SQUARED_EUCLIDEAN), 1e-4f)
        assertEquals(-40f, distance(a, b, VectorDistanceMetric.DOT_PRODUCT), 1e-4f)
        assertEquals(12f, distance(a, b, VectorDistanceMetric.MANHATTAN), 1e-4f)
        // |a|² = 14 and |b|² = 116, so the cosine distance is 1 - 40 / sqrt(1624).
        assertEquals((1 - 40 / sqrt(14.0 * 116.0)).toFloat(), distance(a, b, VectorDistanceMetric.COSINE), 1e-5f)
        // The two vectors differ at the second and third positions only.
        assertEquals(
            2f,
            distance(bools(true, false, true, true), bools(true, true, false, true), VectorDistanceMetric.HAMMING)
        )
    }

    @Test
    fun `long vectors give the same values as a plain loop`() {
        // 131 is odd, so no lane count that is a power of two above 1 divides it evenly, and some
        // elements are always left over.
        val n = 131
        val x = FloatArray(n) { (it % 7) - 3f }
        val y = FloatArray(n) { (it % 5) * 0.5f }
        val a = floats(*x)
        val b = floats(*y)
        var squared = 0.0
        var dot = 0.0
        var manhattan = 0.0
        var normX = 0.0
        var normY = 0.0
        for (i in 0 until n) {
            // The sums are taken in double; the float tolerances leave room for the service adding
            // the terms in a different order.
            squared += (x[i] - y[i]).toDouble() * (x[i] - y[i])
            dot += x[i].toDouble() * y[i]
            manhattan += abs(x[i] - y[i])
            normX += x[i].toDouble() * x[i]
            normY += y[i].toDouble() * y[i]
        }
        assertEquals(squared.toFloat(), distance(a, b, VectorDistanceMetric.SQUARED_EUCLIDEAN), 1e-2f)
        assertEquals((-dot).toFloat(), distance(a, b, VectorDistanceMetric.DOT_PRODUCT), 1e-2f)
        assertEquals(manhattan.toFloat(), distance(a, b, VectorDistanceMetric.MANHATTAN), 1e-2f)
        assertEquals((1 - dot / sqrt(normX * normY)).toFloat(), distance(a, b, VectorDistanceMetric.COSINE), 1e-4f)

        val p = BooleanArray(n) { it % 3 == 0 }
        val q = BooleanArray(n) { it % 2 == 0 }
        // The expected Hamming distance is the number of positions where p and q disagree.
        val differing = (0 until n).count { p[it] != q[it] }
        assertEquals(differing.toFloat(), distance(bools(*p), bools(*q), VectorDistanceMetric.HAMMING))
    }
}
