/*
 * Assigns each partition an ordered list of replica nodes using rendezvous hashing with a per-slot
 * load cap. assign hashes every partition number and node id with fnv1B64, then mixes each
 * node/partition pair through the lookup3-style jenkinsHashB64 and turns the result into a score.
 * It orders each partition's nodes by score, and a rebalancing pass then moves nodes out of slots
 * they already fill too often. nodeLoads carries those counts from one partition to the next, so
 * partitions are handled in ascending order and each result depends on the ones before it. All
 * state is local to a call, so the singleton instance keeps nothing between calls.
 */
package com.aerospike.vector.partitions

import com.aerospike.vector.node.NodeId
import jakarta.inject.Singleton
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.ln

@Singleton
class PartitionAssigner {

    /**
     * Returns a map from every partition number in 0 until numPartitions to its first
     * replicationFactor nodes in slot order. The same arguments always give the same map, and a
     * numPartitions of zero gives an empty map.
     */
    @Throws(PartitionAssignmentException::class)
    fun assign(numPartitions : Int, replicationFactor : Int, nodes : List<NodeId>) : Map<Int, List<NodeId>> {
        val numNodes = nodes.size
        // At least replicationFactor nodes are needed, because each partition's list is later cut
        // to its first replicationFactor entries.
        if (numNodes < replicationFactor) {
            throw PartitionAssignmentException(replicationFactor, numNodes)
        }
        // This is a rendezvous hashing assigner with load balancing

        val pTable = mutableMapOf<Int, MutableList<NodeId>>()
        // Every partition gets its list up front, so pTable[p]!! below cannot fail for any p in
        // range.
        for(i in 0 ..< numPartitions) {
            pTable[i] = ArrayList()
        }

        // The integer division happens before the conversion, so the cap is rounded down: 10
        // partitions over 3 nodes gives 3.0. When numPartitions is smaller than numNodes the cap
        // is 0.0, so no node ever has room and each partition keeps its plain score order.
        val maxLoadPerNodePerReplica = 1.0 * (numPartitions / numNodes)
        // nodeLoads[n][i] counts how many partitions have already placed the node at index n of
        // nodes in slot i. It is keyed by list position, not by NodeId, and it covers every slot,
        // not only the first replicationFactor.
        val nodeLoads = mutableMapOf<Int, IntArray>()
        for(i in nodes.indices) {
            nodeLoads[i] = IntArray(nodes.size)
        }
        // calculate hashes of node and partitions
        val nodeIdHashes = LongArray(numNodes)
        val partitionHashes = LongArray(numPartitions)
        // Each partition number is written as 8 big-endian bytes, the ByteBuffer default, and
        // hashed once per call instead of once per node pair.
        for(p in 0 ..< numPartitions) {
            val bs = ByteBuffer.allocate(8)
                .putLong(p.toLong())
                .array()
            partitionHashes[p] = fnv1B64(bs)
        }
        // Node hashes are also computed once per node, from the 8-byte form of the node's toLong
        // value.
        for(n in 0 ..< numNodes) {
            val bs = ByteBuffer.allocate(8)
                .putLong(nodes[n].toLong())
                .array()
            nodeIdHashes[n] = fnv1B64(bs)
        }

        for(p in 0 ..< numPartitions) {
            val scores = Array(numNodes) { NodeScore() }
            for(i in 0 ..< numNodes) {
                val nodeId = nodes[i]
                val nodeHash = nodeIdHashes[i]
                val partitionHash = partitionHashes[p]
                // The pair key is 16 bytes: the node hash followed by the partition hash. With 16
                // bytes, the Jenkins routine runs one 12-byte block and then the 4-byte tail.
                val bs = ByteBuffer.allocate(16)
                    .putLong(nodeHash)
                    .putLong(partitionHash)
                    .array()
                val hash = jenkinsB64(bs)
                // Dividing by Long.MAX_VALUE and taking abs maps the signed hash into roughly
                // 0..1.
                val hashNormalized = abs(hash / Long.MAX_VALUE.toDouble())
                // -ln shrinks as the normalized value grows, so the score rises with it: 0.5 gives
                // 1/0.693 ≈ 1.44, and 0.1 gives 1/2.303 ≈ 0.43.
                val score = 1 / -ln(hashNormalized)
                scores[i] = NodeScore(i, nodeId, score)
            }
            // The sort is ascending, so the node with the smallest score takes slot 0. sortBy is
            // stable, so equal scores keep the order of the node list.
            scores.sortBy { it.score }
            // move an overloaded node out of replica slot i when a later node still has room there
            for(i in 0 ..< numNodes) {
                val nodeIndex = scores[i].nodeIndex
                val loads = nodeLoads[nodeIndex]!!
                // A node is over the cap when one more placement in slot i would exceed it. With a
                // cap of 2.0, a node already in slot 0 for two earlier partitions fails here, and
                // the first later node in score order with fewer than two slot-0 placements is
                // swapped in. If no later node has room, the order stays as it is.
                if (loads[i] + 1 > maxLoadPerNodePerReplica) {
                    for(nextNode in i + 1 ..< numNodes) {
                        val nextNodeIndex = scores[nextNode].nodeIndex
                        val nextLoads = nodeLoads[nextNodeIndex]!!
                        if (nextLoads[i] + 1 <= maxLoadPerNodePerReplica) {
                            // The overloaded node moves to position nextNode and is tested again
                            // against that slot's loads when the outer loop reaches it.
                            val temp = scores[i]
                            scores[i] = scores[nextNode]
                            scores[nextNode] = temp
                            break
                        }
                    }
                }
            }
            // Loads are recorded for every slot, including slots past replicationFactor that the
            // result drops, so later partitions balance against the full order.
            for(i in 0 ..< numNodes ) {
                val list = pTable[p]!!
                list.add(scores[i].nodeId)
                val nodeIndex = scores[i].nodeIndex
                nodeLoads.getValue(nodeIndex)[i]++
            }
        }

        // subList gives a view of each ArrayList's first replicationFactor nodes, in slot order.
        return pTable.mapValues { it.value.subList(0, replicationFactor) }
    }

    // FNV-1 64-bit hash
    private fun fnv1B64(data : ByteArray) : Long {
        var hash : ULong = 0xCBF29CE484222325uL
        // Each byte is XORed in first and the hash is multiplied after, all in ULong, so the
        // multiplication wraps modulo 2^64.
        for (b in data) {
            hash = hash xor b.toULong()
            hash = hash * 0x100000001B3uL
        }
        // toLong keeps the same 64 bits, read as a signed value.
        return hash.toLong()
    }

    /**
     * Calls the lookup3-style routine with both seeds at zero and asks for the 64-bit result.
     */
    private fun jenkinsB64(input : ByteArray) : Long {
        var pc = 0
        var pb = 0
        return jenkinsHashB64(input, input.size, pc, pb, false)
    }

    // Jenkins lookup3-style hash
    private fun jenkinsHashB64(k: ByteArray, length: Int, pc: Int, pb: Int, is32BitHash : Boolean) : Long {
        var a : Int
        var b : Int
        var c : Int
        // a, b and c all start from the same constant plus length and pc, and pb is added to c
        // alone. All of this arithmetic wraps in 32-bit Int.
        c = -0x21524111 + length + pc
        b = c
        a = b
        c += pb
        var offset = 0
        var lengthRunning = length
        // Full 12-byte blocks are consumed only while more than 12 bytes remain, so a key whose
        // length is an exact multiple of 12 leaves a full 12-byte tail for the when below. Each
        // block is added little-endian into a, b and c and then mixed.
        while (lengthRunning > 12) {
            a += k[offset + 0].toInt()
            a += k[offset + 1].toInt() shl 8
            a += k[offset + 2].toInt() shl 16
            a += k[offset + 3].toInt() shl 24
            b += k[offset + 4].toInt()
            b += k[offset + 5].toInt() shl 8
            b += k[offset + 6].toInt() shl 16
            b += k[offset + 7].toInt() shl 24
            c += k[offset + 8].toInt()
            c += k[offset + 9].toInt() shl 8
            c += k[offset + 10].toInt() shl 16
            c += k[offset + 11].toInt() shl 24
            a -= c
            a = a xor rot(c, 4).toInt()
            c += b
            b -= a
            b = b xor rot(a, 6).toInt()
            a += c
            c -= b
            c = c xor rot(b, 8).toInt()
            b += a
            a -= c
            a = a xor rot(c, 16).toInt()
            c += b
            b -= a
            b = b xor rot(a, 19).toInt()
            a += c
            c -= b
            c = c xor rot(b, 4).toInt()
            b += a
            offset += 12
            lengthRunning -= 12
        }

        // The tail adds the remaining bytes into a, b and c by position, and exactly one branch
        // runs. A 16-byte key from assign lands in branch 4.
        when (lengthRunning) {
            12 -> {
                c += k[offset + 11].toInt() shl 24
                c += k[offset + 10].toInt() shl 16
                c += k[offset + 9].toInt() shl 8
                c += k[offset + 8].toInt()
                b += k[offset + 7].toInt() shl 24
                b += k[offset + 6].toInt() shl 16
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            11 -> {
                c += k[offset + 10].toInt() shl 16
                c += k[offset + 9].toInt() shl 8
                c += k[offset + 8].toInt()
                b += k[offset + 7].toInt() shl 24
                b += k[offset + 6].toInt() shl 16
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            10 -> {
                c += k[offset + 9].toInt() shl 8
                c += k[offset + 8].toInt()
                b += k[offset + 7].toInt() shl 24
                b += k[offset + 6].toInt() shl 16
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            9 -> {
                c += k[offset + 8].toInt()
                b += k[offset + 7].toInt() shl 24
                b += k[offset + 6].toInt() shl 16
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            8 -> {
                b += k[offset + 7].toInt() shl 24
                b += k[offset + 6].toInt() shl 16
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            7 -> {
                b += k[offset + 6].toInt() shl 16
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            6 -> {
                b += k[offset + 5].toInt() shl 8
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            5 -> {
                b += k[offset + 4].toInt()
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            4 -> {
                a += k[offset + 3].toInt() shl 24
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            3 -> {
                a += k[offset + 2].toInt() shl 16
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            2 -> {
                a += k[offset + 1].toInt() shl 8
                a += k[offset + 0].toInt()
            }
            1 -> {
                a += k[offset + 0].toInt()
            }
            0 -> {
                // Only an empty key reaches this branch, and it returns the seeded c and b without
                // the final mix.
                return if (is32BitHash) c.toLong() else (c.toLong() shl 32) or  (b.toLong() and 0xffffffffL)
            }
        }
        // The final mix of the three words runs after any non-empty tail.
        c = c xor b
        c -= rot(b, 14).toInt()
        a = a xor c
        a -= rot(c, 11).toInt()
        b = b xor a
        b -= rot(a, 25).toInt()
        c = c xor b
        c -= rot(b, 16).toInt()
        a = a xor c
        a -= rot(c, 4).toInt()
        b = b xor a
        b -= rot(a, 14).toInt()
        c = c xor b
        c -= rot(b, 24).toInt()
        // The 64-bit result puts c in the high half and b in the low half. b is masked because
        // toLong sign-extends a negative Int, which would otherwise overwrite the bits from c.
        return if (is32BitHash) c.toLong() else (c.toLong() shl 32) or  (b.toLong() and 0xffffffffL)
    }

    /**
     * Rotates x left by distance within 32 bits, and ushr brings the high bits around without sign
     * fill. Every caller converts the Long straight back to Int.
     */
    private fun rot(x : Int, distance: Int) : Long {
        return ((x shl distance) or (x ushr (32 - distance))).toLong();
    }

    companion object {
        const val MAX_PCT_DEVIATION = 0
    }
}
