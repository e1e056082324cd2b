/*
 * Reads a YAML credentials file into a list of password credentials, using a Jackson YAML mapper
 * with the Kotlin module registered. A blank file is read as an empty YAML list.
 */
package com.aerospike.vector.embedded.client.auth.credentials.file

import com.aerospike.vector.embedded.client.auth.credentials.PasswordCredentials
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import jakarta.inject.Singleton
import java.io.File

@Singleton
class FileCredentialsParser {

    /**
     * All the Kotlin null-handling features are turned off, so explicit nulls are not replaced by
     * empty collections or default values.
     */
    private val yamlParser = ObjectMapper(YAMLFactory()).also {
        it.registerModule(
            KotlinModule.Builder()
                    .withReflectionCacheSize(512)
                    .configure(KotlinFeature.NullToEmptyCollection, false)
                    .configure(KotlinFeature.NullToEmptyMap, false)
                    .configure(KotlinFeature.NullIsSameAsDefault, false)
                    .configure(KotlinFeature.SingletonSupport, false)
                    .configure(KotlinFeature.StrictNullChecks, false)
                    .build()
        )
    }

    fun readCredentials(credentialFile: File): List<PasswordCredentials> {
        return credentialFile.let {
            val text = it.readText()
            // special handling for empty file
            if (text.trim().isNotBlank())
                text
            else "[]"
        }.let {
            // YAML that is not a list, or entries that do not match the credentials type, make
            // readValue throw to the caller.
            yamlParser.readValue(it, object : TypeReference<List<PasswordCredentials>>() {})
        }
    }
}
