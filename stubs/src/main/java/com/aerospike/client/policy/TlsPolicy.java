// Stand-in for the database client's policy.TlsPolicy (com.aerospike.client.policy): TLS settings of the client.
package com.aerospike.client.policy;

import javax.net.ssl.SSLContext;

/** TLS settings; the stand-in database speaks plain TCP, so the context is kept but not used. */
public class TlsPolicy {
    public SSLContext context;
}
