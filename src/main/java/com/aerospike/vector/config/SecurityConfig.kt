/*
 * Groups the optional credentials-store and auth-token settings, and validate() requires that they
 * appear together before validating each one.
 */
package com.aerospike.vector.config

import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStoreConfig
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurityConfig(
    @JsonProperty("credentials-store")
    val credentialsStoreConfig: CredentialsStoreConfig? =null,
    @JsonProperty("auth-token")
    val authTokenConfig: AuthTokenConfig? = null
) {
    /**
     * Reads only the credentials store, so it matches whether auth-token is present only once
     * validate() has passed.
     */
    val isSecurityEnabled: Boolean
        get() = credentialsStoreConfig != null

    fun validate() {
        require((credentialsStoreConfig != null && authTokenConfig != null) || (credentialsStoreConfig == null && authTokenConfig == null)) {
            "Both credentials-store and auth-token need to specified"
        }

        credentialsStoreConfig?.validate()
        authTokenConfig?.validate()
    }
}
