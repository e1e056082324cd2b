/*
 * Starts a local database server and a test node with a free service port. It then calls the About
 * service over a plaintext gRPC channel and checks the reported version against
 * AboutConnector.version. The channel is shut down in a finally block, so a failed call does not
 * leave it open.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.client.server.DatabaseServer
import com.aerospike.connect.logging.AboutConnector
import com.aerospike.vector.TestNode
import com.aerospike.vector.VectorDbStatus
import com.aerospike.vector.freePort
import com.aerospike.vector.writeNodeConfig
import com.aerospike.vector.client.proto.AboutRequest
import com.aerospike.vector.client.proto.AboutServiceGrpc
import io.grpc.ManagedChannelBuilder
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

/**
 * A node started from a config without `security:` answers the client About service on its
 * service port.
 */
class GrpcVectorDbServerTest {
    @Test
    fun `about service answers with the server version`() {
        DatabaseServer.start(0).use { database ->
            val servicePort = freePort()
            val dir = Files.createTempDirectory("node").toFile()
            val config = writeNodeConfig(File(dir, "node.yml"), database.port, servicePort)
            TestNode(config).use {
                // The started flag is checked first, so a failure points at startup rather than at
                // the call.
                assertTrue(VectorDbStatus.started.get())
                val channel = ManagedChannelBuilder.forAddress("127.0.0.1", servicePort).usePlaintext().build()
                try {
                    // A 10 s deadline stops the blocking call from hanging if the node never
                    // answers.
                    val response = AboutServiceGrpc.newBlockingStub(channel)
                        .withDeadlineAfter(10, TimeUnit.SECONDS)
                        .get(AboutRequest.getDefaultInstance())
                    assertEquals(AboutConnector.version, response.version)
                } finally {
                    channel.shutdownNow()
                }
            }
        }
    }
}
