// Stand-in for the database client's IAerospikeClient (com.aerospike.client): the commands the project sends to the database.
package com.aerospike.client;

import com.aerospike.client.async.EventLoop;
import com.aerospike.client.listener.DeleteListener;
import com.aerospike.client.listener.ExistsArrayListener;
import com.aerospike.client.listener.ExistsListener;
import com.aerospike.client.listener.RecordListener;
import com.aerospike.client.listener.RecordSequenceListener;
import com.aerospike.client.listener.WriteListener;
import com.aerospike.client.policy.BatchPolicy;
import com.aerospike.client.policy.Policy;
import com.aerospike.client.policy.ScanPolicy;
import com.aerospike.client.policy.WritePolicy;
import com.aerospike.client.query.PartitionFilter;
import com.aerospike.client.query.Statement;
import com.aerospike.client.task.ExecuteTask;
import com.aerospike.client.task.RegisterTask;
import java.io.Closeable;

/**
 * Database commands. Async commands run on the given event loop, or the client's next one when
 * null, and call their listener on that loop's thread. A null policy means the defaults.
 */
public interface IAerospikeClient extends Closeable {
    /** Reads the named bins (all when none are named); a missing record gives a null record. */
    void get(EventLoop eventLoop, RecordListener listener, Policy policy, Key key, String... binNames);

    /** Reads many records: onRecord per key in key order (null when missing), then onSuccess. */
    void get(EventLoop eventLoop, RecordSequenceListener listener, BatchPolicy policy, Key[] keys, String... binNames);

    /** Writes the bins; a bin whose value is null is deleted. */
    void put(EventLoop eventLoop, WriteListener listener, WritePolicy policy, Key key, Bin... bins);

    void delete(EventLoop eventLoop, DeleteListener listener, WritePolicy policy, Key key);

    /** Deletes many records; the listener gets, per key, whether the record existed. */
    void delete(EventLoop eventLoop, ExistsArrayListener listener, BatchPolicy policy, Key[] keys);

    void exists(EventLoop eventLoop, ExistsListener listener, Policy policy, Key key);

    void exists(EventLoop eventLoop, ExistsArrayListener listener, BatchPolicy policy, Key[] keys);

    /**
     * Scans the filter's partitions that still have records, in digest order, skipping records of
     * other sets (a null or blank set means all) and records failing the policy's filter; stops after
     * {@code policy.maxRecords} records (0 = no limit) and leaves the progress in the filter, so the
     * same filter resumes the scan.
     */
    void scanPartitions(EventLoop eventLoop, RecordSequenceListener listener, ScanPolicy policy,
                        PartitionFilter partitionFilter, String namespace, String setName, String... binNames);

    /** Registers the UDF module in the file at clientPath under serverPath (its name without ".lua"). */
    RegisterTask register(Policy policy, String clientPath, String serverPath, Language language);

    RegisterTask registerUdfString(Policy policy, String code, String serverPath, Language language);

    /** Applies a UDF to every record of the statement's namespace and set that passes the policy's filter. */
    ExecuteTask execute(WritePolicy policy, Statement statement, String packageName, String functionName, Value... functionArgs);

    @Override
    void close();
}
