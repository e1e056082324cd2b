// Stand-in for the maker's shared library class com.aerospike.connect.io.FilesWatcher
// (the library cannot be had); members as the project code calls them.
package com.aerospike.connect.io

import java.io.Closeable
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Polls [files] every [pollIntervalMs] and tells the [listener] which of them changed (appeared,
 * vanished, or changed length, modification time or content).
 */
class FilesWatcher(
    private val files: List<File>,
    pollIntervalMs: Long,
    private val listener: Listener,
) : Closeable {

    interface Listener {
        fun onFilesModified(modifiedFiles: List<File>)
        fun onFilesModifiedError(exception: Exception)
    }

    private data class Stamp(val exists: Boolean, val length: Long, val modified: Long, val hash: String?)

    private val stamps: MutableMap<File, Stamp> = files.associateWith { stamp(it) }.toMutableMap()

    private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "files-watcher").apply { isDaemon = true }
    }

    init {
        scheduler.scheduleWithFixedDelay(::poll, pollIntervalMs, pollIntervalMs, TimeUnit.MILLISECONDS)
    }

    private fun poll() {
        try {
            val modified = files.filter { file ->
                val current = stamp(file)
                (stamps.put(file, current) != current)
            }
            if (modified.isNotEmpty()) {
                listener.onFilesModified(modified)
            }
        } catch (e: Exception) {
            listener.onFilesModifiedError(e)
        }
    }

    private fun stamp(file: File): Stamp {
        if (!file.exists()) return Stamp(false, 0, 0, null)
        val hash = if (file.isFile) {
            MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        } else {
            null
        }
        return Stamp(true, file.length(), file.lastModified(), hash)
    }

    override fun close() {
        scheduler.shutdownNow()
    }
}
