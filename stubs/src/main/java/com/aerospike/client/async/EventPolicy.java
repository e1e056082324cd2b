// Stand-in for the database client's async.EventPolicy (com.aerospike.client.async): limits of the async event loops.
package com.aerospike.client.async;

/** Async limits; {@code maxCommandsInProcess} (0 = unlimited) is kept but not enforced by the stand-in. */
public class EventPolicy {
    public int maxCommandsInProcess;
}
