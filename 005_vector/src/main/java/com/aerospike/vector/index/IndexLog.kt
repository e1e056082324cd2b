package com.aerospike.vector.index

import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.config.IndexCleanupConfig

/**
 * An entry expires only once its storage has been cleared and the retention time has passed since
 * its timestamp, comparing physical clock parts only.
 */
private fun IndexLogEntry.hasExpired(now: HlcTimestamp, indexCleanupConfig: IndexCleanupConfig): Boolean {
        val nowPhysical = now.physicalTs()
        val tsPhysical = HlcTimestamp(this.hlcTimestamp.toULong()).physicalTs()
        return if (
            this.deleteOperation.clearedStorage &&
            nowPhysical >
            tsPhysical + indexCleanupConfig.deletedIndexRetentionTime.toULong()
        ) {
            IndexLog.log.info { "drop entry at ${this.hlcTimestamp} for index ${IndexLog.getIndexId(this).toLogString()} removed from the index log" }
            true
        } else {
            false
        }
    }
