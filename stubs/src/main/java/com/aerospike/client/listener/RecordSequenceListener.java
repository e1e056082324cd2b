// Stand-in for the database client's listener.RecordSequenceListener (com.aerospike.client.listener): callback of an async command.
package com.aerospike.client.listener;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.Key;
import com.aerospike.client.Record;

/** Records of a batch read (null when missing, in key order) or a scan, then one onSuccess. Called on an event-loop thread. */
public interface RecordSequenceListener {
    void onRecord(Key key, Record record);

    void onSuccess();

    void onFailure(AerospikeException exception);
}
