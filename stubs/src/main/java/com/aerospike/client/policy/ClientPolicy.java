// Stand-in for the database client's policy.ClientPolicy (com.aerospike.client.policy): options of a client instance.
package com.aerospike.client.policy;

import com.aerospike.client.async.EventLoops;

/**
 * Client options: the event loops async listeners run on, the connect timeout in ms (0 = none), and
 * credentials and TLS, which the stand-in database does not check.
 */
public class ClientPolicy {
    public EventLoops eventLoops;
    public String user;
    public String password;
    public TlsPolicy tlsPolicy;
    public int timeout = 1000;
}
