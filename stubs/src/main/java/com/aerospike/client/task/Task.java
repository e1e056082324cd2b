// Stand-in for the database client's task.Task (com.aerospike.client.task): a database-side job the caller can poll.
package com.aerospike.client.task;

/** A database-side job; {@link #queryStatus()} gives NOT_FOUND, IN_PROGRESS or COMPLETE. */
public abstract class Task {
    public static final int NOT_FOUND = 0;
    public static final int IN_PROGRESS = 1;
    public static final int COMPLETE = 2;

    public abstract int queryStatus();

    /** Polls until the job is no longer in progress. */
    public void waitTillComplete() {
        while (queryStatus() == IN_PROGRESS) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
