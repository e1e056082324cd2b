// Stand-in for the database client's Bin (com.aerospike.client): a named value written to a record.
package com.aerospike.client;

/** A bin name and value; a {@link Value.NullValue} deletes the bin on write. */
public final class Bin {
    public final String name;
    public final Value value;

    public Bin(String name, Value value) {
        this.name = name;
        this.value = value == null ? Value.getAsNull() : value;
    }

    public Bin(String name, long value) {
        this(name, Value.get(value));
    }

    public Bin(String name, byte[] value) {
        this(name, Value.get(value));
    }

    @Override
    public String toString() {
        return name + ":" + value;
    }
}
