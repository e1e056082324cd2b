// Stand-in for the database client's listener.RecordListener (com.aerospike.client.listener): callback of an async command.
package com.aerospike.client.listener;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.Key;
import com.aerospike.client.Record;

/** A single-record read: the record is null when missing. Called on an event-loop thread. */
public interface RecordListener {
    void onSuccess(Key key, Record record);

    void onFailure(AerospikeException exception);
}
