// Stand-in for the maker's shared library class com.aerospike.connect.tls.config.KeyStoreConfig
// (the library cannot be had); YAML keys are the stand-in's own (see stubs/README.md).
package com.aerospike.connect.tls.config

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File

/**
 * A key or trust store: a PKCS12 or JKS file, or PEM files (certificate chain in [storeFile],
 * private key in [keyFile]). Passwords are read from files; relative paths are resolved against
 * the configuration file's directory when the store is loaded.
 */
data class KeyStoreConfig(
    @JsonProperty("store-file", required = true)
    val storeFile: File,
    @JsonProperty("store-password-file")
    val storePasswordFile: File? = null,
    @JsonProperty("key-password-file")
    val keyPasswordFile: File? = null,
    @JsonProperty("store-type")
    val storeType: StoreType? = null,
    @JsonProperty("key-file")
    val keyFile: File? = null,
) {
    enum class StoreType { PKCS12, JKS, PEM }

    /**
     * The configured store type, else the one its file extension names (PKCS12 by default).
     */
    val effectiveStoreType: StoreType
        get() = storeType ?: when (storeFile.extension.lowercase()) {
            "jks" -> StoreType.JKS
            "pem", "crt", "cer" -> StoreType.PEM
            else -> StoreType.PKCS12
        }

    fun validate() {
        require(storeFile.path.isNotBlank()) { "store-file cannot be blank" }
        require(keyFile == null || effectiveStoreType == StoreType.PEM) { "key-file is only used with PEM stores" }
    }
}
