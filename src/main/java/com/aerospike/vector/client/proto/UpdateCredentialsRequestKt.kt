/*
 * Provides a builder scope for UpdateCredentialsRequest with a single credentials message field,
 * read and written on the wrapped builder. Instances come from _create and are finished by _build,
 * called by updateCredentialsRequest and copy.
 */
package com.aerospike.vector.client.proto

public object UpdateCredentialsRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.UpdateCredentialsRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.UpdateCredentialsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.UpdateCredentialsRequest = _builder.build()

    /**
     * Reading unset credentials gives the default Credentials instance, not null; check
     * hasCredentials or use credentialsOrNull instead.
     */
    public var credentials: com.aerospike.vector.client.proto.Credentials
      @JvmName("getCredentials")
      get() = _builder.getCredentials()
      @JvmName("setCredentials")
      set(value) {
        _builder.setCredentials(value)
      }
    public fun clearCredentials() {
      _builder.clearCredentials()
    }
    /**
     * @return Whether the credentials field is set.
     */
    public fun hasCredentials(): kotlin.Boolean {
      return _builder.hasCredentials()
    }
  }
}
