// Stand-in for the maker's shared library class com.aerospike.connect.tls.config.TlsConfig
// (the library cannot be had). Java, because Kotlin callers use both `ciphers` and `getCiphers()`.
package com.aerospike.connect.tls.config;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TLS settings: key and trust stores, enabled protocols and cipher suites, serial numbers of
 * revoked certificates and how often the TLS context is rebuilt (to pick up renewed stores).
 */
public class TlsConfig {
    @Nullable private final KeyStoreConfig keyStore;
    @Nullable private final KeyStoreConfig trustStore;
    @NotNull private final Set<String> protocols;
    @Nullable private final Set<String> ciphers;
    @Nullable private final List<BigInteger> revokeCertificates;
    @Nullable private final Long certRefreshIntervalMs;

    public TlsConfig(
            @Nullable KeyStoreConfig keyStore,
            @Nullable KeyStoreConfig trustStore,
            @NotNull Set<String> protocols,
            @Nullable Set<String> ciphers,
            @Nullable List<BigInteger> revokeCertificates,
            @Nullable Long certRefreshIntervalMs) {
        this.keyStore = keyStore;
        this.trustStore = trustStore;
        this.protocols = protocols;
        this.ciphers = ciphers;
        this.revokeCertificates = revokeCertificates;
        this.certRefreshIntervalMs = certRefreshIntervalMs;
    }

    @Nullable
    public KeyStoreConfig getKeyStore() {
        return keyStore;
    }

    @Nullable
    public KeyStoreConfig getTrustStore() {
        return trustStore;
    }

    @NotNull
    public Set<String> getProtocols() {
        return protocols;
    }

    @Nullable
    public Set<String> getCiphers() {
        return ciphers;
    }

    @Nullable
    public List<BigInteger> getRevokeCertificates() {
        return revokeCertificates;
    }

    @Nullable
    public Long getCertRefreshIntervalMs() {
        return certRefreshIntervalMs;
    }

    /**
     * Checks the stores, that the protocols and ciphers are supported by the JVM and that the
     * refresh interval is positive.
     */
    public void validate() {
        if (keyStore != null) {
            keyStore.validate();
        }
        if (trustStore != null) {
            trustStore.validate();
        }
        if (protocols.isEmpty()) {
            throw new IllegalArgumentException("tls protocols cannot be empty");
        }
        SSLParameters supported = supportedParameters();
        Set<String> supportedProtocols = new HashSet<>(Arrays.asList(supported.getProtocols()));
        for (String protocol : protocols) {
            if (!supportedProtocols.contains(protocol)) {
                throw new IllegalArgumentException("unsupported tls protocol " + protocol);
            }
        }
        if (ciphers != null) {
            Set<String> supportedCiphers = new HashSet<>(Arrays.asList(supported.getCipherSuites()));
            for (String cipher : ciphers) {
                if (!supportedCiphers.contains(cipher)) {
                    throw new IllegalArgumentException("unsupported tls cipher " + cipher);
                }
            }
        }
        if (certRefreshIntervalMs != null && certRefreshIntervalMs <= 0) {
            throw new IllegalArgumentException(
                    "cert-refresh-interval-ms " + certRefreshIntervalMs + " should be greater than 0");
        }
    }

    private static SSLParameters supportedParameters() {
        try {
            return SSLContext.getDefault().getSupportedSSLParameters();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("no default TLS context", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TlsConfig)) return false;
        TlsConfig that = (TlsConfig) o;
        return Objects.equals(keyStore, that.keyStore)
                && Objects.equals(trustStore, that.trustStore)
                && protocols.equals(that.protocols)
                && Objects.equals(ciphers, that.ciphers)
                && Objects.equals(revokeCertificates, that.revokeCertificates)
                && Objects.equals(certRefreshIntervalMs, that.certRefreshIntervalMs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyStore, trustStore, protocols, ciphers, revokeCertificates, certRefreshIntervalMs);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(keyStore=" + keyStore + ", trustStore=" + trustStore
                + ", protocols=" + protocols + ", ciphers=" + ciphers
                + ", revokeCertificates=" + revokeCertificates
                + ", certRefreshIntervalMs=" + certRefreshIntervalMs + ")";
    }
}
