// Stand-in for the database client's task.ExecuteTask (com.aerospike.client.task): a UDF run over a set.
package com.aerospike.client.task;

/** The stand-in database applies the UDF before it answers, so the task exists only once the run is complete. */
public final class ExecuteTask extends Task {
    @Override
    public int queryStatus() {
        return COMPLETE;
    }
}
