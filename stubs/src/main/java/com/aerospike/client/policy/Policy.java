// Stand-in for the database client's policy.Policy (com.aerospike.client.policy): options of a command.
package com.aerospike.client.policy;

import com.aerospike.client.exp.Expression;

/**
 * Command options. {@code totalTimeout} (ms, 0 = none) bounds the wait for the database's answer;
 * {@code filterExp} is evaluated on an existing record, which is skipped when it does not hold
 * (result code 27 instead when {@code failOnFilteredOut} is set).
 */
public class Policy {
    /**
     * Stub default 0 (no limit); the client's is 1000 ms.
     */
    public int totalTimeout;
    public int maxRetries = 2;
    public Expression filterExp;
    public boolean failOnFilteredOut;

    public Policy() {
    }

    public Policy(Policy other) {
        this.totalTimeout = other.totalTimeout;
        this.maxRetries = other.maxRetries;
        this.filterExp = other.filterExp;
        this.failOnFilteredOut = other.failOnFilteredOut;
    }
}
