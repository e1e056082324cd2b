// Stand-in for the database client's query.PartitionStatus (com.aerospike.client.query): scan progress of one partition.
package com.aerospike.client.query;

/** {@code retry} is true while the partition still has records to scan; {@code digest} is where it resumes. */
public final class PartitionStatus {
    public final int id;
    public boolean retry = true;
    public byte[] digest;

    PartitionStatus(int id) {
        this.id = id;
    }
}
