/*
 * Serves read-only JSON views of index state under /index: definitions, the index log and pending
 * batch metadata, each passed straight from IndexService.
 */
package com.aerospike.vector.metrics.manage.service

import com.aerospike.connect.metrics.manage.app.ManageApplication
import com.aerospike.vector.index.BatchIndexMetadata
import com.aerospike.vector.index.IndexLogEntryList
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.toLogString

import jakarta.ws.rs.GET
import jakarta.ws.rs.Path
import jakarta.ws.rs.Produces
import jakarta.ws.rs.QueryParam
import jakarta.ws.rs.core.MediaType

@Path("/index")
class IndexWebService {

    /**
     * Fetched once per instance from the application's injector, which must already be set up when
     * this resource is constructed.
     */
    private val indexService = ManageApplication.injector.getInstance(IndexService::class.java)

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    fun getIndices(@QueryParam("applyDefaults") applyDefaults: Boolean): Set<InternalIndexDefinition> {
        return indexService.getInternalIndexDefinitions(applyDefaults)
    }

    @GET
    @Path("log")
    @Produces(MediaType.APPLICATION_JSON)
    fun getIndicesLog(): IndexLogEntryList {
        return indexService.getIndexLog()
    }

    @GET
    @Path("pending-batches")
    @Produces(MediaType.APPLICATION_JSON)
    fun getPendingBatchMetadata(): Map<String, List<BatchIndexMetadata>> {
        // Index keys become their log strings so the JSON object has string keys.
        return indexService.getPendingBatchMetadataForAllIndices().mapKeys { it.key.toLogString() }
    }
}
