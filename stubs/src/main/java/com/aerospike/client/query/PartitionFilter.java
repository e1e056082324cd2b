// Stand-in for the database client's query.PartitionFilter (com.aerospike.client.query): the partitions a scan covers and its progress.
package com.aerospike.client.query;

/**
 * A range of partitions and the scan progress in each; scanning again with the same filter resumes
 * where the last page stopped. Equality is identity.
 */
public final class PartitionFilter {
    private final PartitionStatus[] partitions;

    private PartitionFilter(int begin, int count) {
        this.partitions = new PartitionStatus[count];
        for (int i = 0; i < count; i++) partitions[i] = new PartitionStatus(begin + i);
    }

    public static PartitionFilter range(int begin, int count) {
        return new PartitionFilter(begin, count);
    }

    public PartitionStatus[] getPartitions() {
        return partitions;
    }
}
