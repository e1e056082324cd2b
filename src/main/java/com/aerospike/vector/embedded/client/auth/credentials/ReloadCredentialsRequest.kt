package com.aerospike.vector.embedded.client.auth.credentials

/**
 * An event to trigger a reload of user credentials.
 */
class ReloadCredentialsRequest
