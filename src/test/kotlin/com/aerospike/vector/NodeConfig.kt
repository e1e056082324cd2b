package com.aerospike.vector

import java.io.File
import java.net.ServerSocket

/** A port free on this machine when asked. */
fun freePort(): Int = ServerSocket(0).use { it.localPort }

/**
 * Writes to [file] the config of node [nodeId] of `test-cluster` on 127.0.0.1: client gRPC on
 * [servicePort], interconnect on [interconnectPort], short heartbeats, the database stand-in on
 * [databasePort] as storage, followed by the top-level YAML sections in [extra]; [nodeRoles] (a YAML
 * list) replaces the default roles, and [seedPorts] are other nodes' interconnect ports to seed.
 */
fun writeNodeConfig(
    file: File,
    databasePort: Int,
    servicePort: Int,
    interconnectPort: Int = freePort(),
    nodeId: String = "a1",
    extra: String = "",
    nodeRoles: String? = null,
    seedPorts: List<Int> = emptyList(),
): File = file.apply {
    writeText(
        """
        |cluster:
        |  cluster-name: test-cluster
        |  node-id: $nodeId${nodeRoles?.let { "\n  node-roles: $it" } ?: ""}
        |service:
        |  ports:
        |    $servicePort:
        |      addresses: [127.0.0.1]
        |interconnect:
        |  ports:
        |    $interconnectPort:
        |      addresses: [127.0.0.1]
        |heartbeat:
        |  interval: 250
        |  timeout: 2000${if (seedPorts.isEmpty()) "" else seedPorts.joinToString(", ", "\n  seeds: [", "]") { "{address: 127.0.0.1, port: $it}" }}
        |storage:
        |  seeds:
        |    - 127.0.0.1:
        |        port: $databasePort
        |feature-key-file: features.conf
        |
        """.trimMargin() + extra
    )
}
