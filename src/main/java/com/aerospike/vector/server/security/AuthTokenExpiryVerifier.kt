package com.aerospike.vector.server.security

import com.auth0.jwt.JWTVerifier
import com.auth0.jwt.exceptions.IncorrectClaimException
import com.auth0.jwt.exceptions.TokenExpiredException
import com.auth0.jwt.impl.ExpectedCheckHolder
import com.auth0.jwt.interfaces.Claim
import com.auth0.jwt.interfaces.DecodedJWT
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.function.BiPredicate

/**
 * Re-checks only the expiry of a token that the full verifier already accepted, so cached tokens
 * can be served without repeating the signature and issuer checks.
 */
class AuthTokenExpiryVerifier {

    /**
     * The claim checks applied by [verify]. Only the expiry ('exp') claim is checked.
     */
    private val expectedChecks: List<ExpectedCheckHolder>
    private val clock: Clock

    constructor(baseVerification: JWTVerifier.BaseVerification, clock: Clock) {
        this.clock = clock
        // Reuses the 'exp' leeway configured on the base verification, so cached tokens and fresh
        // verification share the same expiry tolerance.
        val expiresAtLeeway: Long = baseVerification.getLeewayFor("exp")
        expectedChecks = listOf(constructExpectedCheck(
            "exp",
            { claim, _ -> assertValidInstantClaim("exp", claim, expiresAtLeeway, true) }
        ))
    }

    fun verify(jwt: DecodedJWT) {
        for (expectedCheck in expectedChecks) {
            val claimName = expectedCheck.getClaimName()

            val claim = jwt.getClaim(claimName)

            // A failing expiry check throws TokenExpiredException from inside the check, so this
            // false branch is reached only by checks that return false.
            val isValid = expectedCheck.verify(claim, jwt)
            if (!isValid) {
                throw IncorrectClaimException(
                    "The Claim '%s' value doesn't match the required one.".format(claimName),
                    claimName,
                    claim,
                );
            }
        }
    }

    private fun constructExpectedCheck(
        claimName: String,
        check: BiPredicate<Claim, DecodedJWT>
    ): ExpectedCheckHolder {
        return object : ExpectedCheckHolder {
            override fun getClaimName(): String {
                return claimName
            }

            override fun verify(claim: Claim, decodedJWT: DecodedJWT): Boolean {
                return check.test(claim, decodedJWT)
            }
        }
    }

    /**
     * Checks an instant claim against the current time of [clock], truncated to seconds.
     *
     * @param claimName The name of the JWT Claim being verified.
     * @param claim The JWT Claim being verified.
     * @param leeway The number of seconds of leeway allowed when comparing the claim value.
     * @param shouldBeFuture Whether the claim value has to lie in the future or the past. If it's in the future, we're
     * verifying the expiration date. If it's in the past, we're verifying the 'nbf' value.
     * @return true if the claim value is valid or absent; otherwise an exception is thrown.
     */
    private fun assertValidInstantClaim(
        claimName: String,
        claim: Claim,
        leeway: Long,
        shouldBeFuture: Boolean,
    ): Boolean  {
        val claimVal: Instant? = claim.asInstant()
        // Truncating to whole seconds matches the second precision of JWT instants, so a token
        // expiring at 10:00:00 still passes at 10:00:00.9.
        val now: Instant = clock.instant().truncatedTo(ChronoUnit.SECONDS)
        val isValid = if (shouldBeFuture) {
            //Expiration Date
            assertInstantIsFuture(claimVal, leeway, now)
        } else {
            assertInstantIsPast(claimVal, leeway, now)
        }
        if (isValid) {
            return true
        }
        if (shouldBeFuture) {
            throw TokenExpiredException("The Token has expired on $claimVal.", claimVal)
        } else {
            throw IncorrectClaimException("The Token can't be used before $claimVal.", claimName, claim)
        }
    }

    private fun assertInstantIsFuture(
        claimVal: Instant?,
        leeway: Long,
        now: Instant
    ): Boolean {
        // Valid while now minus leeway is not after the claim: with exp 100 s, leeway 5 and now
        // 104, 99 is not after 100, so it passes. A missing claim also passes.
        return claimVal == null || !now.minus(Duration.ofSeconds(leeway)).isAfter(claimVal)
    }

    private fun assertInstantIsPast(
        claimVal: Instant?,
        leeway: Long,
        now: Instant
    ): Boolean {
        // Mirrors the expiry rule for a not-before claim: the claim may lie up to the leeway past
        // now.
        return claimVal == null || !now.plus(Duration.ofSeconds(leeway)).isBefore(claimVal)
    }
}
