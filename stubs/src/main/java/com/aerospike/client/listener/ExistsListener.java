// Stand-in for the database client's listener.ExistsListener (com.aerospike.client.listener): callback of an async command.
package com.aerospike.client.listener;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.Key;

/** An existence check. Called on an event-loop thread. */
public interface ExistsListener {
    void onSuccess(Key key, boolean exists);

    void onFailure(AerospikeException exception);
}
