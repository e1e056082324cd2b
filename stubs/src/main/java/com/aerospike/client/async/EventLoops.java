// Stand-in for the database client's async.EventLoops (com.aerospike.client.async): the client's set of event loops.
package com.aerospike.client.async;

/** A fixed set of event loops, handed out round-robin by {@link #next()}. */
public interface EventLoops {
    int getSize();

    EventLoop get(int index);

    EventLoop next();
}
