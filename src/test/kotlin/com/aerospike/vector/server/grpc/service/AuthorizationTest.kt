/*
 * Builds a Guice injector from the TLS, metrics, event bus, embedded client, storage and gRPC
 * security modules, plus bindings for config, node id and named strings. It serves the auth
 * service and the user admin service on a local Netty port, with user admin behind the named
 * authorization interceptor. Properties and the init block run in textual order, and that order
 * matters: the database starts before the client config reads its port, and the keys are written
 * before the security config takes their paths. A one-member cluster is published before the two
 * users are added. With a per-class lifecycle, all tests share one server, channel and user set,
 * and stop tears them down after the last test.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.client.server.DatabaseServer
import com.aerospike.connect.aerospike.config.AerospikeClientSeedConfig
import com.aerospike.connect.metrics.inject.MetricsGuiceModule
import com.aerospike.connect.tls.inject.TlsGuiceModule
import com.aerospike.vector.auth.AuthService
import com.aerospike.vector.auth.AuthenticatedUserContext
import com.aerospike.vector.auth.NoUserContext
import com.aerospike.vector.auth.config.AuthTokenConfig
import com.aerospike.vector.auth.config.SecurityConfig
import com.aerospike.vector.auth.credentials.PasswordCredentials
import com.aerospike.vector.client.proto.AerospikeAuthRequest
import com.aerospike.vector.client.proto.AuthServiceGrpc
import com.aerospike.vector.client.proto.UserAdminServiceGrpc
import com.aerospike.vector.cluster.ClusterEpoch
import com.aerospike.vector.cluster.ClusterId
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.embedded.client.config.ClientPolicyConfig
import com.aerospike.vector.embedded.client.config.VectorDbEmbeddedClientConfig
import com.aerospike.vector.embedded.client.inject.VectorDbEmbeddedClientGuiceModule
import com.aerospike.vector.eventbus.inject.EventBusGuiceModule
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.InternalExchangeSuccessful
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.security.inject.GrpcSecurityGuiceModule
import com.aerospike.vector.storage.inject.AerospikeStorageGuiceModule
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.google.inject.AbstractModule
import com.google.inject.Guice
import com.google.inject.Key
import com.google.inject.TypeLiteral
import com.google.inject.name.Names
import com.google.protobuf.Empty
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.netty.NettyChannelBuilder
import io.grpc.netty.NettyServerBuilder
import io.grpc.stub.MetadataUtils
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.time.Instant
import java.util.Base64
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking
import net.engio.mbassy.bus.MBassador
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/**
 * Log-in and authorization with security on, wired by the security modules as the server wires them:
 * users in the key-value store on the database stand-in, tokens signed with a key pair made here,
 * the client services behind the authorization interceptor on a local gRPC port.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AuthorizationTest {
    /**
     * Started first, because the client seed config below reads its port.
     */
    private val database = DatabaseServer.start(0)
    private val keyDir: File = Files.createTempDirectory("auth-keys").toFile()
    /**
     * Made before securityConfig, which writes both halves into keyDir as PEM files.
     */
    private val keyPair = rsaKeyPair()

    /**
     * Only the auth-token section is set, and it points at the pair generated above.
     */
    private val securityConfig = SecurityConfig(
        AuthTokenConfig(
            privateKey = pem(keyPair.private.encoded, "PRIVATE KEY", "private.pem"),
            publicKey = pem(keyPair.public.encoded, "PUBLIC KEY", "public.pem"),
        )
    )

    /**
     * manage is null. The cluster has node id 1 and the name test-cluster, the same name given to
     * the metrics module and the named binding.
     */
    private val vectorDbConfig = VectorDbConfig(
        service = ServiceConfig(),
        manage = null,
        interconnect = InterconnectConfig(),
        cluster = ClusterConfig(nodeId = NodeId(1), clusterName = "test-cluster"),
        vectorDbEmbeddedClientConfig = VectorDbEmbeddedClientConfig(
            mapOf("127.0.0.1" to AerospikeClientSeedConfig(database.port))
        ),
        securityConfig = securityConfig,
    )

    /**
     * The security config goes to GrpcSecurityGuiceModule and is also bound as an instance below.
     */
    private val injector = Guice.createInjector(
        TlsGuiceModule(),
        MetricsGuiceModule(10, "test-cluster"),
        EventBusGuiceModule(),
        VectorDbEmbeddedClientGuiceModule(ClientPolicyConfig()),
        AerospikeStorageGuiceModule(),
        GrpcSecurityGuiceModule(securityConfig),
        object : AbstractModule() {
            override fun configure() {
                bind(VectorDbConfig::class.java).toInstance(vectorDbConfig)
                bind(SecurityConfig::class.java).toInstance(securityConfig)
                bind(VectorDbEmbeddedClientConfig::class.java).toInstance(vectorDbConfig.vectorDbEmbeddedClientConfig)
                // Node 1 is bound both plain and under the selfNodeId name, matching the cluster
                // config and the single member published in init.
                bind(NodeId::class.java).toInstance(NodeId(1))
                bind(NodeId::class.java).annotatedWith(Names.named("com.aerospike.vector.selfNodeId")).toInstance(NodeId(1))
                // The metadata namespace is avs-meta, and the working directory is the current
                // directory.
                bind(String::class.java).annotatedWith(Names.named("com.aerospike.vector.metadataNamespace")).toInstance("avs-meta")
                bind(String::class.java).annotatedWith(Names.named("com.aerospike.vector.clusterName")).toInstance("test-cluster")
                bind(String::class.java)
                    .annotatedWith(Names.named("com.aerospike.connect.outbound.io.FilePathResolver.workingDirectory"))
                    .toInstance(".")
            }
        },
    )

    private val authService = injector.getInstance(AuthService::class.java)
    private val grpcAuthService = injector.getInstance(GrpcAuthService::class.java)

    /**
     * Port 0 lets the OS choose a free port, and the channel reads it back from server.port.
     */
    private val server = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", 0))
        .addService(grpcAuthService)
        .addService(
            ServerInterceptors.intercept(
                injector.getInstance(GrpcUserAdminService::class.java),
                injector.getInstance(
                    Key.get(
                        ServerInterceptor::class.java,
                        Names.named(GrpcSecurityGuiceModule.AUTHORIZATION_SERVER_INTERCEPTOR_ANNOTATION)
                    )
                ),
            )
        )
        .build()
        .start()

    private val channel: ManagedChannel =
        NettyChannelBuilder.forAddress("127.0.0.1", server.port).usePlaintext().build()

    init {
        // This node alone forms a valid cluster, so the auth service accepts log-ins and changes.
        injector.getInstance(ExchangeClusterStateService::class.java)
        // The bus is looked up by its generic type through a TypeLiteral. The event carries an
        // epoch of cluster 1 with node 1 as its only member and no exchange payloads.
        injector.getInstance(Key.get(object : TypeLiteral<MBassador<Any>>() {})).publish(
            InternalExchangeSuccessful(
                ClusterState(ClusterEpoch(ClusterId(1), members = listOf(NodeId(1)))),
                emptyMap(),
            )
        )
        // Both users are added directly through AuthService rather than over gRPC: ops with admin
        // and app with read-write.
        runBlocking {
            authService.addUser(PasswordCredentials("ops", "ops-secret"), setOf("admin"))
            authService.addUser(PasswordCredentials("app", "app-secret"), setOf("read-write"))
        }
    }

    @AfterAll
    fun stop() {
        // The channel closes first, then the server, then the database, the reverse of their start
        // order.
        channel.shutdownNow()
        server.shutdownNow()
        database.close()
        keyDir.deleteRecursively()
    }

    private fun rsaKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun pem(der: ByteArray, type: String, name: String): File = File(keyDir, name).apply {
        writeText("-----BEGIN $type-----\n${Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(der)}\n-----END $type-----\n")
    }

    /**
     * Sends no deadline and no header, because log-in is not behind the interceptor.
     */
    private fun logIn(username: String, password: String): String =
        AuthServiceGrpc.newBlockingStub(channel)
            .get(AerospikeAuthRequest.newBuilder().setUsername(username).setPassword(password).build())
            .token

    /** Lists the users as an admin call, sending [authorization] as the Authorization header. */
    private fun listUsers(authorization: String?): List<String> {
        // A null authorization sends no header at all, which the first test uses for the
        // missing-token case.
        val headers = Metadata()
        if (authorization != null) {
            headers.put(Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER), authorization)
        }
        return UserAdminServiceGrpc.newBlockingStub(channel)
            .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
            .listUsers(Empty.getDefaultInstance())
            .usersList.map { it.username }
    }

    private fun assertStatus(code: Status.Code, call: () -> Unit) {
        assertEquals(code, assertFailsWith<StatusRuntimeException> { call() }.status.code)
    }

    @Test
    fun `the interceptor refuses a call without a Bearer token or with a bad signature`() {
        // A missing header, then a Basic scheme instead of Bearer; both give UNAUTHENTICATED.
        assertStatus(Status.Code.UNAUTHENTICATED) { listUsers(null) }
        assertStatus(Status.Code.UNAUTHENTICATED) { listUsers("Basic b3BzOm9wcy1zZWNyZXQ=") }

        // A second key pair the server never saw signs the token. Its issue and expiry times are
        // current, so the refusal cannot come from expiry.
        val forged = rsaKeyPair()
        val forgedToken = JWT.create()
            .withIssuer("aerospike")
            .withSubject("ops")
            .withIssuedAt(Instant.now())
            .withExpiresAt(Instant.now().plusSeconds(60))
            .sign(Algorithm.RSA256(forged.public as RSAPublicKey, forged.private as RSAPrivateKey))
        assertStatus(Status.Code.UNAUTHENTICATED) { listUsers("Bearer $forgedToken") }
    }

    @Test
    fun `log-in with the stored password gives a token the interceptor accepts, a wrong one none`() {
        val token = logIn("ops", "ops-secret")
        // Removing admin makes the check hold whether or not a default admin user is also listed.
        assertEquals(setOf("ops", "app"), listUsers("Bearer $token").toSet() - "admin")

        // A wrong password and an unknown user both give UNAUTHENTICATED, so a client cannot tell
        // the two apart.
        assertStatus(Status.Code.UNAUTHENTICATED) { logIn("ops", "wrong") }
        assertStatus(Status.Code.UNAUTHENTICATED) { logIn("nobody", "ops-secret") }

        // An accepted token of a user without the admin role reaches the role check.
        val appToken = logIn("app", "app-secret")
        // app authenticates but lacks admin, so the call is PERMISSION_DENIED rather than
        // UNAUTHENTICATED.
        assertStatus(Status.Code.PERMISSION_DENIED) { listUsers("Bearer $appToken") }
    }

    @Test
    fun `checkAccess refuses a user without the role`() = runBlocking {
        // app holds read-write, so this call returns without throwing.
        grpcAuthService.checkAccess(AuthenticatedUserContext("app"), "test", GrpcAuthService.READ_WRITE_ROLE_SET)

        assertStatus(Status.Code.PERMISSION_DENIED) {
            // ops holds admin but not read-write, and the check does not let admin stand in for
            // read-write.
            runBlocking { grpcAuthService.checkAccess(AuthenticatedUserContext("ops"), "test", GrpcAuthService.READ_WRITE_ROLE_SET) }
        }
        assertStatus(Status.Code.PERMISSION_DENIED) {
            // A call with no user context is denied with PERMISSION_DENIED.
            runBlocking { grpcAuthService.checkAccess(NoUserContext, "test", GrpcAuthService.READ_WRITE_ROLE_SET) }
        }
        assertStatus(Status.Code.PERMISSION_DENIED) {
            // checkHasRoles works the same way for the admin set, and app lacks admin.
            runBlocking { grpcAuthService.checkHasRoles(AuthenticatedUserContext("app"), GrpcAuthService.ADMIN_ROLE_SET) }
        }
    }
}
