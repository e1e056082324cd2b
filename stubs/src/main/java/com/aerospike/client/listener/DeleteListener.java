// Stand-in for the database client's listener.DeleteListener (com.aerospike.client.listener): callback of an async command.
package com.aerospike.client.listener;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.Key;

/** A delete; {@code existed} tells whether a record was there. Called on an event-loop thread. */
public interface DeleteListener {
    void onSuccess(Key key, boolean existed);

    void onFailure(AerospikeException exception);
}
