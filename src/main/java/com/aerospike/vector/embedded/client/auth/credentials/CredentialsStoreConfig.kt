package com.aerospike.vector.embedded.client.auth.credentials

import com.aerospike.vector.embedded.client.auth.credentials.file.FileCredentialsStoreConfig
import com.aerospike.vector.embedded.client.auth.credentials.vault.VaultCredentialsStoreConfig
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Where the database credentials are kept: a credentials file, or a Vault server. The kind is
 * told by the keys given (`credentials-file`, or `url` and `secrets-path`).
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes(
    JsonSubTypes.Type(FileCredentialsStoreConfig::class),
    JsonSubTypes.Type(VaultCredentialsStoreConfig::class),
)
/**
 * Jackson picks the subtype from the set of fields present. Input that fits neither subtype, or
 * both, fails to deserialize.
 */
interface CredentialsStoreConfig {
    fun validate()
}
