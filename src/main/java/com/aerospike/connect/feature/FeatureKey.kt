/*
 * Loads a signed feature key, checks its signature and contents, and answers whether a named
 * feature is enabled. Construction does all the work: the init block reads lines up to a signature
 * marker, splits each into key and value, stores non-reserved keys as features and appends every
 * pair to a signed-content buffer. It then collects the base64 signature up to an end marker. That
 * buffer is checked against the signature with an ECDSA verifier built from the supplied public
 * key, and then the version, serial number and expiry date are checked, with any failure raised as
 * FeatureKeyException.
 */
package com.aerospike.connect.feature

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.LineNumberReader
import java.io.Reader
import java.io.StringReader
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Security
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Base64
import java.util.Date
import java.util.regex.Pattern

import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * maxKeyVersion is the highest feature-key-version accepted from the input; path appears only in
 * error messages.
 */
class FeatureKey @Throws(FeatureKeyException::class) private constructor(
    input: Reader,
    private val path: String,
    keyBase64: String,
    private val maxKeyVersion: Int
) {
    /**
     * Wrapping the input in a LineNumberReader lets lineNumber() report the line just read when a
     * parse error is thrown.
     */
    private var lines: LineNumberReader = LineNumberReader(input)
    /**
     * Holds only non-reserved keys; values are kept, but featureEnabled checks just the key.
     */
    private var features: MutableMap<String, String?> = HashMap()
    /**
     * Every key and value in file order, each followed by '$'; this is the text the signature must
     * cover.
     */
    private var signedContent: StringBuffer = StringBuffer()
    private var signature: StringBuffer = StringBuffer()
    /**
     * Built here, before the init block below runs, because property initializers execute in
     * declaration order and process needs the verifier.
     */
    private var sigVerifier: Signature = initSignatureVerifier(keyBase64)
    private var featureKeyVersion = 0
    private var serialNumber = 0
    private var validUntil: Date? = null

    @Throws(FeatureKeyException::class, FileNotFoundException::class)
    constructor(file: File) : this(FileReader(file), file.path, PROD_KEY, PROD_KEY_VERSION)

    @Throws(FeatureKeyException::class)
    constructor(contents: String, pubKeyBase64: String) : this(
        StringReader(contents),
        "<String contents>",
        pubKeyBase64,
        TEST_KEY_VERSION)

    /**
     * Runs the whole load-and-check sequence; I/O errors become FeatureKeyException naming the
     * source path.
     */
    init {
        try {
            process(lines)
        } catch (e: IOException) {
            throw FeatureKeyException(e, "unable to read feature key from %s", path)
        }
    }

    /**
     * True for any non-reserved key present, whatever its value, so a line "x false" still enables
     * x.
     */
    fun featureEnabled(feature: String): Boolean {
        return features.containsKey(feature)
    }

    /**
     * Decodes the base64 X.509 public key and readies a SHA256withECDSA verifier from the
     * BouncyCastle provider registered by the companion object; each checked JCA failure is
     * wrapped with the same message.
     */
    @Throws(FeatureKeyException::class)
    private fun initSignatureVerifier(keyBase64: String): Signature {
        return  try {
            val factory = KeyFactory.getInstance("ECDSA", "BC")
            val sigKeyDat = Base64.getDecoder().decode(keyBase64)
            val pubKeySpec = X509EncodedKeySpec(sigKeyDat)
            val pubKey = factory.generatePublic(pubKeySpec)
            val ecdsaSign = Signature.getInstance("SHA256withECDSA", "BC")
            ecdsaSign.initVerify(pubKey)
            ecdsaSign
        } catch (e: NoSuchAlgorithmException) {
            throw FeatureKeyException(e, "failed to initialize public key for feature key verification")
        } catch (e: NoSuchProviderException) {
            throw FeatureKeyException(e, "failed to initialize public key for feature key verification")
        } catch (e: InvalidKeySpecException) {
            throw FeatureKeyException(e, "failed to initialize public key for feature key verification")
        } catch (e: InvalidKeyException) {
            throw FeatureKeyException(e, "failed to initialize public key for feature key verification")
        }
    }


    /**
     * The signature can be checked only after both sections are parsed, and the fields are
     * validated only after the signature has matched.
     */
    @Throws(FeatureKeyException::class, IOException::class)
    private fun process(contents: BufferedReader) {
        parse(contents)
        verifySignature()
        checkMandatory()
        checkExpiration()
    }

    @Throws(FeatureKeyException::class, IOException::class)
    private fun parse(contents: BufferedReader) {
        parseFeatureKeys(contents)
        parseSignature(contents)
    }

    /**
     * Stops at the first line exactly equal to SIGNATURE_START, compared before trimming. The
     * version must then lie in 1..maxKeyVersion, which is 1 or 2 with the file constructor.
     */
    @Throws(FeatureKeyException::class, IOException::class)
    private fun parseFeatureKeys(reader: BufferedReader) {
        var line = reader.readLine()
        while (line != null) {
            if (line == SIGNATURE_START) break
            line = trim(line)
            if (line.isNotEmpty()) {
                parseKeyValue(line)
            }
            line = reader.readLine()
        }
        if (featureKeyVersion <= 0 || featureKeyVersion > maxKeyVersion) {
            throw FeatureKeyException("invalid feature key version in %s: expected %d, found %d",
                path, maxKeyVersion, featureKeyVersion)
        }
    }

    /**
     * Joins the trimmed non-empty lines into one base64 string. Reaching end of input without
     * SIGNATURE_END is an error, including when no start marker was seen.
     */
    @Throws(FeatureKeyException::class, IOException::class)
    private fun parseSignature(reader: BufferedReader) {
        var line = reader.readLine()
        while (line != null) {
            if (line == SIGNATURE_END) break
            line = trim(line)
            if (line.isNotEmpty()) {
                signature.append(line)
            }
            line = reader.readLine()
        }
        if (line == null) {
            throw FeatureKeyException("malformed signature in %s, line %d", path, lineNumber())
        }
    }

    /**
     * The line must split into exactly two tokens: "serial-number 42" passes and "a b c" fails.
     * processFeature runs first, so a bad value throws before anything is appended to the signed
     * content.
     */
    private fun parseKeyValue(line: String) {
        val kv = SPACE.split(line)
        if (kv.size != 2) {
            throw FeatureKeyException("invalid key value pair in %s, line %d", path, lineNumber())
        }
        val key = kv[0]
        val value = kv[1]
        processFeature(key, value)
        addToContents(key, value)
    }

    /**
     * The serial-number, feature-key-version and valid-until-date keys fill fields,
     * valid-until-version is dropped, and any other key becomes a feature whose repeat overwrites
     * the earlier value. Parse errors are rewrapped with the current line number.
     */
    private fun processFeature(key: String, value: String) {
        try {
            when (key) {
                "serial-number" -> serialNumber = value.toInt()
                "feature-key-version" -> featureKeyVersion = value.toInt()
                "valid-until-date" -> validUntil = DATE_FORMAT.parse(value)
                "valid-until-version" -> {} // accepted but ignored
                else -> features[key] = value
            }
        } catch (e: NumberFormatException) {
            throw FeatureKeyException(e, "invalid value %s for feature %s in %s, line %d", value, key, path,
                lineNumber())
        } catch (e: ParseException) {
            throw FeatureKeyException(e, "invalid value %s for feature %s in %s, line %d", value, key, path,
                lineNumber())
        }
    }

    /**
     * Drops everything from the first '#', then strips leading and trailing space and control
     * characters, so "serial-number 42  # note" becomes "serial-number 42".
     */
    private fun trim(line: String): String {
        return COMMENT.matcher(line).replaceFirst("").trim { it <= ' ' }
    }

    /**
     * For example, "serial-number" and "42" append "serial-number$42$".
     */
    private fun addToContents(key: String, value: String) {
        signedContent.
            append(key).
            append('$').
            append(value).
            append('$')
    }

    private fun verifySignature() {
        val content = signedContent.toString()
        val sig = signature.toString()
        if (!verifySignature(content, sig)) {
            throw FeatureKeyException("invalid feature key signature in %s", path)
        }
    }


    /**
     * The decoded bytes are cut before their last '$' byte: for 10 bytes with '$' at index 7,
     * bytes 0 to 6 are returned. Input with no '$', or with '$' only at index 0, is rejected.
     */
    private fun decodeSig(sigBase64: String): ByteArray {
        val sig = Base64.getDecoder().decode(sigBase64)
        var idx = sig.size - 1
        while (idx >= 0 && sig[idx] != '$'.code.toByte()) {
            idx--
        }
        if (idx <= 0) {
            throw FeatureKeyException("invalid signature format in %s", path)
        }
        return Arrays.copyOfRange(sig, 0, idx)
    }

    /**
     * An explicit "serial-number 0" also counts as missing.
     */
    private fun checkMandatory() {
        if (featureKeyVersion == 0) {
            throw FeatureKeyException("missing feature key version in %s", path)
        }
        if (serialNumber == 0) {
            throw FeatureKeyException("missing serial number in %s", path)
        }
    }

    /**
     * A key without valid-until-date never expires. Otherwise it counts as expired when its date
     * is earlier than now plus one day (86400000 ms), so a date within the next 24 hours already
     * fails.
     */
    private fun checkExpiration() {
        validUntil?: return
        val msPerDay = 86400000
        val now = System.currentTimeMillis()
        if (validUntil!!.before(Date(now + msPerDay))) {
            throw FeatureKeyException("feature key expired in %s", path)
        }
    }

    /**
     * LineNumberReader's count of lines read so far, which equals the 1-based number of the line
     * last returned.
     */
    private fun lineNumber(): Int {
        return lines.lineNumber
    }

    /**
     * Feeds the UTF-8 bytes of text and checks them against the cut signature. Under the JCA
     * Signature contract, verify resets the verifier to its state after initVerify, so the
     * verifier can be reused.
     */
    @Throws(FeatureKeyException::class)
    internal fun verifySignature(text: String, sigBase64: String): Boolean {
        val plain = text.toByteArray(Charsets.UTF_8)
        val signature = decodeSig(sigBase64)
        return try {
            sigVerifier.update(plain)
            sigVerifier.verify(signature)
        } catch (e: SignatureException) {
            throw FeatureKeyException(e, "unable to verify signature in %s", path)
        }
    }

    /**
     * Registering BouncyCastle when the class is initialized makes the "BC" provider available
     * before any constructor calls initSignatureVerifier.
     */
    companion object {
        init {
            Security.addProvider(BouncyCastleProvider())
        }

        /**
         * Base64 X.509-encoded public key that the file constructor verifies against.
         */
        private const val PROD_KEY = "MIH1MIGuBgcqhkjOPQIBMIGiAgEBMCwGByq" +
                "GSM49AQECIQD////////////////////////////////////+///8LzAGBAE" +
                "ABAEHBEEEeb5mfvncu6xVoGKVzocLBwKb/NstzijZWfKBWxb4F5hIOtp3Jq" +
                "PEZV2k+/wOEQio/Re0SKaFVBmcR9CP+xDUuAIhAP////////////////////6" +
                "6rtzmr0igO7/SXozQNkFBAgEBA0IABLX27tWRnj30mLpNc7kzfu5vzHI9NbZ" +
                "BoIRn4m3vFx3upT4MKwVKi+qX5x8i6l7HISTZPxPMDxY8oyiQJXXWs4A="

        private const val PROD_KEY_VERSION = 2
        /**
         * Version ceiling passed by the string constructor.
         */
        private const val TEST_KEY_VERSION = -99

        /**
         * Separator between key and value: one or more blank characters such as spaces and tabs.
         */
        private val SPACE = Pattern.compile("[ \\t\\f\\v]+")
        private val COMMENT = Pattern.compile("#.*")

        private const val SIGNATURE_START = "----- SIGNATURE ------------------------------------------------"
        private const val SIGNATURE_END = "----- END OF SIGNATURE -----------------------------------------"

        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
    }
}
