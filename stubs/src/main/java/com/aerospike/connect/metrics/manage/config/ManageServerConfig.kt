// Stand-in for the maker's shared library class
// com.aerospike.connect.metrics.manage.config.ManageServerConfig (the library cannot be had).
package com.aerospike.connect.metrics.manage.config

import com.aerospike.connect.tls.config.TlsServerConfig

/**
 * Where the manage server listens: HTTP on every address × port, HTTPS on every address × TLS
 * port; its resources are served under [contextPath].
 */
data class ManageServerConfig(
    val addresses: List<String>,
    val ports: List<Int>,
    val tlsConfig: TlsServerConfig?,
    val contextPath: String = "/manage/rest/v1",
)
