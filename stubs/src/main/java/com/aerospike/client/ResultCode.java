// Stand-in for the database client's ResultCode (com.aerospike.client): the codes the stand-in client and server report.
package com.aerospike.client;

/** Result codes; negative ones come from the client, positive ones from the server. */
public final class ResultCode {
    public static final int SERVER_NOT_AVAILABLE = -8;
    public static final int CLIENT_ERROR = -1;
    public static final int OK = 0;
    public static final int SERVER_ERROR = 1;
    public static final int KEY_NOT_FOUND_ERROR = 2;
    public static final int PARAMETER_ERROR = 4;
    public static final int KEY_EXISTS_ERROR = 5;
    public static final int TIMEOUT = 9;
    public static final int FILTERED_OUT = 27;
    public static final int UDF_BAD_RESPONSE = 100;

    private ResultCode() {
    }
}
