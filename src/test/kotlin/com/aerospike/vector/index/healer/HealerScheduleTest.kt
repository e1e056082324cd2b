/*
 * Checks that an index definition is accepted or refused by `validate` depending on its healer
 * cron schedule, and that `getExpectedExecutionsCount` counts the scheduled healer runs between
 * two timestamps. `withSchedule` builds each definition, and only the schedule and the name differ
 * between calls.
 */
package com.aerospike.vector.index.healer

import com.aerospike.vector.client.proto.HnswBatchingParams
import com.aerospike.vector.client.proto.HnswHealerParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.healer.worker.BaseScanProcessor.Companion.getExpectedExecutionsCount
import com.aerospike.vector.index.validate
import com.aerospike.vector.storage.AerospikeStorageId
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import org.junit.jupiter.api.Test

/**
 * The healer schedule an index is created with must be a cron expression the healer can run on.
 */
class HealerScheduleTest {

    /**
     * Fills in every other field of the definition with fixed values, so the outcome of `validate`
     * depends on the schedule alone; `name` keeps the two indexes of the count test apart.
     */
    private fun withSchedule(schedule: String, name: String = "idx"): IndexDefinition = IndexDefinition.newBuilder()
        .setId(IndexId.newBuilder().setNamespace("test").setName(name))
        .setDimensions(8)
        .setField("vec")
        .setHnswParams(
            HnswParams.newBuilder()
                .setM(16).setEfConstruction(100).setEf(100)
                .setBatchingParams(HnswBatchingParams.newBuilder().setMaxIndexRecords(10_000).setIndexInterval(30_000))
                .setHealerParams(HnswHealerParams.newBuilder().setSchedule(schedule))
        )
        .setStorage(IndexStorage.newBuilder().setNamespace("test").setSet("idx-set"))
        .build()

    @Test
    fun `a quartz cron schedule is accepted`() {
        // Quartz cron has seven fields: second, minute, hour, day-of-month, month, day-of-week and
        // year. This schedule fires at second 0 of every fifteenth minute, with `?` leaving
        // day-of-month open because day-of-week is given.
        withSchedule("0 0/15 * ? * * *").validate("vector-meta")
    }

    @Test
    fun `a schedule that is not a cron expression is refused`() {
        // Free text is not a cron expression, so `validate` must throw `IllegalArgumentException`.
        assertFailsWith<IllegalArgumentException> { withSchedule("every quarter hour").validate("vector-meta") }
    }

    @Test
    fun `the expected healer cycles follow each index's schedule up to the given end`() {
        val everySecond = InternalIndexDefinition(withSchedule("* * * ? * * *", "every-second"), HlcTimestamp(1uL), AerospikeStorageId("test", "a"))
        val everyMinute = InternalIndexDefinition(withSchedule("0 * * ? * * *", "every-minute"), HlcTimestamp(1uL), AerospikeStorageId("test", "b"))
        // 2023-11-14T22:13:20Z; the next whole minute is 40 s later.
        val start = 1_700_000_000_000L
        // Both bounds use the same encoding, milliseconds since the epoch shifted left by 16 bits,
        // so the window spans exactly `seconds`.
        fun count(index: InternalIndexDefinition, seconds: Long) = "".getExpectedExecutionsCount(
            index, start shl 16, HlcTimestamp((start + seconds * 1000).toULong() shl 16), 1000, HlcClock()
        )

        // A schedule that fires every second gets one run per second of the window: 10 s gives 10
        // runs and 20 s gives 20.
        assertEquals(10, count(everySecond, 10))
        assertEquals(20, count(everySecond, 20))
        // The 10 s window ends before the first whole minute after `start`, so the every-minute
        // schedule has no run in it.
        assertEquals(0, count(everyMinute, 10))
    }
}
