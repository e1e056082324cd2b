// Stand-in for the database client's policy.BatchPolicy (com.aerospike.client.policy): options of a batch command.
package com.aerospike.client.policy;

/** Options of a command on many keys. */
public class BatchPolicy extends Policy {
    public BatchPolicy() {
    }

    public BatchPolicy(BatchPolicy other) {
        super(other);
    }
}
