/*
 * Writes an RSA key pair as PEM files and a node config whose security section points at them. It
 * then starts a test node on a local database server and drives the auth and user admin services
 * over one plaintext channel. Log-in is retried until the default admin is accepted, and that
 * token goes in a Bearer Authorization header on every user admin call. The steps build on each
 * other in order: bob is added, a duplicate and a bad role are refused, roles are granted and
 * revoked, the password is changed and bob is dropped.
 */
package com.aerospike.vector.server.grpc

import com.aerospike.client.server.DatabaseServer
import com.aerospike.vector.TestNode
import com.aerospike.vector.freePort
import com.aerospike.vector.writeNodeConfig
import com.aerospike.vector.client.proto.AddUserRequest
import com.aerospike.vector.client.proto.AerospikeAuthRequest
import com.aerospike.vector.client.proto.AuthServiceGrpc
import com.aerospike.vector.client.proto.Credentials
import com.aerospike.vector.client.proto.DropUserRequest
import com.aerospike.vector.client.proto.GetUserRequest
import com.aerospike.vector.client.proto.GrantRolesRequest
import com.aerospike.vector.client.proto.PasswordCredentials
import com.aerospike.vector.client.proto.RevokeRolesRequest
import com.aerospike.vector.client.proto.UpdateCredentialsRequest
import com.aerospike.vector.client.proto.UserAdminServiceGrpc
import com.google.protobuf.Empty
import io.grpc.ManagedChannelBuilder
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.MetadataUtils
import java.io.File
import java.nio.file.Files
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

/**
 * User administration on a node with `security:` on: the default admin logs in and manages a user
 * through the client UserAdminService, each change seen by the next call and by log-in.
 */
class UserAdminJobTest {
    /**
     * Writes DER bytes as PEM: base64 in lines of 64 characters between BEGIN and END lines of the
     * given type.
     */
    private fun pem(dir: File, der: ByteArray, type: String, name: String): File = File(dir, name).apply {
        writeText("-----BEGIN $type-----\n${Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(der)}\n-----END $type-----\n")
    }

    /**
     * Builds username-and-password credentials in the form the add and update requests carry.
     */
    private fun credentials(username: String, password: String) = Credentials.newBuilder().setUsername(username)
        .setPasswordCredentials(PasswordCredentials.newBuilder().setPassword(password)).build()

    /**
     * Fails unless the call throws a gRPC status exception with exactly this code.
     */
    private fun assertStatus(code: Status.Code, call: () -> Unit) {
        assertEquals(code, assertFailsWith<StatusRuntimeException> { call() }.status.code)
    }

    @Test
    fun `the admin adds a user, changes its roles and password, and drops it`() {
        DatabaseServer.start(0).use { database ->
            val servicePort = freePort()
            val dir = Files.createTempDirectory("node").toFile()
            // A new 2048-bit pair is made each run, and both halves are written to the files named
            // in the auth-token section.
            val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            val privateKey = pem(dir, keyPair.private.encoded, "PRIVATE KEY", "private.pem")
            val publicKey = pem(dir, keyPair.public.encoded, "PUBLIC KEY", "public.pem")
            // The cache-expiry value bounds how long the failed admin log-ins below stay cached,
            // per the comment further down.
            val config = writeNodeConfig(
                File(dir, "node.yml"), database.port, servicePort,
                extra = """
                    security:
                      cache-expiry: 1000
                      auth-token:
                        private-key: ${privateKey.absolutePath}
                        public-key: ${publicKey.absolutePath}
                    """.trimIndent(),
            )
            TestNode(config).use {
                val channel = ManagedChannelBuilder.forAddress("127.0.0.1", servicePort).usePlaintext().build()
                try {
                    // Each log-in uses a fresh stub with its own 10 s deadline and returns only
                    // the token. A refused log-in throws.
                    fun logIn(username: String, password: String) =
                        AuthServiceGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS)
                            .get(AerospikeAuthRequest.newBuilder().setUsername(username).setPassword(password).build()).token

                    // The cluster principal adds the default admin once the cluster is formed; a
                    // failed log-in before that is cached for the cache expiry.
                    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
                    // Polls every 200 ms and treats any exception as not yet ready. The assertion
                    // fails the test once 20 s pass without a token.
                    var token: String? = null
                    while (token == null) {
                        token = runCatching { logIn("admin", "admin") }.getOrNull()
                        if (token == null) {
                            assertTrue(System.nanoTime() < deadline, "the default admin can't log in within 20 s")
                            Thread.sleep(200)
                        }
                    }
                    // The admin token goes in a Bearer Authorization header that is attached to
                    // every call on the users stub.
                    val headers = Metadata().apply {
                        put(Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER), "Bearer $token")
                    }
                    // withDeadlineAfter fixes one absolute deadline when the stub is made, so
                    // every call on users below must finish within 20 s of this line.
                    val users = UserAdminServiceGrpc.newBlockingStub(channel)
                        .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                        .withDeadlineAfter(20, TimeUnit.SECONDS)
                    fun roles(username: String) =
                        users.getUser(GetUserRequest.newBuilder().setUsername(username).build()).rolesList.toSet()

                    // bob starts with the read-write role only.
                    users.addUser(AddUserRequest.newBuilder().setCredentials(credentials("bob", "pw1")).addRoles("read-write").build())
                    assertStatus(Status.Code.ALREADY_EXISTS) {
                        // Adding the same username a second time is refused with ALREADY_EXISTS.
                        users.addUser(AddUserRequest.newBuilder().setCredentials(credentials("bob", "pw1")).addRoles("read-write").build())
                    }
                    assertStatus(Status.Code.INVALID_ARGUMENT) {
                        // root is not among the roles listRoles reports, so asking for it gives
                        // INVALID_ARGUMENT.
                        users.addUser(AddUserRequest.newBuilder().setCredentials(credentials("eve", "pw")).addRoles("root").build())
                    }
                    assertEquals(setOf("read-write"), roles("bob"))
                    // eve's refused add left no user behind: only admin and bob exist.
                    assertEquals(setOf("admin", "bob"), users.listUsers(Empty.getDefaultInstance()).usersList.map { it.username }.toSet())
                    assertEquals(listOf("admin", "read-write"), users.listRoles(Empty.getDefaultInstance()).rolesList.map { it.id }.sorted())

                    // Each grant and revoke is visible to the very next getUser.
                    users.grantRoles(GrantRolesRequest.newBuilder().setUsername("bob").addRoles("admin").build())
                    assertEquals(setOf("admin", "read-write"), roles("bob"))
                    users.revokeRoles(RevokeRolesRequest.newBuilder().setUsername("bob").addRoles("admin").build())
                    assertEquals(setOf("read-write"), roles("bob"))

                    // Log-in must succeed with the first password before it changes; a refusal
                    // would throw here.
                    logIn("bob", "pw1")
                    // The request names bob only inside its credentials, and the admin token
                    // authorizes it.
                    users.updateCredentials(UpdateCredentialsRequest.newBuilder().setCredentials(credentials("bob", "pw2")).build())
                    logIn("bob", "pw2")
                    // The old password is refused right after the change.
                    assertStatus(Status.Code.UNAUTHENTICATED) { logIn("bob", "pw1") }

                    users.dropUser(DropUserRequest.newBuilder().setUsername("bob").build())
                    // After the drop, getUser gives NOT_FOUND and the last password no longer logs
                    // in.
                    assertStatus(Status.Code.NOT_FOUND) { roles("bob") }
                    assertStatus(Status.Code.UNAUTHENTICATED) { logIn("bob", "pw2") }
                } finally {
                    channel.shutdownNow()
                    // The temp directory holds the keys and the config, and it is removed after
                    // the channel is closed.
                    dir.deleteRecursively()
                }
            }
        }
    }
}
