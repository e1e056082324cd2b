// Stand-in for the database client's Record (com.aerospike.client): the bins and metadata of a record read.
package com.aerospike.client;

import java.util.Map;

/**
 * A record as read: integers come back as {@code Long}, floats as {@code Double}. {@code expiration}
 * is the Unix time in seconds at which the record expires, 0 when it never does.
 */
public final class Record {
    public final Map<String, Object> bins;
    public final int generation;
    public final int expiration;

    public Record(Map<String, Object> bins, int generation, int expiration) {
        this.bins = bins;
        this.generation = generation;
        this.expiration = expiration;
    }

    public Object getValue(String name) {
        return bins == null ? null : bins.get(name);
    }

    /** The bin as a long; 0 when the bin is missing or not a number. */
    public long getLong(String name) {
        // Any non-number gives 0 here; the client casts to Long and throws.
        Object value = getValue(name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public String toString() {
        return "(gen:" + generation + "),(exp:" + expiration + "),(bins:" + bins + ")";
    }
}
