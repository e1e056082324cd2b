// Stand-in for the database client's listener.WriteListener (com.aerospike.client.listener): callback of an async command.
package com.aerospike.client.listener;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.Key;

/** A write; a write skipped by its filter also succeeds unless the policy fails filtered-out records. Called on an event-loop thread. */
public interface WriteListener {
    void onSuccess(Key key);

    void onFailure(AerospikeException exception);
}
