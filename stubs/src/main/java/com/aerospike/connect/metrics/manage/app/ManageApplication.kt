// Stand-in for the maker's shared library class
// com.aerospike.connect.metrics.manage.app.ManageApplication (the library cannot be had);
// Jersey serves the resources.
package com.aerospike.connect.metrics.manage.app

import com.aerospike.connect.serde.SerdeGuiceModule
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.name.Names
import jakarta.ws.rs.ext.ContextResolver
import org.glassfish.jersey.jackson.JacksonFeature
import org.glassfish.jersey.server.ResourceConfig
import org.glassfish.jersey.server.ServerProperties

/**
 * The Jersey application of the manage server: the resources of the listed packages, written as
 * JSON by the JSON mapper of [SerdeGuiceModule]. Resources reach the program's services through
 * [injector].
 */
class ManageApplication : ResourceConfig() {
    init {
        packages(*ManageServiceLister.resourcePackages.toTypedArray())
        register(JacksonFeature.withoutExceptionMappers())
        val mapper = injector.getInstance(
            Key.get(ObjectMapper::class.java, Names.named(SerdeGuiceModule.JSON_MAPPER))
        )
        // An object, not a lambda: Jersey reads the resolved type (ObjectMapper) from its interface.
        register(object : ContextResolver<ObjectMapper> {
            override fun getContext(type: Class<*>?): ObjectMapper = mapper
        })
        property(ServerProperties.WADL_FEATURE_DISABLE, true)
    }

    companion object {
        @JvmStatic
        @Volatile
        lateinit var injector: Injector
    }
}
