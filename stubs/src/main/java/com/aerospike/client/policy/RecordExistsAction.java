// Stand-in for the database client's policy.RecordExistsAction (com.aerospike.client.policy): how a write treats an existing record.
package com.aerospike.client.policy;

/**
 * UPDATE creates the record or merges the bins into it; UPDATE_ONLY fails with code 2 when the record
 * is missing; REPLACE drops the bins not written; REPLACE_ONLY does both; CREATE_ONLY fails with
 * code 5 when the record exists.
 */
public enum RecordExistsAction {
    UPDATE, UPDATE_ONLY, REPLACE, REPLACE_ONLY, CREATE_ONLY
}
