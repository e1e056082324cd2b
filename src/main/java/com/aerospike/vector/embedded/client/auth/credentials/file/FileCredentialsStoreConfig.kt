/*
 * Settings for the file credentials store. Validation checks that the file exists, that the poll
 * interval is positive and that the file contents parse.
 */
package com.aerospike.vector.embedded.client.auth.credentials.file

import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStoreConfig
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File

data class FileCredentialsStoreConfig(
    @JsonProperty("credentials-file")
    val credentialsFile: File,
    @JsonProperty("change-poll-interval")
    val changePollInterval: Long = 10_000
) : CredentialsStoreConfig {
    override fun validate() {
        credentialsFile.let {
            require(it.exists() && it.isFile) {
                "unknown file $it"
            }
        }

        require(changePollInterval > 0) {
            "credentials file change poll interval should be > 0"
        }

        // Parses the file once and discards the result, so malformed YAML fails validation.
        FileCredentialsParser().readCredentials(credentialsFile)
    }
}
