package com.aerospike.vector.index.healer

import com.aerospike.vector.client.proto.HnswBatchingParams
import com.aerospike.vector.client.proto.HnswHealerParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.index.validate
import kotlin.test.assertFailsWith
import org.junit.jupiter.api.Test

/**
 * The healer schedule an index is created with must be a cron expression the healer can run on.
 */
class HealerScheduleTest {

    /**
     * Apart from the schedule, this definition matches the accepted one, so only the schedule
     * decides the outcome.
     */
    private fun withSchedule(schedule: String): IndexDefinition = IndexDefinition.newBuilder()
        .setId(IndexId.newBuilder().setNamespace("test").setName("idx"))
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
        // Quartz fields: second, minute, hour, day of month, month, day of week, year. This runs
        // at second 0 every 15 minutes. "?" leaves the day of month unset, since Quartz takes "?"
        // in one of the two day fields.
        withSchedule("0 0/15 * ? * * *").validate("vector-meta")
    }

    @Test
    fun `a schedule that is not a cron expression is refused`() {
        // Text that does not parse as a cron expression is refused when the index is validated,
        // not when the healer runs.
        assertFailsWith<IllegalArgumentException> { withSchedule("every quarter hour").validate("vector-meta") }
    }
}
