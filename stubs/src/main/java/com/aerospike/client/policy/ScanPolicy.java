// Stand-in for the database client's policy.ScanPolicy (com.aerospike.client.policy): options of a scan.
package com.aerospike.client.policy;

/** Scan options: {@code maxRecords} ends a page (0 = all), {@code recordsPerSecond} throttles (0 = none). */
public class ScanPolicy extends Policy {
    public long maxRecords;
    public int recordsPerSecond;

    public ScanPolicy() {
    }

    public ScanPolicy(ScanPolicy other) {
        super(other);
        this.maxRecords = other.maxRecords;
        this.recordsPerSecond = other.recordsPerSecond;
    }
}
