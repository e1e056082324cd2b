// Stand-in for the database client's async.EventLoop (com.aerospike.client.async): a thread async listeners run on.
package com.aerospike.client.async;

/** One event loop; listeners of commands given to it run on its thread. */
public interface EventLoop {
    void execute(Runnable command);

    int getIndex();
}
