/*
 * Deletes a dropped index's records on the server by running a Lua UDF over scan statements.
 * setupCleanup must run first: it extracts the bundled Lua file to a temporary file and registers
 * it as a module. clearStorage then runs the UDF's delete function in two passes. The first pass
 * covers the index's own namespace and set, and the second covers the batch-index-meta set in the
 * metadata namespace. Both passes share one write policy, whose filter expression limits them to
 * records whose indexIdWithTs bin equals the index's id string. Failures are recorded or logged,
 * never thrown to the caller.
 */
package com.aerospike.vector.storage.index

import com.aerospike.client.Language
import com.aerospike.client.exp.Exp
import com.aerospike.client.policy.WritePolicy
import com.aerospike.client.query.Statement
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.embedded.client.store.ClientStore
import com.aerospike.vector.index.IndexDeleteOperation
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.index.toLogString
import com.aerospike.vector.storage.StorageIndexCleaner
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.nio.file.Files
import kotlin.io.path.absolutePathString
import mu.KotlinLogging
import org.apache.commons.io.FileUtils

/**
 * Responsible for clearing out relevant data related with an index upon index being dropped. Covers both underlying
 * storage & the batch index metadata. Uses udf(s) under the hood to run the deletion on the server.
 */
@Singleton
class AerospikeStorageIndexCleaner @Inject constructor(
    private val clientStore: ClientStore,
    @param:Named("com.aerospike.vector.metadataNamespace") private val metadataNamespace: String,
    private val errorRegistry: ErrorRegistry
) : StorageIndexCleaner {

    companion object {
        private val log = KotlinLogging.logger { }
        /**
         * The module is registered as this name plus ".lua", and execute refers to it by this
         * name, so the two must stay in step.
         */
        private const val INDEX_DROP_LUA_PACKAGE_NAME = "index-drop"
        private const val INDEX_DROP_LUA_FUNCTION_NAME = "deleteNode"
        private val LUA_EXTENSION = "LUA".lowercase()
    }

    /**
     * This becomes true only after a registration succeeds, so a failed attempt is retried on the
     * next setupCleanup call.
     */
    private var indexCleanupUdfRegistered = false

    override fun setupCleanup() {
        this.registerIndexCleanupUdf()
    }

    private fun registerIndexCleanupUdf() {
        if (indexCleanupUdfRegistered) {
            return
        }

        try {
            val luaFileName = "$INDEX_DROP_LUA_PACKAGE_NAME.$LUA_EXTENSION"
            // register takes a filesystem path, so the classpath resource is first copied to this
            // temporary file.
            val tmpLuaFilePath = Files.createTempFile(luaFileName, ".$LUA_EXTENSION")
            val tmpLuaFile = tmpLuaFilePath.toFile()

            try {
                // getResourceAsStream gives null when the resource is absent. The elvis operator
                // then throws, and the outer catch records that error.
                javaClass.getResourceAsStream("/udf/$luaFileName")?.use {
                    FileUtils.copyInputStreamToFile(it, tmpLuaFile)
                }
                    ?: throw IllegalArgumentException(
                        "could not extract ${luaFileName} from the jar"
                    )
                // waitTillComplete blocks until the server reports the module as registered, so
                // the flag below is set only after that.
                clientStore.borrowClient().register(
                    null,
                    tmpLuaFilePath.absolutePathString(),
                    luaFileName,
                    Language.LUA
                ).waitTillComplete()
                indexCleanupUdfRegistered = true
                log.info { "Successfully registered index-cleanup UDF" }
            } finally {
                // The temporary file is deleted whether registration succeeded or failed.
                tmpLuaFile.delete()
            }
        } catch (e: Exception) {
            // The error is recorded instead of rethrown, so setupCleanup returns normally and the
            // flag stays false.
            errorRegistry.record(
                Exception(
                    "error registering index-cleanup UDF",
                    e
                )
            )
        }
    }

    /**
     * Clears out relevant data about an index.
     */
    override fun clearStorage(
        indexDeleteOperation: IndexDeleteOperation,
        indexDeletedAt: Long
    ) {
        val internalIndexId = indexDeleteOperation.internalIndexId
        val indexCreatedTimestamp = internalIndexId.indexCreatedTimestamp

        // This outer try catches failures while building the id strings or the policy, before
        // either pass runs.
        try {
            val indexIdLogString = internalIndexId.toLogString()
            log.debug { "attempting clean-up for the dropped index $indexIdLogString created at $indexCreatedTimestamp" }
            // The internal id carries the created timestamp, so only records of this index instance
            // match, not those of a later index with the same id.
            val indexIdWithTimestampFieldValue = internalIndexId.toIdString()
            // The same filter applies to both passes, so neither pass touches records of another
            // index or of a later index with the same id.
            val writePolicy = getWritePolicy(indexIdWithTimestampFieldValue)
            // Each pass has its own try, so a failure while clearing storage still lets the
            // metadata pass run.
            try {
                // clear actual storage
                clientStore.borrowClient().execute(
                    writePolicy,
                    getStatement(indexDeleteOperation.storage),
                    INDEX_DROP_LUA_PACKAGE_NAME,
                    INDEX_DROP_LUA_FUNCTION_NAME
                ).waitTillComplete()
            } catch (e: Exception) {
                log.error(e) { "error occurred while clearing storage for $indexIdLogString" }
            }

            try {
                // clear out index meta mask
                clientStore.borrowClient().execute(
                    writePolicy,
                    getStatementForBatchIndexMetadata(),
                    INDEX_DROP_LUA_PACKAGE_NAME,
                    INDEX_DROP_LUA_FUNCTION_NAME
                ).waitTillComplete()
            } catch (e: Exception) {
                log.error(e) { "error occurred while clearing meta namespace for $indexIdLogString" }
            }

            // This message is logged even when a pass failed, because those errors are caught and
            // logged above.
            log.info { "finished clean-up for the dropped index $indexIdLogString created at $indexCreatedTimestamp" }

        } catch (e: Exception) {
            log.error(e) { "error occurred while clearing storage" }
        }
    }

    /**
     * The scan covers every record in the index's configured namespace and set, and the write
     * policy's filter then narrows it.
     */
    private fun getStatement(aerospikeStorage: IndexStorage): Statement {
        return Statement().apply {
            this.namespace = aerospikeStorage.namespace
            this.setName = aerospikeStorage.set
        }
    }

    private fun getStatementForBatchIndexMetadata(): Statement {
        return Statement().apply {
            this.namespace = metadataNamespace
            this.setName = "batch-index-meta"
        }
    }

    /**
     * The server checks this expression on each scanned record, and the UDF runs only where the
     * indexIdWithTs string bin equals the given value. For example, with the value "abc", only
     * records whose bin holds "abc" are deleted.
     */
    private fun getWritePolicy(indexIdWithTimestampFieldValue: String?): WritePolicy {
        return WritePolicy().apply {
            this.filterExp = Exp.build(
                Exp.eq(
                    Exp.`val`(indexIdWithTimestampFieldValue),
                    Exp.stringBin("indexIdWithTs")
                )
            )
        }
    }
}
