// Stand-in for the database client's policy.WritePolicy (com.aerospike.client.policy): options of a write.
package com.aerospike.client.policy;

/**
 * Write options. {@code expiration} in seconds: above 0 the record expires that many seconds after
 * the write, 0 and -1 mean never, -2 keeps the record's current expiration. {@code sendKey} stores
 * the user key with the record.
 */
public class WritePolicy extends Policy {
    public RecordExistsAction recordExistsAction = RecordExistsAction.UPDATE;
    public int expiration;
    public boolean sendKey;

    public WritePolicy() {
    }

    public WritePolicy(WritePolicy other) {
        super(other);
        this.recordExistsAction = other.recordExistsAction;
        this.expiration = other.expiration;
        this.sendKey = other.sendKey;
    }
}
