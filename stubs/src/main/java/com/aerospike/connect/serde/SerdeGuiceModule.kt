// Stand-in for the maker's shared library class com.aerospike.connect.serde.SerdeGuiceModule
// (the library cannot be had); Jackson does the work.
package com.aerospike.connect.serde

import com.fasterxml.jackson.databind.Module
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.google.inject.AbstractModule
import com.google.inject.Provides
import com.google.inject.name.Named
import jakarta.inject.Singleton

/**
 * Provides the YAML mapper that reads the configuration and the JSON mapper of the manage
 * service, both knowing Kotlin classes and the given [modules].
 */
class SerdeGuiceModule(private val modules: List<Module>) : AbstractModule() {

    @Provides
    @Singleton
    @Named(YAML_CONFIG_MAPPER)
    fun yamlConfigMapper(): ObjectMapper = mapper(ObjectMapper(YAMLFactory()))

    @Provides
    @Singleton
    @Named(JSON_MAPPER)
    fun jsonMapper(): ObjectMapper = mapper(ObjectMapper())

    private fun mapper(mapper: ObjectMapper): ObjectMapper =
        mapper.registerModule(KotlinModule.Builder().build()).registerModules(modules)

    companion object {
        const val YAML_CONFIG_MAPPER = "com.aerospike.connect.serde.SerdeGuiceModule.yamlConfigMapper"
        const val JSON_MAPPER = "com.aerospike.connect.serde.SerdeGuiceModule.jsonMapper"
    }
}
