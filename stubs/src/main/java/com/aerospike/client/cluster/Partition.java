// Stand-in for the database client's cluster.Partition (com.aerospike.client.cluster): the partition of a digest.
package com.aerospike.client.cluster;

/** Maps a digest to one of the 4096 partitions; only the first two digest bytes count. */
public final class Partition {
    public static final int PARTITIONS = 4096;

    private Partition() {
    }

    public static int getPartitionId(byte[] digest) {
        return ((digest[0] & 0xFF) | ((digest[1] & 0xFF) << 8)) & (PARTITIONS - 1);
    }
}
