// Stand-in for the maker's shared library class com.aerospike.connect.tls.config.TlsServerConfig
// (the library cannot be had).
package com.aerospike.connect.tls.config;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TLS settings of a server listening on [ports]: with mutual authentication, clients must present
 * a trusted certificate, whose names must then match one of the allowed peer names if given.
 */
public class TlsServerConfig extends TlsConfig {
    @NotNull private final List<Integer> ports;
    @Nullable private final Set<String> allowedPeerNames;
    private final boolean mutualAuth;

    public TlsServerConfig(
            @NotNull List<Integer> ports,
            @Nullable Set<String> allowedPeerNames,
            boolean mutualAuth,
            @Nullable KeyStoreConfig keyStore,
            @Nullable KeyStoreConfig trustStore,
            @NotNull Set<String> protocols,
            @Nullable Set<String> ciphers,
            @Nullable List<BigInteger> revokeCertificates,
            @Nullable Long certRefreshIntervalMs) {
        super(keyStore, trustStore, protocols, ciphers, revokeCertificates, certRefreshIntervalMs);
        this.ports = ports;
        this.allowedPeerNames = allowedPeerNames;
        this.mutualAuth = mutualAuth;
    }

    @NotNull
    public List<Integer> getPorts() {
        return ports;
    }

    @Nullable
    public Set<String> getAllowedPeerNames() {
        return allowedPeerNames;
    }

    public boolean getMutualAuth() {
        return mutualAuth;
    }
}
