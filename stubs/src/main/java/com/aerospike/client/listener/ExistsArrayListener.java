// Stand-in for the database client's listener.ExistsArrayListener (com.aerospike.client.listener): callback of an async command.
package com.aerospike.client.listener;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.Key;

/** A batch existence check or batch delete: one flag per key, in key order (for a delete: the record existed). Called on an event-loop thread. */
public interface ExistsArrayListener {
    void onSuccess(Key[] keys, boolean[] exists);

    void onFailure(AerospikeException exception);
}
