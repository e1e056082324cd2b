// Stand-in for the maker's shared library class com.aerospike.connect.tls.pem.BouncyCastlePemParser
// (the library cannot be had); BouncyCastle does the parsing.
package com.aerospike.connect.tls.pem

import java.io.File
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMEncryptedKeyPair
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder
import org.bouncycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo

/**
 * Reads keys from PEM files: public keys (also from a key pair or a certificate) and private keys
 * (PKCS#8, PKCS#1 or SEC1, also encrypted with [password]).
 */
class BouncyCastlePemParser {
    init {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(BouncyCastleProvider())
        }
    }

    private val converter = JcaPEMKeyConverter().setProvider(BouncyCastleProvider.PROVIDER_NAME)

    fun parsePublicKey(file: File, password: CharArray?): PublicKey =
        when (val pem = readObject(file)) {
            is SubjectPublicKeyInfo -> converter.getPublicKey(pem)
            is X509CertificateHolder -> converter.getPublicKey(pem.subjectPublicKeyInfo)
            is PEMKeyPair -> converter.getKeyPair(pem).public
            is PEMEncryptedKeyPair -> converter.getKeyPair(pem.decryptKeyPair(pemDecryptor(file, password))).public
            else -> throw IllegalArgumentException("no public key in $file")
        }

    fun parsePrivateKey(file: File, password: CharArray?): PrivateKey =
        when (val pem = readObject(file)) {
            is PrivateKeyInfo -> converter.getPrivateKey(pem)
            is PEMKeyPair -> converter.getKeyPair(pem).private
            is PEMEncryptedKeyPair -> converter.getKeyPair(pem.decryptKeyPair(pemDecryptor(file, password))).private
            is PKCS8EncryptedPrivateKeyInfo -> converter.getPrivateKey(
                pem.decryptPrivateKeyInfo(
                    JceOpenSSLPKCS8DecryptorProviderBuilder().setProvider(BouncyCastleProvider.PROVIDER_NAME)
                        .build(requirePassword(file, password))
                )
            )
            else -> throw IllegalArgumentException("no private key in $file")
        }

    private fun readObject(file: File): Any? = PEMParser(file.reader()).use { it.readObject() }

    private fun pemDecryptor(file: File, password: CharArray?) =
        JcePEMDecryptorProviderBuilder().setProvider(BouncyCastleProvider.PROVIDER_NAME).build(requirePassword(file, password))

    private fun requirePassword(file: File, password: CharArray?): CharArray =
        requireNotNull(password) { "key in $file is encrypted and no password is given" }
}
