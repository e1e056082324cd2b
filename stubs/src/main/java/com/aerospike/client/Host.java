// Stand-in for the database client's Host (com.aerospike.client): a seed address of the database.
package com.aerospike.client;

/** A database node address; the stand-in client talks to the first host it is given. */
public final class Host {
    public final String name;
    public final String tlsName;
    public final int port;

    public Host(String name, String tlsName, int port) {
        this.name = name;
        this.tlsName = tlsName;
        this.port = port;
    }

    @Override
    public String toString() {
        return name + ":" + port;
    }
}
