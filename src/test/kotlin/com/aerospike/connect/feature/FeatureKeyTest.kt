/*
 * Tests that FeatureKey rejects a key file with a FeatureKeyException in three cases: no signature
 * block, a signature made with a freshly generated key, and a missing version line. Each test
 * writes the file text to a temporary file and checks that the exception message contains the
 * expected phrase.
 */
package com.aerospike.connect.feature

import java.io.File
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import kotlin.io.path.createTempFile
import kotlin.io.path.writeText
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.test.assertContains

/**
 * The licence check refuses every key file that was not signed with the product key.
 */
class FeatureKeyTest {
    /**
     * Each call writes the text to a new temporary file with a .conf suffix and returns it as a
     * File.
     */
    private fun keyFile(text: String): File = createTempFile("features", ".conf").apply { writeText(text) }.toFile()

    /**
     * The signature block starts with this line in the key file, and the line in end closes it.
     */
    private val start = "----- SIGNATURE ------------------------------------------------"
    private val end = "----- END OF SIGNATURE -----------------------------------------"

    @Test
    fun `an unsigned key file is refused`() {
        val e = assertThrows<FeatureKeyException> {
            FeatureKey(keyFile("feature-key-version 2\nserial-number 1\nvector-service true\n"))
        }
        assertContains(e.message!!, "malformed signature")
    }

    @Test
    fun `a key file signed with another key is refused`() {
        // The signed content is the file's key lines with each separator written as '$'.
        val content = "feature-key-version\$2\$serial-number\$1\$vector-service\$true\$"
        // A fresh key pair on the secp256k1 curve gives a signature that is well formed but does
        // not come from the product key.
        val pair = KeyPairGenerator.getInstance("EC", BouncyCastleProvider()).apply { initialize(ECGenParameterSpec("secp256k1")) }
            .generateKeyPair()
        val sig = Signature.getInstance("SHA256withECDSA", BouncyCastleProvider()).run {
            initSign(pair.private)
            update(content.toByteArray())
            sign()
        }
        // A '$' byte is appended after the signature bytes before the Base64 encoding.
        val sigBase64 = Base64.getEncoder().encodeToString(sig + '$'.code.toByte())
        val e = assertThrows<FeatureKeyException> {
            FeatureKey(keyFile("feature-key-version 2\nserial-number 1\nvector-service true\n$start\n$sigBase64\n$end\n"))
        }
        // Only the word signature is checked, so any signature-related refusal message passes.
        assertContains(e.message!!, "signature")
    }

    @Test
    fun `a key file without the mandatory version is refused`() {
        val e = assertThrows<FeatureKeyException> {
            // The version line is left out while a signature block is present, and the refusal
            // must report the version.
            FeatureKey(keyFile("serial-number 1\nvector-service true\n$start\nAAAA\n$end\n"))
        }
        assertContains(e.message!!, "invalid feature key version")
    }
}
