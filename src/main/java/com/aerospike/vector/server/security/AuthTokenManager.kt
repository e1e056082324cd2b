/*
 * Issues and verifies RS256-signed tokens using the RSA key pair read from the security
 * configuration. Construction builds a full verifier and an expiry-only verifier that share one
 * UTC clock and the same leeway settings, plus a cache of decoded tokens keyed by the raw token
 * string. verifyToken serves cache hits after rechecking only expiry, and otherwise runs full
 * verification and caches the result. Verification failures are recorded in the error registry.
 * Closing the cache's maintenance thread waits for a shutdown event from the bus this instance
 * subscribes to.
 */
package com.aerospike.vector.server.security

import com.aerospike.vector.common.close
import com.aerospike.connect.io.readPassword
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.tls.pem.BouncyCastlePemParser
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.event.ShutdownEvent
import com.auth0.jwt.JWT
import com.auth0.jwt.JWTVerifier
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTCreationException
import com.auth0.jwt.exceptions.JWTVerificationException
import com.auth0.jwt.interfaces.DecodedJWT
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.Scheduler
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

@Singleton
class AuthTokenManager @Inject constructor(
    vectorDbConfig: VectorDbConfig,
    private val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any?>,
) {

    companion object {
        private const val ISSUER = "aerospike"
        private val logger = KotlinLogging.logger {}
    }

    /**
     * Runs the cache's scheduled cleanup, so expired entries are removed even when the cache sees
     * no traffic. It is a daemon thread, so it does not keep the JVM alive.
     */
    private val maintenanceScheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "AuthTokenManager").apply {
            isDaemon = true
        }
    }

    private var expiryVerifier: AuthTokenExpiryVerifier


    private val verifier: JWTVerifier
    private val algorithm: Algorithm

    private val tokenExpiryMillis:Long

    private val verifiedTokenCache: Cache<String, DecodedJWT>

    init {

        // This fails with a null-pointer exception when security is not configured, so the class
        // is only usable when security is set up.
        val securityConfig = vectorDbConfig.securityConfig!!
        val authConfiguration = securityConfig.authTokenConfig

        val pemParser = BouncyCastlePemParser()

        val publicKeyPemStr = (authConfiguration.publicKey)
        val publicKeyPassword = (authConfiguration.publicKeyPassword)?.readPassword()?.toCharArray()
        // The cast throws ClassCastException if the PEM holds a non-RSA key.
        val publicKey = pemParser.parsePublicKey(publicKeyPemStr, publicKeyPassword) as RSAPublicKey



        val privateKeyPemStr  = authConfiguration.privateKey
        val privateKeyPassword = (authConfiguration.privateKeyPassword)?.readPassword()?.toCharArray()
        val privateKey = pemParser.parsePrivateKey(privateKeyPemStr, privateKeyPassword) as RSAPrivateKey

        tokenExpiryMillis = authConfiguration.tokenExpiryMillis

        algorithm = Algorithm.RSA256(publicKey, privateKey)

        val clock = Clock.systemUTC()
        // The cast exposes both the build(clock) overload and the leeway lookup that the expiry
        // verifier reads.
        val baseVerification = JWT.require(algorithm)
            .withIssuer(ISSUER) as JWTVerifier.BaseVerification

        verifier = baseVerification.build(clock)

        expiryVerifier = AuthTokenExpiryVerifier(baseVerification, clock)

        // Entries live for tokenExpiryMillis from insertion, not from issue. For example, with a
        // 60 s expiry, a token first verified 50 s after issue stays cached until 110 s even
        // though its exp is at 60 s. That is why cache hits are rechecked for expiry.
        verifiedTokenCache = Caffeine.newBuilder()
            .expireAfterWrite(Duration.ofMillis(tokenExpiryMillis))
            .scheduler(Scheduler.forScheduledExecutorService(maintenanceScheduler))
            .build()
        eventBus.subscribe(this)
    }

    fun verifyToken(token: String): DecodedJWT {
        try {
            // A hit happens only for an identical token string.
            val existingDecodedToken = verifiedTokenCache.getIfPresent(token)
            if (existingDecodedToken != null) {
                try {
                    expiryVerifier.verify(existingDecodedToken)
                    return existingDecodedToken
                } catch (exception: Exception) {

                    // Invalidate on exception, otherwise the cached token keeps failing until it is
                    // evicted after the configured auth token expiry time.
                    verifiedTokenCache.invalidate(token)
                    throw exception
                }
            }
            // This throws on a bad signature, wrong issuer or an expired token, and nothing is
            // cached in that case.
            val decodedToken = verifier.verify(token)
            verifiedTokenCache.put(token, decodedToken)
            return decodedToken
        } catch (exception: JWTVerificationException) {
            // This also catches expiry failures on cache hits, since both exceptions thrown by the
            // expiry verifier are JWTVerificationException subtypes.
            errorRegistry.record(exception)
            throw exception
        }
    }

    fun issue(subject: String): String {
        try {
            val now = Instant.now()
            return JWT.create()
                .withIssuer(ISSUER)
                .withIssuedAt(now)
                .withExpiresAt(now.plusMillis(tokenExpiryMillis))
                .withSubject(subject)
                .sign(algorithm)
        } catch (exception: JWTCreationException) {
            logger.error(exception) { "error occurred while generating token" }
            throw exception
        }
    }

    /**
     * This is called by the event bus when a ShutdownEvent is published, because init subscribes
     * this instance.
     */
    @Handler
    private fun onShutdown(ignored: ShutdownEvent) {
        maintenanceScheduler.close()
    }

}
