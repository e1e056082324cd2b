package com.aerospike.vector.storage.index

import com.aerospike.client.exp.Exp
import com.aerospike.client.policy.Policy
import com.aerospike.client.policy.WritePolicy
import com.aerospike.client.query.Statement
import com.aerospike.client.Language
import com.aerospike.client.task.RegisterTask
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.embedded.client.store.ClientStore
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.storage.StorageVerticesCleaner

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay

import mu.KotlinLogging

/**
 * Registers a server-side Lua UDF once, then runs it as a background query that deletes stale
 * vertex records belonging to one index.
 */
@Singleton
class AerospikeStorageVerticesCleaner @Inject constructor(
    private val clientStore: ClientStore
) : StorageVerticesCleaner {

    /**
     * Set only after the registration polling finishes, so later setupCleanup calls return early;
     * if registration throws, the flag stays false and the next call tries again.
     */
    private var verticesCleanupUdfRegistered = AtomicBoolean(false)

    companion object {
        private val log = KotlinLogging.logger {}

        // Used as the module name passed to execute, and, with the extension added, as the file
        // name the UDF is registered under.
        private const val INDEX_DROP_LUA_PACKAGE_NAME = "delete-invalid-vertices"

        // Must match the function name declared inside the registered Lua source.
        private const val INDEX_DROP_LUA_FUNCTION_NAME = "deleteVertex"

        // Yields "lua", so the registered file name becomes "delete-invalid-vertices.lua".
        private val LUA_EXTENSION = "LUA".lowercase()
    }

    /**
     * Must run before gcInvalidVertices, because the background execute calls the UDF by its
     * package and function name.
     */
    override suspend fun setupCleanup() {
        registerVerticesCleanupUdf()
    }

    private suspend fun registerVerticesCleanupUdf() {

        if (this.verticesCleanupUdfRegistered.get()) {
            return
        }

        val luaFileName = "$INDEX_DROP_LUA_PACKAGE_NAME.${LUA_EXTENSION}"
        // The UDF removes every record it is applied to, so which records get deleted depends
        // entirely on the write policy's filter expression.
        val luaUdf = "-- Delete invalid vertices.\nfunction deleteVertex(rec)\n    aerospike:remove(rec)\nend\n"

        val policy = Policy()
        // Five seconds becomes 5000 ms after the conversion to Int.
        policy.totalTimeout = Duration.ofSeconds(5).toMillis().toInt()

        clientStore.execute {
            val task: RegisterTask = it.registerUdfString(policy, luaUdf, luaFileName, Language.LUA)

            // Poll until the registration is no longer in progress (status 1).
            do {
                // The delay comes before the first status query, so even a fast registration takes
                // at least one second.
                delay(Duration.ofSeconds(1).toMillis())
                val status = task.queryStatus()
                log.trace { "waiting for invalid vertices udf registration" }
            } while (status == 1)
        }
        this.verticesCleanupUdfRegistered.set(true)
        log.info { "successfully registered $INDEX_DROP_LUA_PACKAGE_NAME UDF" }
    }

    override suspend fun gcInvalidVertices(
        stringIndexId: String,
        indexStorage: IndexStorage,
        cutoffTimestamp: HlcTimestamp
    ) {
        log.info { "clearing invalid vertices for $stringIndexId with cutoff timestamp $cutoffTimestamp" }

        // The filter limits the background job to invalid vertices of this index that are older
        // than the cutoff.
        val writePolicy = getWritePolicy(stringIndexId, cutoffTimestamp)

        // The statement sets only the namespace and set, so every record there is scanned and the
        // filter expression does all the selection.
        val statement = getStatement(indexStorage)

        try {
            clientStore.execute {
                val task = it.execute(
                    writePolicy, statement, INDEX_DROP_LUA_PACKAGE_NAME, INDEX_DROP_LUA_FUNCTION_NAME
                )

                // Poll until the background execution is no longer in progress (status 1).
                do {
                    // Polls every ten seconds, so a sweep is reported finished up to ten seconds
                    // after it actually ends.
                    delay(Duration.ofSeconds(10).toMillis())
                    val status = task.queryStatus()
                    log.trace {
                        "waiting for garbage collecting invalid vertices for $stringIndexId with cutoff timestamp " +
                            "$cutoffTimestamp to finish"
                    }
                } while (status == 1)
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers cannot tell a failed sweep from a
            // finished one.
            log.error(e) {
                "failed to clear invalid vertices for $stringIndexId with cutoff timestamp " +
                    "$cutoffTimestamp"
            }
            return
        }

        log.info {
            "finished clearing invalid vertices for $stringIndexId with cutoff time " +
                "$cutoffTimestamp"
        }
    }

    private fun getStatement(indexStorage: IndexStorage): Statement {
        val statement = Statement()
        statement.namespace = indexStorage.namespace
        statement.setName = indexStorage.set
        return statement
    }

    // Matches only vertex records of the given index that are marked invalid and were last updated before the cutoff.
    private fun getWritePolicy(indexIdWithTimestamp: String, lutCutoffTimestamp: HlcTimestamp): WritePolicy {
        val policy = WritePolicy()
        // All conditions are ANDed, and the binExists checks make a record that lacks any vertex
        // bin fail the filter. For example, with a cutoff of 1000, a lut of 999 matches, while a
        // lut of 1000 or 0 does not.
        val exps = arrayOf(
            Exp.binExists("id"),
            Exp.binExists("vectorDigest"),
            Exp.binExists("vector"),
            Exp.binExists("neighbors"),
            Exp.binExists("layer"),
            Exp.binExists("highestLayer"),
            Exp.binExists("indexIdWithTs"),
            Exp.eq(Exp.`val`(indexIdWithTimestamp), Exp.stringBin("indexIdWithTs")),
            Exp.binExists("isInvalid"),
            Exp.eq(Exp.`val`(true), Exp.boolBin("isInvalid")),
            Exp.binExists("lut"),
            Exp.ne(Exp.intBin("lut"), Exp.`val`(0L)),
            Exp.lt(Exp.intBin("lut"), Exp.`val`(lutCutoffTimestamp.timestamp.toLong()))
        )
        // Records that fail this expression are skipped by the background UDF, so only matching
        // records are removed.
        policy.filterExp = Exp.build(Exp.and(*exps))
        return policy
    }
}
