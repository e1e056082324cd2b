// Stand-in for the database client's AerospikeException (com.aerospike.client), written from the project's callers.
package com.aerospike.client;

/** A failed database command; {@link #getResultCode()} holds one of the {@link ResultCode} numbers. */
public class AerospikeException extends RuntimeException {
    private final int resultCode;

    public AerospikeException(int resultCode, String message) {
        this(resultCode, message, null);
    }

    public AerospikeException(int resultCode, String message, Throwable cause) {
        super(message, cause);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": Error " + resultCode + ": " + getMessage();
    }
}
